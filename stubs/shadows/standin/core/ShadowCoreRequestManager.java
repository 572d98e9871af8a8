/*
 * Stand-in for the native CoreRequestManager.callSync of library "core" (Robolectric shadow): hands
 * each command to the stand-in core, StandInCore.
 */
package standin.core;

import com.valrotor.core.CoreRequestManager;
import com.valrotor.core.CoreResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CoreRequestManager.class)
public class ShadowCoreRequestManager {
    @Implementation
    protected CoreResponse callSync(String cmd, byte[] args) {
        return StandInCore.get().call(cmd, args);
    }
}
