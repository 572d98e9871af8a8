package com.dalmenex.lima.mobile.ui.music;

import android.support.annotation.NonNull;

import com.valrotor.core.model.LIMusicAlbum;

/**
 * Callbacks to the host for album actions. Implementations always receive a non-null album.
 */
public interface OnMusicAlbumsActionListener {

    /**
     * Method for add tracks from album to queue
     *
     * @param item album with tracks
     */
    void addToQueue(@NonNull LIMusicAlbum item);

    /**
     * Method to open album tracks
     *
     * @param item album to open
     */
    void open(@NonNull LIMusicAlbum item);
}
