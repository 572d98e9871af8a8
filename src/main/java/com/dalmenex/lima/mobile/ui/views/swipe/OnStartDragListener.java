/*
 * Single-method listener given the view holder whose drag should begin.
 */
package com.dalmenex.lima.mobile.ui.views.swipe;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
