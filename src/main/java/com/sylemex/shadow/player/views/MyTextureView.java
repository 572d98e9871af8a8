/*
 * TextureView counterpart of DefaultSurfaceView: it wraps each available SurfaceTexture in a new
 * Surface, hands it to one SurfaceViewCallback.Callback, and releases it on destruction. Size
 * changes are not forwarded, so onSurfaceChanged is never called from this class.
 */
package com.sylemex.shadow.player.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

public class MyTextureView extends TextureView implements TextureView.SurfaceTextureListener, SurfaceViewCallback {

    private SurfaceViewCallback.Callback mCallback;
    private Surface mSurface;

    public MyTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public MyTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public MyTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    @Override
    public void setCallback(SurfaceViewCallback.Callback callback) {
        mCallback = callback;
        // A callback set after the texture is available is told about the existing Surface at
        // once.
        if (mSurface != null) {
            mCallback.onSurfaceReady(mSurface);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Any older Surface is released before a new one replaces it, so only one wrapper is held
        // at a time.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mSurface = new Surface(surfaceTexture);
        if (mCallback != null) {
            mCallback.onSurfaceReady(mSurface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surf) {
        if (mCallback != null) {
            // The callback is told first so it stops using the Surface before it is released.
            mCallback.onSurfaceDestroyed();
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
