/*
 * Turns finger and stylus touches on the player view into remote mouse input. handle passes each
 * accepted event both to a GestureDetectorCompat and to onActionUp. The detector's callbacks in
 * this class send clicks, right clicks and drag presses to the shared InputEngine. onActionUp ends
 * drags and spots a quick two-finger tap, which asks the presenter to show the keyboard.
 * mIsScrolling is shared by onScroll and onActionUp, so whichever of them first sees a drag end
 * releases the finger press sent at its start. Each engine call is skipped while no engine is set.
 */
package com.sylemex.shadow.player.input;

import android.content.Context;
import android.support.v4.view.GestureDetectorCompat;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.sylemex.shadow.ui.player.PlayerContract;

public class GestureManager extends BaseInputManager implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private GestureDetectorCompat mGestureDetector;
    /**
     * True from the finger press sent on a drag's first single-pointer scroll until that press is
     * released; it stops a second press or release.
     */
    private boolean mIsScrolling = false;
    private PlayerContract.Presenter playerPresenter;

    /**
     * Time in ms of the last ACTION_POINTER_DOWN. It starts at 0, so before any second finger
     * lands the elapsed time is far above DELAY_CLICK.
     */
    private long down;
    /**
     * Longest gap in ms between a second finger landing and a pointer lifting that still counts as
     * a two-finger tap.
     */
    private long DELAY_CLICK = 100;

    public GestureManager(Context context,PlayerContract.Presenter playerPresenter) {
        this.playerPresenter = playerPresenter;
        mGestureDetector = new GestureDetectorCompat(context, this);
        // Long press must be on for onLongPress to fire, and the double-tap listener is what
        // delivers onSingleTapConfirmed and onDoubleTap.
        mGestureDetector.setIsLongpressEnabled(true);
        mGestureDetector.setOnDoubleTapListener(this);
    }

    @Override
    public boolean handle(MotionEvent event) {
        // Only the tool of the pointer that caused this action is checked, and false is returned
        // for mouse, eraser or unknown tools.
        int toolType = event.getToolType(event.getActionIndex());
        if (toolType != MotionEvent.TOOL_TYPE_FINGER && toolType != MotionEvent.TOOL_TYPE_STYLUS) {
            return false;
        }
        // Both results are computed before they are combined, so onActionUp still runs when the
        // detector consumes the event; a plain || would skip it.
        boolean detected = mGestureDetector.onTouchEvent(event);
        boolean actionUp = onActionUp(event);
        return detected || actionUp;
    }

    @Override
    public boolean handle(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        if (mInputEngine != null) {
            // A double tap is sent as a move to the tap point and then two button 1 press and
            // release pairs, all with the same timestamp.
            long timestampMs = System.currentTimeMillis();
            int x = (int)event.getX();
            int y = (int)event.getY();
            mInputEngine.onMouseAbsoluteMoveEvent(0, x, y, timestampMs);
            mInputEngine.onMouse1Event(x, y, true, timestampMs);
            mInputEngine.onMouse1Event(x, y, false, timestampMs);
            mInputEngine.onMouse1Event(x, y, true, timestampMs);
            mInputEngine.onMouse1Event(x, y, false, timestampMs);
        }
        // The gesture is reported as handled even when no engine is set.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        if ( mInputEngine != null ) {
            // A long press becomes a move plus a single button 2 press and release at the press
            // point.
            long timestampMs = System.currentTimeMillis();
            int x = (int) event.getX();
            int y = (int) event.getY();
            mInputEngine.onMouseAbsoluteMoveEvent(0, x, y, timestampMs);
            mInputEngine.onMouse2Event(x, y, true, timestampMs);
            mInputEngine.onMouse2Event(x, y, false, timestampMs);
        }
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        long timestampMs = System.currentTimeMillis();
        int x = (int)event2.getX();
        int y = (int)event2.getY();
        // With one pointer, the first scroll event moves to the point and presses a finger there.
        // This call and every later one then moves the cursor, so the press drags along.
        if (event2.getPointerCount() == 1) {
            if ( !mIsScrolling ) {
                if ( mInputEngine != null ) {
                    mInputEngine.onMouseAbsoluteMoveEvent(0, x, y, timestampMs);
                    mInputEngine.onFingerEvent(event2.getPointerId(event2.getActionIndex()), x, y, true, timestampMs);
                }
                mIsScrolling = true;
            }
            if ( mInputEngine != null ) {
                mInputEngine.onMouseAbsoluteMoveEvent(0, x, y, timestampMs);
            }
            return true;
        } else {
            // Once a second finger appears during a drag, the finger press is released at the
            // current point and the scroll is reported unhandled.
            if ( mIsScrolling ) {
                if ( mInputEngine != null ) {
                    mInputEngine.onFingerEvent(event2.getPointerId(event2.getActionIndex()), x, y, false, timestampMs);
                }
                mIsScrolling = false;
            }
            return false;
        }
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // The detector fires this only after it has ruled out a double tap, and the tap becomes
        // one button 1 click at the tap point.
        if (mInputEngine != null) {
            long timestampMs = System.currentTimeMillis();
            int x = (int)event.getX();
            int y = (int)event.getY();
            mInputEngine.onMouseAbsoluteMoveEvent(0, x, y, timestampMs);
            mInputEngine.onMouse1Event(x, y, true, timestampMs);
            mInputEngine.onMouse1Event(x, y, false, timestampMs);
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Runs for every accepted event after the detector. Returns true for a further finger landing
     * and for down or up events with one or two pointers, and false for moves and anything else.
     */
    private boolean onActionUp(MotionEvent event) {
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records when a further finger lands, which starts the two-finger tap timer.
                down = System.currentTimeMillis();
                return true;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // With a single pointer, a lift or a fresh down ends any drag by releasing the
                // finger press at this point.
                if (event.getPointerCount() == 1) {
                    if ( mIsScrolling ) {
                        if ( mInputEngine != null ) {
                            long timestampMs = System.currentTimeMillis();
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            mInputEngine.onFingerEvent(event.getPointerId(event.getActionIndex()), x, y, false, timestampMs);
                        }
                        mIsScrolling = false;
                    }
                    return true;
                } else if (event.getPointerCount() == 2) {
                    // A quick two-finger tap opens the keyboard
                    if (System.currentTimeMillis() - down <= DELAY_CLICK && playerPresenter != null) {
                        // Example: a second finger lands at 1000 ms and a pointer lifts at 1080
                        // ms, so 80 ≤ 100 and the keyboard opens; a lift at 1150 ms gives 150 and
                        // nothing happens.
                        playerPresenter.showKeyboard();
                    }
                    return true;
                }
        }
        return false;
    }
}
