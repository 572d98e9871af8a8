/*
 * Stand-in for CoreUploadManager.jniInit of library "core" (Robolectric shadow): registers the
 * manager with the stand-in core, StandInCore, which calls its upcalls when it imports media.
 */
package standin.core;

import com.valrotor.core.mdl.CoreUploadManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(CoreUploadManager.class)
public class ShadowCoreUploadManager {
    @RealObject
    private CoreUploadManager manager;

    @Implementation
    protected void jniInit() {
        StandInCore.get().setUploadManager(manager);
    }
}
