/*
 * Adds a request to start dragging a list row to the track callbacks.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.support.v7.widget.RecyclerView;

public interface ClickMoveListener extends OnTrackClickListener {
    void startDrag(RecyclerView.ViewHolder viewHolder);
}
