/*
 * A ViewPager whose swipe paging stays off until setPagingEnabled(true) is called. While paging is
 * off, touch events are neither intercepted nor consumed, so they stay with the child views.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    /**
     * Paging is disabled by default.
     * To enable paging call: {@code setPagingEnabled(true)}
     */
    private boolean enabled = false;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // An IllegalArgumentException from the superclass's interception is printed and treated as
        // "do not intercept", so the touch is never cut off by a crash.
        try {
            if (enabled)
                return super.onInterceptTouchEvent(ev);
            else
                return false;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (enabled)
            return super.onTouchEvent(ev);
        return false;
    }

    /**
     * Read on every touch event, so a change applies from the next event on.
     */
    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
