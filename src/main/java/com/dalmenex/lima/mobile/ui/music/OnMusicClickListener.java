package com.dalmenex.lima.mobile.ui.music;

import android.support.annotation.NonNull;

/**
 * This is package-private. The adapters call it from row actions, and MusicArtistFragment
 * implements it for artists.
 */
interface OnMusicClickListener<T> {

    /**
     * Method for add item to queue
     *
     * @param item item to add to queue
     */
    void addToQueue(@NonNull T item);

    /**
     * Method to show item details
     *
     * @param item to more detail
     */
    void detail(@NonNull T item);

    /**
     * Method to open item
     *
     * @param item item to open
     */
    void open(@NonNull T item);
}
