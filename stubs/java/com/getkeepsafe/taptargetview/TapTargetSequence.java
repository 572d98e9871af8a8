// Stand-in for TapTargetView (feature-tour overlay library, not served): shows its targets one
// after another, each as a full-screen overlay on the activity's decor view: the screen dimmed, a
// circle round the target and its title and description beside it. A tap in the circle (or the
// target) goes to the next target; a tap elsewhere, or back, cancels the tour if the target allows.
package com.getkeepsafe.taptargetview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

/**
 * Shows each overlay at once, with no grow or pulse animation and no continueOnCancel or
 * considerOuterCircleCanceled options, unlike the library's sequence.
 */
public class TapTargetSequence {
    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }

    private final Activity activity;
    private final Queue<TapTarget> targets = new ArrayDeque<>();
    private Listener listener;
    private Overlay showing;

    public TapTargetSequence(Activity activity) { this.activity = activity; }

    public TapTargetSequence targets(TapTarget... targets) {
        this.targets.addAll(Arrays.asList(targets));
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (showing == null) showNext();
    }

    private void showNext() {
        TapTarget next = targets.poll();
        if (next == null) {
            if (listener != null) listener.onSequenceFinish();
            return;
        }
        showing = new Overlay(activity, next);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(showing,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showing.requestFocus();
    }

    private void dismiss(boolean finished, boolean targetClicked) {
        Overlay o = showing;
        showing = null;
        ((ViewGroup) o.getParent()).removeView(o);
        if (!finished) {
            targets.clear();
            if (listener != null) listener.onSequenceCanceled(o.target);
            return;
        }
        if (listener != null) listener.onSequenceStep(o.target, targetClicked);
        showNext();
    }

    @SuppressLint("ViewConstructor")
    private final class Overlay extends View {
        final TapTarget target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG), textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        private final int[] here = new int[2], there = new int[2];
        private float cx, cy, targetRadius, circleRadius;

        Overlay(Context context, TapTarget target) {
            super(context);
            this.target = target;
            float sp = getResources().getDisplayMetrics().scaledDensity;
            titlePaint.setColor(Color.WHITE);
            titlePaint.setTextSize(20 * sp);
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(16 * sp);
            textPaint.setAlpha(0xdd);
            setFocusable(true);
            setFocusableInTouchMode(true);
            setClickable(true);
        }

        private int color(int res, int otherwise) { return res == 0 ? otherwise : getContext().getColor(res); }

        /** Where the target is, in this view's coordinates (the middle of the screen if it has no place yet). */
        private void place() {
            View v = target.view;
            float dp = getResources().getDisplayMetrics().density;
            if (v != null && v.getWidth() > 0) {
                getLocationInWindow(here);
                v.getLocationInWindow(there);
                cx = there[0] - here[0] + v.getWidth() / 2f;
                cy = there[1] - here[1] + v.getHeight() / 2f;
                targetRadius = Math.max(v.getWidth(), v.getHeight()) / 2f + 8 * dp;
            } else {
                cx = getWidth() / 2f;
                cy = getHeight() / 2f;
                targetRadius = 44 * dp;
            }
            // The outer circle is a fixed 140dp ring round the target, while the library sizes its
            // outer circle to fit the text.
            circleRadius = targetRadius + 140 * dp;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            place();
            paint.setColor(color(target.dimColorRes, Color.BLACK));
            paint.setAlpha(0x4d);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            paint.setColor(color(target.outerCircleColorRes, Color.rgb(0x3f, 0x51, 0xb5)));
            paint.setAlpha(Math.round(255 * target.outerCircleAlpha));
            if (target.drawShadow) paint.setShadowLayer(12, 0, 4, Color.argb(0x60, 0, 0, 0));
            canvas.drawCircle(cx, cy, circleRadius, paint);
            paint.clearShadowLayer();
            // Covers the target with a plain white disc, unlike the library, which redraws the
            // target view on top of its white circle.
            if (!target.transparentTarget) {
                paint.setColor(Color.WHITE);
                canvas.drawCircle(cx, cy, targetRadius, paint);
            }
            int pad = Math.round(24 * getResources().getDisplayMetrics().density);
            int width = Math.max(1, getWidth() - 2 * pad);
            StaticLayout title = new StaticLayout(target.title == null ? "" : target.title, titlePaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            StaticLayout text = new StaticLayout(target.description == null ? "" : target.description, textPaint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            int height = title.getHeight() + pad / 3 + text.getHeight();
            // above the target when it sits in the lower half of the screen, else below it
            float top = cy > getHeight() / 2f ? cy - targetRadius - pad - height : cy + targetRadius + pad;
            canvas.save();
            canvas.translate(pad, Math.max(0, Math.min(top, getHeight() - height)));
            title.draw(canvas);
            canvas.translate(0, title.getHeight() + pad / 3f);
            text.draw(canvas);
            canvas.restore();
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
            place();
            double d = Math.hypot(event.getX() - cx, event.getY() - cy);
            // Any tap inside the outer circle moves on and reports whether it hit the target; the
            // library by default ignores taps in the outer circle that miss the target.
            if (d <= circleRadius) dismiss(true, d <= targetRadius);
            else if (target.cancelable) dismiss(false, false);
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && target.cancelable) {
                dismiss(false, false);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                dismiss(true, true);
                return true;
            }
            return super.onKeyUp(keyCode, event);
        }
    }
}
