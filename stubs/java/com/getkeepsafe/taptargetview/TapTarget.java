// Stand-in for TapTargetView (feature-tour overlay library, not served): one step of a tour, a
// view to point at with a title and a description, and how the overlay looks.
package com.getkeepsafe.taptargetview;

import android.view.View;

public class TapTarget {
    final View view;
    final CharSequence title, description;
    int outerCircleColorRes, dimColorRes;
    float outerCircleAlpha = 0.96f;
    boolean drawShadow, cancelable = true, transparentTarget;

    private TapTarget(View view, CharSequence title, CharSequence description) {
        this.view = view;
        this.title = title;
        this.description = description;
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(view, title, description);
    }

    public TapTarget outerCircleColor(int colorRes) { outerCircleColorRes = colorRes; return this; }

    public TapTarget outerCircleAlpha(float alpha) { outerCircleAlpha = alpha; return this; }

    public TapTarget dimColor(int colorRes) { dimColorRes = colorRes; return this; }

    public TapTarget drawShadow(boolean draw) { drawShadow = draw; return this; }

    /** Whether a tap outside the circle ends the tour. */
    public TapTarget cancelable(boolean cancelable) { this.cancelable = cancelable; return this; }

    /** Whether the target shows through the overlay (else a white disc covers it). */
    public TapTarget transparentTarget(boolean transparent) { transparentTarget = transparent; return this; }
}
