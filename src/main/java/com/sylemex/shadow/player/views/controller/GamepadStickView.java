/*
 * Every touch event other than a release recomputes each axis and reports it, together with the
 * axis ids given at construction, to all listeners. Listeners hear every move, and their return
 * values are ignored.
 */
package com.sylemex.shadow.player.views.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * An analog stick: the touch's offset from the centre, from -1 to 1 on each of its two axes;
 * release is 0, 0.
 */
public class GamepadStickView extends VirtualControllerElementView {

    public interface AnalogStickListener {
        boolean onMovement(int xAxis, float X, int yAxis, float Y);
    }

    private final int axeX;
    private final int axeY;
    private final List<AnalogStickListener> listeners = new ArrayList<>();

    public GamepadStickView(Context context, int axeX, int axeY) {
        super(context);
        this.axeX = axeX;
        this.axeY = axeY;
    }

    public void addAnalogStickListener(AnalogStickListener listener) {
        listeners.add(listener);
    }

    @Override
    protected boolean onControlTouch(MotionEvent event) {
        float x = 0;
        float y = 0;
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            // In a view 200 px wide, x at 150 gives (150 - 100) / 100 = 0.5. x at 260, beyond the
            // edge, gives 1.6, which is clamped to 1.
            x = clamp((event.getX() - getWidth() / 2f) / (getWidth() / 2f));
            y = clamp((event.getY() - getHeight() / 2f) / (getHeight() / 2f));
        }
        for (AnalogStickListener listener : listeners) listener.onMovement(axeX, x, axeY, y);
        return true;
    }

    private static float clamp(float value) {
        return Math.max(-1f, Math.min(1f, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
    }
}
