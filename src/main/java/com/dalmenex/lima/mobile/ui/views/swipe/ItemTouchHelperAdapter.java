/*
 * Receives item move, swipe-dismiss and drag start/stop events from the touch helper callback.
 */
package com.dalmenex.lima.mobile.ui.views.swipe;

public interface ItemTouchHelperAdapter {

    void onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
    void onStartDrag(int position);
    void onStopDrag(int fromPosition, int toPosition);
}
