/*
 * Stand-in for the VMProxyEngine natives of library "ShadowFramework" (Robolectric shadow; see
 * Stream): the VM's proxy connects while the cloud-PC stand-in runs the VM (else it reports an I/O
 * error), and a hello with a token that server gave answers success and the VM as started.
 */
package standin.stream;

import com.sylemex.shadow.player.vmm.VMProxyEngine;
import com.sylemex.shadow.player.vmm.VMProxyEngine.VMProxyListener;
import com.sylemex.shadow.player.vmm.VMProxyEngine.VmProxyShutdownReason;
import com.sylemex.shadow.player.vmm.VMProxyEngine.VmProxyStatus;
import com.sylemex.shadow.player.vmm.VMProxyHello;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(VMProxyEngine.class)
public class ShadowVMProxyEngine {
    @Implementation
    protected static long CreateVmProxyChannel(String host, int port, VMProxyListener listener) {
        return Stream.create("VMProxy channel", host, port, listener);
    }

    @Implementation
    protected static long CreateVmProxyEngine(long vmProxyChannel) {
        return Stream.create("VMProxy", vmProxyChannel);
    }

    @Implementation
    protected static void Start(long vmProxyEngine) {
        Stream.run(vmProxyEngine, true);
        VMProxyListener listener = (VMProxyListener) Stream.channel(vmProxyEngine).listener;
        Stream.reply(vmProxyEngine, () -> {
            if (Stream.vmRunning()) {
                listener.onVMProxyConnected();
            } else {
                Stream.run(vmProxyEngine, false);
                listener.onVMProxyDisconnected(VmProxyShutdownReason.kVmProxyReasonIOError.ordinal());
            }
        });
    }

    @Implementation
    protected static void Stop(long vmProxyEngine) {
        Stream.run(vmProxyEngine, false);
    }

    @Implementation
    protected static void Destroy(long vmProxyEngine, long vmProxyChannel) {
        Stream.destroy(vmProxyEngine, vmProxyChannel);
    }

    @Implementation
    protected static boolean Hello(long vmProxyChannel, String channel, String sessionId, boolean idc, VMProxyHello hello) {
        boolean signedIn = Stream.signedIn(channel);
        VMProxyListener listener = (VMProxyListener) Stream.get(vmProxyChannel).listener;
        return Stream.reply(vmProxyChannel, () -> {
            hello.onVMProxyHello(signedIn);
            if (signedIn) listener.onVMProxyStatus(VmProxyStatus.kVmProxyStatusStarted.ordinal());
        });
    }
}
