package com.dalmenex.lima.mobile.ui.music;

import android.support.annotation.NonNull;

import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

public interface OnMusicTracksActionListener {

    /**
     * Method to play tracks
     * @param browseViewModels tracks to be played
     * @param pos position track to start
     */
    void open(@NonNull List<BrowseViewModel> browseViewModels, int pos);

    void addToQueue(@NonNull BrowseViewModel viewModel);
}
