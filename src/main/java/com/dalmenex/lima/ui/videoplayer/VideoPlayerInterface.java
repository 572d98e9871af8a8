/*
 * Declares what a video player backend must offer so that a view can drive it. It takes the video
 * and subtitle surfaces on start, accepts media and subtitle files, and exposes audio and subtitle
 * tracks, position and duration. It reports playback progress back through registered event
 * listeners.
 */
package com.dalmenex.lima.ui.videoplayer;

import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;

import com.dalmenex.lima.data.videoplayer.MediaState;
import com.dalmenex.lima.data.videoplayer.VideoPlayerTrack;

import java.io.File;

public interface VideoPlayerInterface {

  /**
   * VideoView passes its video surface, its subtitle surface and itself as the third argument.
   */
  void start(SurfaceView videoSurface, SurfaceView subtitlesSurface, View surfaceView);
  void play();
  void stop();
  void pause();
  void release();
  void clearPreviousState();
  void dispose();
  boolean isPlaying();
  MediaState getState();
  boolean restoreState(MediaState state);

  boolean addSubtitle(File file, boolean select);
  void addMedia(File mediaFile);
  void addMedia(String inputStream);
  void attachView(View view);
  void detachView(View surfaceView);

  boolean clearAudioTracks();
  boolean clearSubtitles();

  VideoPlayerTrack currentSubtitle();
  VideoPlayerTrack currentAudio();
  long currentBufferPosition();

  void seekTo(long time, float position);
  boolean selectSubtitle(VideoPlayerTrack subtitle);
  boolean selectAudio(VideoPlayerTrack audio);

  void setSize(int sWidth, int sHeight);
  /**
   * VideoView passes null and 0 when it places the video itself through layout params.
   */
  void setAspectRatioAndScale(String videoAspectRatio, int scale);

  long duration();
  long position();

  void addEventListener(OnEventListener listener);
  void removeEventListener(OnEventListener listener);
  void addErrorListener(OnErrorListener listener);
  void removeErrorListener(OnErrorListener listener);
  SparseArray<VideoPlayerTrack> getAudioTracks();
  SparseArray<VideoPlayerTrack> getSubtitles();

  /**
   * Declares no methods, so a listener registered through addErrorListener gets no callbacks
   * through this type.
   */
  interface OnErrorListener {

  }

  interface OnEventListener {
    void started();
    void playing();
    void paused();
    void stopped();
    void timeChanged();
    void subtitleAdded();
    void changeSurfaceSize();
    void buffering(boolean isBuffering, float value);
    void recoverLastState();
  }

}
