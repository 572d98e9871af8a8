/*
 * Subclasses implement onControlTouch and draw with the shared paint. toggleEdition switches that
 * paint between translucent white and translucent orange and then redraws. Dragging only moves the
 * view when its params are FrameLayout ones, because the move works by shifting the left and top
 * margins.
 */
package com.sylemex.shadow.player.views.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One control of the on-screen gamepad. In edition mode a drag moves the control instead of using
 * it; otherwise touches go to {@link #onControlTouch}.
 */
public abstract class VirtualControllerElementView extends View {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean edition = false;
    /**
     * Raw screen coordinates of the previous event in edition mode, used as the starting point of
     * the next drag step.
     */
    private float lastX;
    private float lastY;

    public VirtualControllerElementView(Context context) {
        super(context);
        paint.setColor(Color.argb(128, 255, 255, 255));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void toggleEdition() {
        edition = !edition;
        paint.setColor(edition ? Color.argb(160, 255, 160, 0) : Color.argb(128, 255, 255, 255));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!edition) {
            return onControlTouch(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            // For example, a raw X going from 300 to 312.6 adds Math.round(12.6) = 13 to the left
            // margin.
            params.leftMargin += Math.round(event.getRawX() - lastX);
            params.topMargin += Math.round(event.getRawY() - lastY);
            setLayoutParams(params);
        }
        // These are updated on every event, ACTION_DOWN included, so the first move is measured
        // from where the finger landed.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    protected abstract boolean onControlTouch(MotionEvent event);

    protected void drawCircle(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
