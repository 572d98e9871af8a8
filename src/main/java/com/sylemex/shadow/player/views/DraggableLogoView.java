/*
 * Image view the user can drag inside a FrameLayout by changing its margins, tap or context-click,
 * and fade in or out. Touches go to a gesture detector whose listener turns scrolls into new
 * top-left margins with no gravity. The orientation seen at construction is stored so only a real
 * orientation change puts the view back at top center.
 */
package com.sylemex.shadow.player.views;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.Nullable;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.sylemex.shadow.common.utils.SimpleAnimatorListener;
import com.sylemex.shadow.common.utils.UiUtil;
import com.sylemex.shadow.common.utils.dog.Dog;

public class DraggableLogoView extends AppCompatImageView {

    private static final long HIDE_SHOW_FADE_DURATION_MS = 150;

    private final GestureDetectorCompat mGestureDetector = new GestureDetectorCompat(getContext(), new MyGestureDetector());
    private int mCurrentOrientation;

    public DraggableLogoView(Context context) {
        super(context);
        mCurrentOrientation = getResources().getConfiguration().orientation;
    }

    public DraggableLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCurrentOrientation = getResources().getConfiguration().orientation;
    }

    public DraggableLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCurrentOrientation = getResources().getConfiguration().orientation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch handling goes through the gesture detector, so clicks come only from
        // onSingleTapUp and onContextClick below.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // onConfigurationChanged also runs for changes other than orientation; comparing with the
        // stored value keeps a dragged position across those.
        if (newConfig.orientation != mCurrentOrientation) {
            Dog.d("Orientation changed, reseting icon position");
            mCurrentOrientation = newConfig.orientation;
            // Force back to the top center here
            int res = UiUtil.toPixel(getContext(), 6.0f);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.setMargins(res, res, res, res);
            // Gravity has to be set back because dragging sets it to NO_GRAVITY, under which these
            // margins alone would pin the view to the top-left.
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            requestLayout();
        }
    }

    public void show() {
        // Visibility and alpha 0 are set when the fade starts, so a hidden view appears
        // transparent and rises to full opacity over 150 ms.
        animate().setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setVisibility(VISIBLE);
                setAlpha(0f);
            }
        }).alpha(1.0f).setDuration(HIDE_SHOW_FADE_DURATION_MS).start();
    }

    public void hide() {
        // The view stays in the layout while fading and becomes GONE only when the fade ends.
        animate().setListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
            }
        }).alpha(0.0f).setDuration(HIDE_SHOW_FADE_DURATION_MS).start();
    }

    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Consume all events
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return performClick();
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            return performContextClick(e.getX(), e.getY());
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // e1 is the gesture's down event and e2 the latest one, both relative to this view, so
            // their difference is the finger's offset; for example x 100, down at 20 and now at 50
            // gives destX 130.
            final float destX = getX() + (e2.getX() - e1.getX());
            final float destY = getY() + (e2.getY() - e1.getY());
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            layoutParams.leftMargin = (int) destX;
            layoutParams.topMargin = (int) destY;
            layoutParams.gravity = Gravity.NO_GRAVITY;
            requestLayout();
            return true;
        }
    }
}
