/*
 * SurfaceView that forwards its holder's surface create, change and destroy events to one
 * SurfaceViewCallback.Callback and keeps the current Surface so a callback set late still learns
 * of it. Each constructor registers the view as its own holder callback.
 */
package com.sylemex.shadow.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class DefaultSurfaceView extends SurfaceView implements SurfaceViewCallback, SurfaceHolder.Callback {

    private SurfaceViewCallback.Callback mCallback;
    private Surface mSurface;

    public DefaultSurfaceView(Context context) {
        super(context);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    public DefaultSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    public DefaultSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
    }

    @Override
    public void setCallback(SurfaceViewCallback.Callback callback) {
        // If the surface already exists, the new callback is told at once, since it missed the
        // earlier surfaceCreated.
        mCallback = callback;
        if (mSurface != null) {
            mCallback.onSurfaceReady(mSurface);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurface = holder.getSurface();
        if (mCallback != null) {
            mCallback.onSurfaceReady(mSurface);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurface = holder.getSurface();
        if (mCallback != null) {
            mCallback.onSurfaceChanged(mSurface, format, width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The callback is told before the Surface is released, so it can stop drawing to it while
        // it is still valid.
        if (mCallback != null) {
            mCallback.onSurfaceDestroyed();
        }
        mSurface.release();
        mSurface = null;
    }
}
