/*
 * Defines the music player screen's Presenter and View. The Presenter is handed a MusicPlayer
 * through attachPlayer and accepts transport, seek, queue-editing, shuffle and repeat commands.
 * The View receives the play and buffering state, the queue and its changes, the current track and
 * the playback progress.
 */
package com.dalmenex.lima.ui.musicplayer;

import android.support.v4.media.session.MediaSessionCompat;

import com.dalmenex.lima.musicplayer.playback.MusicPlayer;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.BaseView;
import com.valrotor.core.model.LINode;

import java.util.List;

public interface MusicPlayerContract {

  interface View extends BaseView {
    void stop();

    void setPlayPause(boolean isPlaying);

    void setBuffering(boolean isLoading);

    void enablePrevious(boolean isEnable);

    void enableNext(boolean isEnable);

    void setQueue(List<MediaSessionCompat.QueueItem> queue);

    void setCurrentTrack(int index, CharSequence title, CharSequence subTitle,
        CharSequence artist, String id);

    /**
     * Progress and duration are both long, while the Presenter's seekTo takes an int progress.
     */
    void setProgress(long progress, long duration);

    /**
     * Repeat mode is passed as a raw int, while shuffle below is a plain on/off flag.
     */
    void setRepeatMode(int repeatMode);

    void setShuffleMode(boolean isEnable);

    /**
     * remove and add report single queue changes, whereas setQueue hands over the whole list.
     */
    void remove(MediaSessionCompat.QueueItem item);

    void add(MediaSessionCompat.QueueItem item);
  }

  interface Presenter extends BasePresenter {
    void playPause();

    void play(MediaSessionCompat.QueueItem track);

    void next();

    void previous();

    void start(MediaSessionCompat.QueueItem currentItem);

    void startSeeking();

    void seekTo(int progress);

    void stopSeeking();

    void attachPlayer(MusicPlayer player);

    void swap(int fromPosition, int toPosition);

    void remove(MediaSessionCompat.QueueItem item);

    void shuffleMode();

    void repeatMode();

    void addToQueue(LINode item);
  }
}
