/*
 * Callbacks for queue rows: a tap or a more-button press on an item, a drag ending with its
 * positions, and a swipe removal.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.support.annotation.NonNull;
import android.support.v4.media.session.MediaSessionCompat;

public interface OnTrackClickListener {
    void onItemClick(@NonNull MediaSessionCompat.QueueItem entry);
    void onMoreClick(@NonNull MediaSessionCompat.QueueItem entry);

    void onMove(int fromPosition, int toPosition);
    void onRemove(MediaSessionCompat.QueueItem item);
}
