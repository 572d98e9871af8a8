package com.dalmenex.lima.mobile.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * {@link RecyclerView} that automatically spans based on the given width. Use
 * the xml attribute {@code android:columnWidth="100dp"} in your layout to set
 * the width.
 * As this does not use {@code StaggeredGridLayoutManager}, it may have odd spacing
 * on the bottom row depending on the size of your views.
 **/

public class AutoFitRecyclerView extends RecyclerView {

    /**
     * -1 means no columnWidth attribute was given; the grid then keeps its single span.
     */
    private int columnWidth = -1;

    private GridLayoutManager gridLayoutManager;

    public AutoFitRecyclerView(Context context) {
        super(context);
        init(null);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoFitRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        if (columnWidth > 0) {
            // Example: a 1080 px width with 300 px columns gives 3, which the next line lowers to
            // 2.
            int spanCount = Math.max(1, getMeasuredWidth() / columnWidth);
            // Odd counts drop by one, so 3 becomes 2 and 5 becomes 4. A count of 1 is held at 1 by
            // the max, making it the only odd result.
            spanCount = Math.max(1, spanCount / 2 * 2); // Make sure spanCount is even
            gridLayoutManager.setSpanCount(spanCount);
        }
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            int[] attrsArray = new int[]{android.R.attr.columnWidth};
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, attrsArray);
            columnWidth = typedArray.getDimensionPixelSize(0, -1);
            typedArray.recycle();
        }

        // Starts at one span; onMeasure replaces the count once the width is known.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        setLayoutManager(gridLayoutManager);
    }
}
