/*
 * Stand-in for the CoreStateManager natives of library "core" (Robolectric shadow): start, stop,
 * suspend and resume the stand-in core, StandInCore, which calls setCoreState back.
 */
package standin.core;

import com.valrotor.core.state.CoreStateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CoreStateManager.class)
public class ShadowCoreStateManager {
    @Implementation
    protected static int ecoreStart(String storeDir, String cacheDir, String kvsDir, String spaceKey,
            String deviceAgent, String oauthRedirectUrl, String deviceConfig, boolean firstUse) {
        return StandInCore.get().start(storeDir);
    }

    @Implementation
    protected static int ecoreStop() {
        return StandInCore.get().stop();
    }

    @Implementation
    protected static int ecoreSuspend(String mode) {
        return StandInCore.get().suspend(mode);
    }

    @Implementation
    protected static int ecoreResume(String mode) {
        return StandInCore.get().resume(mode);
    }

    @Implementation
    protected static void setDefaultInterface(String interfaceName) {
        StandInCore.get().setDefaultInterface(interfaceName);
    }
}
