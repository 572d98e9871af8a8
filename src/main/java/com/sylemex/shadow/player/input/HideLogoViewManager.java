/*
 * Shows the draggable logo on any touch and hides it once five seconds pass without another touch,
 * without consuming the event.
 */
package com.sylemex.shadow.player.input;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.sylemex.shadow.player.views.DraggableLogoView;

public class HideLogoViewManager extends BaseInputManager {

    private static final long DURATION_SHOWING_DRAGGABLE_LOGO_MS = 5000;

    private final DraggableLogoView mLogoView;
    private Runnable mTimerTask;

    public HideLogoViewManager(DraggableLogoView logoView) {
        mLogoView = logoView;
        // Hides the logo only if it is still visible.
        mTimerTask = () -> {
            if (mLogoView.getVisibility() == View.VISIBLE) {
                mLogoView.hide();
            }
        };
    }

    @Override
    public boolean handle(MotionEvent event) {
        // Cancelling the pending hide first restarts the countdown: touches at 0 s and 3 s hide
        // the logo at 8 s, not 5 s.
        mLogoView.removeCallbacks(mTimerTask);
        if (mLogoView.getVisibility() == View.GONE) {
            mLogoView.show();
        }
        mLogoView.postDelayed(mTimerTask, DURATION_SHOWING_DRAGGABLE_LOGO_MS);
        return false;
    }

    @Override
    public boolean handle(KeyEvent event) {
        return false;
    }
}
