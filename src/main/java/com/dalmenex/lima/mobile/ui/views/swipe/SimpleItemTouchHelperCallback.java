/*
 * Adapts the support library ItemTouchHelper callback to an ItemTouchHelperAdapter. Grid layouts
 * get four-way drag and no swipe, and other layouts get vertical drag and horizontal swipe. Each
 * onMove forwards one step to the adapter. onSelectedChanged records the drag's start position
 * and, with the last target from onMove, reports the whole drag in one onStopDrag(from, to) call
 * when the state returns to idle. Swipes fade the row by distance and dismiss it through the
 * adapter, and clearView restores full opacity and tells the view holder to reset.
 */
package com.dalmenex.lima.mobile.ui.views.swipe;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private static final float ALPHA_FULL = 1.0f;
    private final ItemTouchHelperAdapter mAdapter;


    public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    /**
     * from is the adapter position where the current drag began and to is the target of its latest
     * move, with -1 meaning unset. currentState keeps the previous action state so the change from
     * drag to idle can be detected.
     */
    private int from = -1, to = -1, currentState;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags, swipeFlags;
        // Grids allow drag in all four directions and disable swiping; any other layout manager
        // gets vertical drag and start/end swipe.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Refusing moves between different view types stops an item from being dropped among rows
        // of another type; returning false leaves the list unchanged.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        // Notify the adapter of the move
        to = target.getAdapterPosition();
        // Only to is overwritten on each step, so after moves from 2 to 3 and then from 3 to 4 it
        // holds 4, while from still holds 2.
        mAdapter.onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

        // Notify the adapter of the dismissal
        mAdapter.onItemDismiss(viewHolder.getAdapterPosition());

    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // We only want the active item to change
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof ItemTouchHelperViewHolder) {
                // Let the view holder know that this item is being moved or dragged
                ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
                itemViewHolder.onItemSelected();
            }
        }

        // Records where the drag began; onStartDrag receives the same position.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mAdapter.onStartDrag(viewHolder.getAdapterPosition());
            from = viewHolder.getAdapterPosition();
        }

        // The previous state is compared here. If it was drag and the new state is idle, the drag
        // has just ended, so it is reported once and both positions are reset. If no move happened
        // during the drag, to is still -1 when reported.
        if (currentState == ItemTouchHelper.ACTION_STATE_DRAG && actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onStopDrag(from, to);
            from = to = -1;
        }

        // This must run after the checks above, which need the old value.
        currentState = actionState;

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder, float dX, float dY,
                            int actionState, boolean isCurrentlyActive) {

        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Opacity falls linearly with swipe distance. On a 400 px wide row, dX = -100 gives 1
            // - 100/400 = 0.75, and a full-width swipe reaches 0.
            float alpha = ALPHA_FULL - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // During a swipe the row is moved and faded here instead of by the default drawing in
            // super.
            viewHolder.itemView.setTranslationX(dX);
        } else {

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        // Swipe drawing set the alpha directly, so it is put back to full here before the row is
        // shown or reused.
        viewHolder.itemView.setAlpha(ALPHA_FULL);

        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            // Tell the view holder it's time to restore the idle state
            ItemTouchHelperViewHolder itemViewHolder = (ItemTouchHelperViewHolder) viewHolder;
            itemViewHolder.onItemClear();
        }
    }

}
