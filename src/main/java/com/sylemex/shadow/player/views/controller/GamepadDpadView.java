/*
 * Every touch event, moves included, sends one onDpadChange call to each listener with the current
 * X and Y, so listeners receive repeated values while the finger stays still. A diagonal results
 * when the touch lies in an outer third on both axes.
 */
package com.sylemex.shadow.player.views.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * The directional pad: the touch's side of the centre gives X and Y in -1, 0 or 1; release is 0, 0.
 */
public class GamepadDpadView extends VirtualControllerElementView {

    public interface DigitalPadListener {
        boolean onDpadChange(float X, float Y);
    }

    private final List<DigitalPadListener> listeners = new ArrayList<>();

    public GamepadDpadView(Context context) {
        super(context);
    }

    public void addDigitalPadListener(DigitalPadListener listener) {
        listeners.add(listener);
    }

    @Override
    protected boolean onControlTouch(MotionEvent event) {
        float x = 0;
        float y = 0;
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            x = direction(event.getX(), getWidth());
            y = direction(event.getY(), getHeight());
        }
        for (DigitalPadListener listener : listeners) listener.onDpadChange(x, y);
        return true;
    }

    private static float direction(float position, int size) {
        if (position < size / 3f) return -1;
        // For size 90, positions below 30 give -1, positions above 60 give 1, and positions from
        // 30 to 60 inclusive give 0. A drag that goes past the view's edge still maps to -1 or 1.
        if (position > size * 2 / 3f) return 1;
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float third = getWidth() / 3f;
        // The vertical and horizontal middle bands together draw a plus sign that matches the
        // zones direction() uses.
        canvas.drawRect(third, 0, 2 * third, getHeight(), paint);
        canvas.drawRect(0, getHeight() / 3f, getWidth(), getHeight() * 2 / 3f, paint);
    }
}
