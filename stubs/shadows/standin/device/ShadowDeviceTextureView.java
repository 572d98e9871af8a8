// Stand-in for the device's display compositor where Robolectric has none: a TextureView's surface
// becomes available once the view is attached to a window (a device makes it for the view's first
// frame) and is destroyed when the view leaves the window, each told to the view's listener.
package standin.device;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(TextureView.class)
public class ShadowDeviceTextureView extends ShadowTextureView {
    @RealObject
    private TextureView view;
    private SurfaceTexture texture;

    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, view).onAttachedToWindow();
        view.post(() -> {
            if (texture != null || !view.isAttachedToWindow()) return;
            texture = new SurfaceTexture(false);
            texture.setDefaultBufferSize(view.getWidth(), view.getHeight());
            if (view.getSurfaceTextureListener() != null) {
                view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
            }
        });
    }

    @Implementation
    protected void onDetachedFromWindowInternal() {
        if (texture != null) {
            SurfaceTexture gone = texture;
            texture = null;
            if (view.getSurfaceTextureListener() == null || view.getSurfaceTextureListener().onSurfaceTextureDestroyed(gone)) {
                gone.release();
            }
        }
        reflector(TextureViewReflector.class, view).onDetachedFromWindowInternal();
    }

    @Implementation
    protected boolean isAvailable() {
        return texture != null;
    }

    @Implementation
    protected SurfaceTexture getSurfaceTexture() {
        return texture;
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onDetachedFromWindowInternal();
    }
}
