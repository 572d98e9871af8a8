// Stand-in for the device's media session service, commands (see ShadowDeviceMediaSession): a
// controller's transport controls reach the callback of the session the controller was made for,
// as a command from this app.
package standin.device;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager.RemoteUserInfo;
import android.os.Bundle;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(MediaController.TransportControls.class)
public class ShadowDeviceTransportControls {
    @RealObject
    private MediaController.TransportControls controls;

    private void send(String command, ClassParameter<?>... args) {
        MediaController controller = ReflectionHelpers.getField(controls, "this$0");
        MediaSession session = ShadowDeviceMediaSession.of(controller.getSessionToken());
        if (session == null) return; // the session was released
        ClassParameter<?>[] all = new ClassParameter<?>[args.length + 1];
        // Each command is marked as sent by this app's own package, pid and uid, whereas on a
        // device the system server fills in whichever caller actually sent it.
        all[0] = ClassParameter.from(RemoteUserInfo.class,
                new RemoteUserInfo(RuntimeEnvironment.getApplication().getPackageName(), Process.myPid(), Process.myUid()));
        System.arraycopy(args, 0, all, 1, args.length);
        ReflectionHelpers.callInstanceMethod(MediaSession.class, session, command, all);
    }

    @Implementation
    protected void play() {
        send("dispatchPlay");
    }

    @Implementation
    protected void pause() {
        send("dispatchPause");
    }

    @Implementation
    protected void stop() {
        send("dispatchStop");
    }

    @Implementation
    protected void skipToNext() {
        send("dispatchNext");
    }

    @Implementation
    protected void skipToPrevious() {
        send("dispatchPrevious");
    }

    @Implementation
    protected void seekTo(long position) {
        send("dispatchSeekTo", ClassParameter.from(long.class, position));
    }

    @Implementation
    protected void sendCustomAction(String action, Bundle args) {
        send("dispatchCustomAction", ClassParameter.from(String.class, action), ClassParameter.from(Bundle.class, args));
    }
}
