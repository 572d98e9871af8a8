// Stand-in for the recycler-fast-scroll library (not served): a fast-scroll bar for a RecyclerView,
// with only the members the app calls. The handle follows the list's scroll position; dragging it
// scrolls the list; with hiding on, it hides a while after the list stops moving.
package com.pluscubed.recyclerfastscroll;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class RecyclerFastScroller extends FrameLayout {

    private final View handle;
    private RecyclerView recyclerView;
    private AppBarLayout appBarLayout;
    private int hideDelay = 1500;
    private boolean hidingEnabled = true;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            handle.setVisibility(INVISIBLE);
        }
    };

    public RecyclerFastScroller(Context context) {
        this(context, null);
    }

    public RecyclerFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        handle = new View(context);
        handle.setBackgroundColor(Color.GRAY);
        // The handle is a plain gray 8 by 48 dp block, and no attributes of the library's own are
        // read, where the library styles its bar and handle from attributes.
        addView(handle, new LayoutParams(RecyclerFastScrollerUtils.convertDpToPx(context, 8),
                RecyclerFastScrollerUtils.convertDpToPx(context, 48), Gravity.END | Gravity.TOP));
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                update();
            }
        });
    }

    public void attachAdapter(RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }
        });
    }

    /**
     * The app bar collapses while the handle is dragged, so the list gets the whole height.
     */
    public void attachAppBarLayout(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout) {
        // The coordinatorLayout argument is ignored here; the stub only collapses the stored bar
        // when a drag starts, while the library also follows the bar's offset as it moves.
        this.appBarLayout = appBarLayout;
    }

    public void setTouchTargetWidth(int width) {
        handle.getLayoutParams().width = width;
        handle.requestLayout();
    }

    public void setHideDelay(int hideDelay) {
        this.hideDelay = hideDelay;
    }

    public void setHidingEnabled(boolean hidingEnabled) {
        this.hidingEnabled = hidingEnabled;
    }

    private void update() {
        if (recyclerView == null) {
            return;
        }
        int range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent();
        float fraction = range > 0 ? recyclerView.computeVerticalScrollOffset() / (float) range : 0f;
        handle.setTranslationY(fraction * (getHeight() - handle.getHeight()));
        handle.setVisibility(VISIBLE);
        removeCallbacks(hide);
        if (hidingEnabled) {
            postDelayed(hide, hideDelay);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (recyclerView == null || recyclerView.getAdapter() == null || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && appBarLayout != null) {
            appBarLayout.setExpanded(false, true);
        }
        float fraction = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        int count = recyclerView.getAdapter().getItemCount();
        recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
        update();
        return true;
    }
}
