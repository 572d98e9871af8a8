/*
 * Listeners hear press and release in the order they were added, and their boolean results are
 * ignored. Every touch event is consumed, moves included, so the button keeps the gesture once it
 * goes down. The label is drawn over the inherited disc.
 */
package com.sylemex.shadow.player.views.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * A gamepad button: a disc with its name, reporting press and release of its key code.
 */
public class GamepadButtonView extends VirtualControllerElementView {

    public interface DigitalButtonListener {
        boolean onButtonPressed(int keyCode);

        boolean onButtonRelease(int keyCode);
    }

    private final int keyCode;
    private final String name;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A listener added twice hears every event twice.
     */
    private final List<DigitalButtonListener> listeners = new ArrayList<>();

    public GamepadButtonView(Context context, int keyCode, String name) {
        super(context);
        this.keyCode = keyCode;
        this.name = name;
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void addDigitalButtonListener(DigitalButtonListener listener) {
        listeners.add(listener);
    }

    @Override
    protected boolean onControlTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                for (DigitalButtonListener listener : listeners) listener.onButtonPressed(keyCode);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                for (DigitalButtonListener listener : listeners) listener.onButtonRelease(keyCode);
                return true;
            default:
                // Moves and other actions are consumed without notifying anyone, so a
                // single-finger gesture gives listeners exactly one press and one release.
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawCircle(canvas);
        textPaint.setTextSize(getHeight() / 4f);
        // For a view 120 px high, the text size is 30 px and the baseline sits 10 px below the
        // centre, which roughly centres the glyphs vertically.
        canvas.drawText(name, getWidth() / 2f, getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
    }
}
