package com.dalmenex.lima.mobile.ui.music;

import android.support.annotation.NonNull;

import com.valrotor.core.model.LIMusicArtist;

/**
 * The host activity must implement this. MusicArtistFragment casts its context to this interface
 * in onAttach and fails otherwise.
 */
public interface OnMusicArtistsActionListener {

    /**
     * Method for add tracks from artist to queue
     *
     * @param item artist that have tracks
     */
    void addToQueue(@NonNull LIMusicArtist item);

    /**
     * Method to open artist tracks
     *
     * @param item artist to open
     */
    void open(@NonNull LIMusicArtist item);
}
