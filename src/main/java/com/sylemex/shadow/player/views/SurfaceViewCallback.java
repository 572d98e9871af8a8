/*
 * Common contract letting either surface-backed view report its Surface lifecycle to a single
 * Callback, set through setCallback.
 */
package com.sylemex.shadow.player.views;

import android.view.Surface;

public interface SurfaceViewCallback {
    public interface Callback {
        void onSurfaceReady(final Surface surface);
        void onSurfaceChanged(final Surface surface, int format, int width, int height);
        void onSurfaceDestroyed();
    }

    void setCallback(Callback callback);
}
