/*
 * Draws the theme's list divider under each RecyclerView child, starting inset pixels from the
 * left edge. getItemOffsets reserves the divider's intrinsic height below every item, and onDraw
 * paints the divider into that space. setDrawable replaces the divider used by both.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class InsetDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the theme's listDivider attribute is read, from the context passed to the constructor.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Rect mBounds = new Rect();
    private final int inset;
    private Drawable mDivider;

    public InsetDecoration(Context context, int inset) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        this.inset = inset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        drawVertical(c, parent);
    }

    public void setDrawable(@NonNull Drawable drawable) {
        mDivider = drawable;
    }

    @SuppressLint("NewApi")
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Saved and restored around the loop so the clip set here does not affect later drawing on
        // the same canvas.
        canvas.save();
        final int left;
        final int right;
        // When the list clips to its padding, dividers stay inside the padded area and the canvas
        // is clipped to it; otherwise they run from inset to the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft() + inset;
            right = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(left, parent.getPaddingTop(), right,
                    parent.getHeight() - parent.getPaddingBottom());
        } else {
            left = inset;
            right = parent.getWidth();
        }

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding the child's translationY keeps the divider under items that are moving; top
            // is derived from bottom so the divider fills exactly the space reserved by
            // getItemOffsets.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
        canvas.restore();
    }
}
