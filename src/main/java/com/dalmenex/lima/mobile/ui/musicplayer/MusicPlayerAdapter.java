/*
 * Backs the queue list: it holds the queue items, the index of the current track and a playing
 * flag, and binds each row through TracksPlayerViewHolder. Row taps, swipes and drops go to the
 * ClickMoveListener instead of changing the list here. The list changes only through add, remove
 * and setList, which the activity calls as a View. During a drag only the on-screen move is
 * animated, and the final positions are reported once the drag stops.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.views.swipe.ItemTouchHelperAdapter;

import java.util.List;

import timber.log.Timber;

/**
 * Adapter for queue-tracks recycler view of {@link com.dalmenex.lima.mobile.ui.musicplayer.MusicPlayerActivity}.
 *
 */

public class MusicPlayerAdapter extends RecyclerView.Adapter<TracksPlayerViewHolder>
        implements ItemTouchHelperAdapter {

    ClickMoveListener onClickListener;

    List<MediaSessionCompat.QueueItem> queueItemList;

    /**
     * Index of the highlighted row. It starts at 0, so the first row is marked until setCurrent is
     * called.
     */
    int current = 0;

    boolean playing = false;

    public MusicPlayerAdapter(List<MediaSessionCompat.QueueItem> queueItemsList, ClickMoveListener onClickListener) {
        this.queueItemList = queueItemsList;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getItemCount() {
        return queueItemList.size();
    }

    @Override
    public void onBindViewHolder(TracksPlayerViewHolder holder, int position) {
        // Every bind sets the listener again, so a recycled holder reports to this adapter's
        // listener whatever row it showed before.
        holder.bindItem(queueItemList.get(position), position == current);
        holder.setListener(onClickListener);
    }

    @Override
    public TracksPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View trackItemView = inflater.inflate(R.layout.item_list_track, parent, false);
        return new TracksPlayerViewHolder(trackItemView);
    }

    @Override
    public void onItemDismiss(int position) {
        // Reports the swiped item. The item stays in queueItemList until remove is called with it.
        onClickListener.onRemove(queueItemList.get(position));
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only animates the row; queueItemList keeps its order. onStopDrag later passes the
        // overall start and end positions on.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onStartDrag(int position) {

    }

    @Override
    public void onStopDrag(int fromPosition, int toPosition) {
        Timber.v("onStopDrag from %d to %d", fromPosition, toPosition);
        onClickListener.onMove(fromPosition, toPosition);
    }

    public void add(MediaSessionCompat.QueueItem item) {
        queueItemList.add(item);
        notifyItemInserted(queueItemList.size() - 1);
    }

    /**
     * Removes by equality and ignores items not in the list. indexOf is read first so the
     * notification uses the item's old position.
     */
    public void remove(MediaSessionCompat.QueueItem item) {
        int indexOf = queueItemList.indexOf(item);
        if (indexOf < 0) {
            return;
        }
        queueItemList.remove(item);
        notifyItemRemoved(indexOf);
    }

    /**
     * Rebinds both the old and the new row, so only the new one shows as current. If they are the
     * same, that row is simply refreshed twice.
     */
    public void setCurrent(int position) {
        int previous = current;

        current = position;
        notifyItemChanged(previous);
        notifyItemChanged(current);
    }

    /**
     * Copies the given items into the adapter's own list instance, so later changes to the
     * caller's list do not affect it. An empty argument clears the queue.
     */
    public void setList(List<MediaSessionCompat.QueueItem> list) {
        queueItemList.clear();
        queueItemList.addAll(list);
        notifyDataSetChanged();
    }

    public void setPlaying(boolean value) {
        playing = value;
    }
}
