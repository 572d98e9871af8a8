/*
 * Defines the playback controller's Presenter and View. The Presenter, given a MusicPlayer via
 * attachPlayer, takes albums, artists, single nodes or node lists to queue or to play from a start
 * index. The View shows connection state and control visibility, confirms or reports queue
 * additions, and is told to start music.
 */
package com.dalmenex.lima.ui.musicplayer;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalmenex.lima.musicplayer.playback.MusicPlayer;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LIMusicAlbum;
import com.valrotor.core.model.LIMusicArtist;
import com.valrotor.core.model.LINode;

import java.util.List;

public interface PlaybackControllerContract {
  interface View extends BaseView {

    void showConnected();

    void hidePlaybackControls();

    void showPlaybackControls();

    void showTrackAdded(String track);

    void showTracksAdded(int size);

    void showAddError(String track);

    /**
     * The tracks list is marked non-null here, while the Presenter's play and addToQueue
     * parameters are all marked nullable.
     */
    void startMusic(@NonNull List<LINode> tracks, int startIndex);
  }

  interface Presenter extends BasePresenter {
    void attachPlayer(MusicPlayer player);

    void addToQueue(@Nullable LIMusicAlbum album);

    void addToQueue(@Nullable LINode node);

    void addToQueue(@Nullable LIMusicArtist artist);

    void play(@Nullable LIMusicAlbum album, int startIndex);

    void play(@Nullable LIMusicArtist album, int startIndex);

    void play(@Nullable List<LINode> node, int startIndex);
  }
}
