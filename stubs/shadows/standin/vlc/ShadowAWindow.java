/*
 * Stand-in for LibVLC's video output window (Robolectric shadow of org.videolan.libvlc.AWindow):
 * the host has no display surfaces, so attaching the views makes the (absent) surfaces ready at
 * once and tells the window's callbacks, as the device does when it hands the surfaces over.
 */
package standin.vlc;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.videolan.libvlc.AWindow;
import org.videolan.libvlc.IVLCVout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(value = AWindow.class, isInAndroidSdk = false)
public class ShadowAWindow {
    private static final int SURFACE_STATE_INIT = 0, SURFACE_STATE_READY = 2;

    @RealObject
    private AWindow window;

    @Implementation
    protected void attachViews(IVLCVout.OnNewVideoLayoutListener listener) {
        AtomicInteger state = ReflectionHelpers.getField(window, "mSurfacesState");
        Object[] helpers = ReflectionHelpers.getField(window, "mSurfaceHelpers");
        if (state.get() != SURFACE_STATE_INIT || helpers[0] == null) {
            throw new IllegalStateException("already attached or video view not configured");
        }
        ReflectionHelpers.setField(window, "mOnNewVideoLayoutListener", listener);
        state.set(SURFACE_STATE_READY);
        List<IVLCVout.Callback> callbacks = new ArrayList<>(ReflectionHelpers.<List<IVLCVout.Callback>>getField(window, "mIVLCVoutCallbacks"));
        for (IVLCVout.Callback callback : callbacks) callback.onSurfacesCreated(window);
        Object surfaceCallback = ReflectionHelpers.getField(window, "mSurfaceCallback");
        if (surfaceCallback != null) {
            ReflectionHelpers.callInstanceMethod(surfaceCallback, "onSurfacesCreated", ReflectionHelpers.ClassParameter.from(AWindow.class, window));
        }
    }
}
