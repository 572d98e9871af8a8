// Stand-in for the device's media session service, controller side (see ShadowDeviceMediaSession):
// the controllers made for each session, which read the metadata their session published.
package standin.device;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(MediaController.class)
public class ShadowDeviceMediaController extends ShadowMediaController {
    private static final Map<MediaController, Boolean> controllers = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private MediaController controller;

    @Override
    @Implementation
    protected void __constructor__(Context context, MediaSession.Token token) {
        super.__constructor__(context, token);
        controllers.put(controller, true);
    }

    @Override
    @Implementation
    protected MediaMetadata getMetadata() {
        return ShadowDeviceMediaSession.metadataOf(controller.getSessionToken());
    }

    /** The controllers made for the session of this token. */
    static List<MediaController> of(MediaSession.Token token) {
        List<MediaController> found = new ArrayList<>();
        synchronized (controllers) {
            for (MediaController controller : controllers.keySet()) {
                if (controller.getSessionToken() == token) found.add(controller);
            }
        }
        return found;
    }
}
