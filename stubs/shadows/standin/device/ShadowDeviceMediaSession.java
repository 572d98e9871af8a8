// Stand-in for the device's media session service (the system server keeps every app's session,
// hands its metadata to the session's controllers and routes their commands to it; Robolectric has
// no system server): the sessions an app creates and the metadata each publishes, told to the
// callbacks of its controllers (ShadowDeviceMediaController); ShadowDeviceTransportControls routes
// the commands.
package standin.device;

import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(MediaSession.class)
public class ShadowDeviceMediaSession extends ShadowMediaSession {
    private static final Map<MediaSession, Boolean> sessions = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private MediaSession session;
    private MediaMetadata metadata;

    @Override
    @Implementation
    protected void __constructor__(Context context, String tag) {
        super.__constructor__(context, tag);
        sessions.put(session, true);
    }

    @Implementation
    protected void setMetadata(MediaMetadata metadata) {
        this.metadata = metadata;
        for (MediaController controller : ShadowDeviceMediaController.of(session.getSessionToken())) {
            for (MediaController.Callback callback : new ArrayList<>(((ShadowMediaController) Shadow.extract(controller)).getCallbacks())) {
                callback.onMetadataChanged(metadata);
            }
        }
    }

    /** The session whose token this is, or null once it is gone. */
    static MediaSession of(MediaSession.Token token) {
        synchronized (sessions) {
            for (MediaSession session : sessions.keySet()) {
                if (session.getSessionToken() == token) return session;
            }
        }
        return null;
    }

    /** The metadata the session of this token last published. */
    static MediaMetadata metadataOf(MediaSession.Token token) {
        MediaSession session = of(token);
        return session == null ? null : ((ShadowDeviceMediaSession) Shadow.extract(session)).metadata;
    }
}
