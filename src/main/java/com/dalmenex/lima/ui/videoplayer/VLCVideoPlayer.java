/*
 * Wraps one libVLC MediaPlayer behind VideoPlayerInterface. It turns the player's events into
 * calls on the registered OnEventListener objects and exposes tracks as VideoPlayerTrack values
 * keyed by libVLC track id. A caller sets a media URI with addMedia(String) and may attach a
 * callback view; start then binds the video, subtitle and layout surfaces and begins playback. The
 * Playing event marks the player as prepared, and a state passed to restoreState before that point
 * is held and applied on the next Playing event. Each addMedia call replaces the Media object,
 * while the MediaPlayer lasts for the whole instance until dispose.
 */
package com.dalmenex.lima.ui.videoplayer;

import android.net.Uri;
import android.util.SparseArray;
import android.view.SurfaceView;
import android.view.View;

import com.dalmenex.lima.data.videoplayer.MediaState;
import com.dalmenex.lima.data.videoplayer.VideoPlayerTrack;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import timber.log.Timber;

/**
 * {@link VideoPlayerInterface} implementation backed by libVLC's {@link MediaPlayer}.
 */
public class VLCVideoPlayer implements VideoPlayerInterface, MediaPlayer.EventListener {

  private LibVLC libVLC;
  private Media media;
  private IVLCVout.Callback callback;
  private MediaPlayer mediaPlayer;

  /**
   * Refilled from the player on every track query, so they hold the last list read rather than a
   * kept-in-sync copy.
   */
  private MediaPlayer.TrackDescription[] audioTracksList;
  private MediaPlayer.TrackDescription[] subtitleTracksList;

  private ArrayList<VideoPlayerInterface.OnErrorListener> errorListeners;
  private ArrayList<VideoPlayerInterface.OnEventListener> eventListeners;

  /**
   * State waiting to be applied once playback reaches Playing; it is cleared only when that
   * restore succeeds.
   */
  private MediaState previousMediaState;
  /**
   * Set false by addMedia and true on the Playing event; restoreState uses it to decide whether to
   * apply a state now or defer it.
   */
  private boolean isPrepared = false;

  private File currentFile = null;

  @Inject
  public VLCVideoPlayer(LibVLC libVLC){
    this.libVLC = libVLC;
    mediaPlayer = new MediaPlayer(libVLC);
    // The listener is registered once here, so every event from this MediaPlayer reaches onEvent
    // for the lifetime of the instance.
    mediaPlayer.setEventListener(this);
    errorListeners = new ArrayList<>();
    eventListeners = new ArrayList<>();
  }

  @Override public void addErrorListener(OnErrorListener listener) {
    errorListeners.add(listener);
  }

  @Override public void addEventListener(OnEventListener listener) {
    eventListeners.add(listener);
  }

  @Override public void addMedia(String path) {
    // Any previous Media is released before it is replaced; one that is already released is
    // skipped so it is not released twice.
    if(media != null && !media.isReleased()) {
      media.release();
    }
    media = new Media(libVLC, Uri.parse(path));
    media.setHWDecoderEnabled(true, true);
    isPrepared = false;
  }

  @Override public void addMedia(File file) {
    throw new IllegalStateException("VLCVideoPlayer don't support reading from File, yet.");
  }

  @Override public boolean addSubtitle(File file, boolean select) {
    // Adds the file to the player through addSlave, using its absolute path, and passes libVLC's
    // boolean result straight back.
    return mediaPlayer.addSlave(0, file.getAbsolutePath(), select);
  }

  @Override public void attachView(View view) {
    // Only views implementing IVLCVout.Callback are kept; the stored callback is added again in
    // start after the surfaces are reattached.
    if (view instanceof IVLCVout.Callback) {
      callback = (IVLCVout.Callback) view;
      mediaPlayer.getVLCVout().addCallback(callback);
    }
  }

  @Override public VideoPlayerTrack currentAudio() {
    // Reads the current id and the track list fresh from the player and returns a new
    // VideoPlayerTrack for the matching entry, or null when the list is null or no id matches.
    audioTracksList = mediaPlayer.getAudioTracks();
    int currentTrackId = mediaPlayer.getAudioTrack();
    VideoPlayerTrack track = null;
    if (audioTracksList != null) {
      for (MediaPlayer.TrackDescription trackDescription : audioTracksList) {
        if (trackDescription.id == currentTrackId) {
          track = new VideoPlayerTrack();
          track.setId(trackDescription.id);
          track.setName(trackDescription.name);
        }
      }
    }

    return track;
  }

  @Override public long currentBufferPosition() {
    return mediaPlayer.getTime();
  }

  @Override public boolean clearSubtitles() {
    return false;
  }

  @Override public boolean clearAudioTracks() {
    return false;
  }

  @Override public VideoPlayerTrack currentSubtitle() {
    subtitleTracksList = mediaPlayer.getSpuTracks();
    int tSpuTrack = mediaPlayer.getSpuTrack();
    VideoPlayerTrack track = null;
    // A subtitle id of -1 returns null at once, without scanning the list.
    if (subtitleTracksList != null && tSpuTrack != -1) {
      for (MediaPlayer.TrackDescription trackDescription : subtitleTracksList) {
        if (trackDescription.id == tSpuTrack) {
          track = new VideoPlayerTrack();
          track.setId(trackDescription.id);
          track.setName(trackDescription.name);
        }
      }
    }

    return track;
  }

  @Override public void detachView(View view) {
    if (view instanceof IVLCVout.Callback) {
      mediaPlayer.getVLCVout().removeCallback((IVLCVout.Callback) view);
      callback = null;
    }
  }

  @Override public long duration() {
    return mediaPlayer.getLength();
  }

  @Override public SparseArray<VideoPlayerTrack> getAudioTracks() {
    // Keyed by libVLC track id; a null list from the player gives an empty array, and the
    // controller uses the size of the result to decide whether to show its track buttons.
    SparseArray<VideoPlayerTrack> audioTracks = new SparseArray<>();
    audioTracksList = mediaPlayer.getAudioTracks();
    if(audioTracksList != null) {
      for (MediaPlayer.TrackDescription trackDescription : audioTracksList) {
        VideoPlayerTrack track = new VideoPlayerTrack();
        track.setId(trackDescription.id);
        track.setName(trackDescription.name);
        audioTracks.put(trackDescription.id, track);
      }
    }

    return audioTracks;
  }

  @Override public MediaState getState() {
    // Snapshot for a later restoreState. A value of -1 marks no current audio or subtitle track,
    // position is the time in ms and progress is the player's relative position. With no media,
    // the URL is an empty string.
    MediaState mediaState = new MediaState();
    mediaState.setPlaying(isPlaying());
    if(currentAudio() != null) {
      mediaState.setCurrentAudioTrack(currentAudio().getId());
    } else {
      mediaState.setCurrentAudioTrack(-1);
    }
    if(currentSubtitle() != null) {
      mediaState.setCurrentSubtitleTrack(currentSubtitle().getId());
    } else {
      mediaState.setCurrentSubtitleTrack(-1);
    }
    mediaState.setPosition(position());
    mediaState.setProgress(mediaPlayer.getPosition());
    if(media != null) {
      mediaState.setUrl(media.getUri().getPath());
    } else {
      mediaState.setUrl("");
    }
    return mediaState;
  }

  @Override public SparseArray<VideoPlayerTrack> getSubtitles() {
    SparseArray<VideoPlayerTrack> subtitles = new SparseArray<>();

    subtitleTracksList = mediaPlayer.getSpuTracks();
    if(subtitleTracksList != null) {
      for (MediaPlayer.TrackDescription trackDescription : subtitleTracksList) {
        VideoPlayerTrack track = new VideoPlayerTrack();
        track.setId(trackDescription.id);
        track.setName(trackDescription.name);
        subtitles.put(trackDescription.id, track);
      }
    }
    return subtitles;
  }

  @Override public boolean isPlaying() {
    return mediaPlayer.isPlaying();
  }

  @Override public void onEvent(MediaPlayer.Event event) {
    switch (event.type) {
      case MediaPlayer.Event.Buffering:
        Timber.v("Buffering %f", event.getBuffering());
        if (eventListeners != null) {
          // A buffering level below 99 is passed on as still buffering with its value, and
          // anything from 99 up is passed on as done at 100: 45.5 sends buffering(true, 45.5) and
          // 99.2 sends buffering(false, 100).
          if (event.getBuffering() < 99) {
            for (OnEventListener listener : eventListeners) {
              listener.buffering(true, event.getBuffering());
            }
          } else {
            for (OnEventListener listener : eventListeners) {
              listener.buffering(false, 100);
            }
          }
        }
        break;
      case MediaPlayer.Event.Opening:
        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.started();
          }
        }
        break;
      case MediaPlayer.Event.Playing:
        Timber.v("Playing");
        // Once playback runs, seeks and track changes can take effect, so a deferred state is
        // applied here; if it fails, it stays stored and is tried again at the next Playing event.
        isPrepared = true;
        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.playing();
          }
        }

        if (previousMediaState != null) {
          if (setState(previousMediaState)) {
            previousMediaState = null;
          } else {
            Timber.e("Can't restore previous states");
          }
        }

        break;

      case MediaPlayer.Event.Paused:


        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.paused();
          }
        }
        break;
      case MediaPlayer.Event.EncounteredError:
        Timber.e("Error playing file");
        break;
      case MediaPlayer.Event.Stopped:
        Timber.v("handle MediaPlayerStopped");
        // Both Stopped and EndReached stop the player before telling listeners, so the end of the
        // media is reported the same way as an explicit stop.
        mediaPlayer.stop();
        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.stopped();
          }
        }
        break;
      case MediaPlayer.Event.EndReached:
        mediaPlayer.stop();
        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.stopped();
          }
        }
        break;
      // Every new elementary stream is reported as subtitleAdded, which makes the controller
      // recheck its subtitle button.
      case MediaPlayer.Event.ESAdded:
        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.subtitleAdded();
          }
        }
        break;
      case MediaPlayer.Event.ESDeleted:
        Timber.d("subtitles deleted");
        break;
      case MediaPlayer.Event.ESSelected:
        Timber.d("subtitles selected");
        break;
      case MediaPlayer.Event.TimeChanged:
      case MediaPlayer.Event.PositionChanged:
        if (eventListeners != null) {
          for (OnEventListener listener : eventListeners) {
            listener.timeChanged();
          }
        }
        break;
      default:
        Timber.d(" Unknown VLC event = %s - %d", event.toString(), event.type);
    }
  }

  @Override public void pause() {
    mediaPlayer.pause();
  }

  @Override public void play() {
    // A player already released by dispose is not played.
    if (!mediaPlayer.isReleased()) {
      mediaPlayer.play();
    }
  }

  @Override public long position() {
    return mediaPlayer.getTime();
  }

  @Override public void release() {
    // Removes the stored view callback and detaches the surfaces but keeps the MediaPlayer; only
    // dispose releases the player itself.
    mediaPlayer.getVLCVout().removeCallback(callback);
    mediaPlayer.getVLCVout().detachViews();
  }

  @Override public void dispose() {
    if (mediaPlayer != null && !mediaPlayer.isReleased()) {
        mediaPlayer.release();
    }
  }

  @Override public void removeErrorListener(OnErrorListener listener) {
    errorListeners.remove(listener);
  }

  @Override public void removeEventListener(OnEventListener listener) {
    eventListeners.remove(listener);
  }

  @Override public boolean restoreState(MediaState mediaState) {
    boolean done;
    // Before the first Playing event, the state is only stored and false is returned; onEvent
    // applies it later.
    if (isPrepared) {
      done = setState(mediaState);
    } else {
      previousMediaState = mediaState;
      done = false;
    }

    return done;
  }

  @Override public void clearPreviousState() {
    // nothing to do here
  }

  @Override public void seekTo(long millis, float rTime) {
    if (mediaPlayer.getLength() > 0) {
      mediaPlayer.setTime(millis);
    } else {
      // without a known length, seek by relative position (0..1)
      mediaPlayer.setPosition(rTime);
    }
  }

  @Override public boolean selectAudio(VideoPlayerTrack track) {
    return mediaPlayer.setAudioTrack(track.getId());
  }

  @Override public boolean selectSubtitle(VideoPlayerTrack track) {
    return mediaPlayer.setSpuTrack(track.getId());
  }

  @Override public void setSize(int width, int height) {
    mediaPlayer.getVLCVout().setWindowSize(width, height);
  }

  @Override
  public void start(SurfaceView videoSurface, SurfaceView subtitleSurface, View hudSurface) {
    // Requires an earlier addMedia, because media is dereferenced here without a check.
    media.setHWDecoderEnabled(true, true);
    mediaPlayer.setMedia(media);
    final MediaPlayer player = mediaPlayer;
    IVLCVout vlcVout = player.getVLCVout();
    // Views from an earlier start are detached first, since attachViews is called again below for
    // the new surfaces.
    if (vlcVout.areViewsAttached()) {
      vlcVout.detachViews();
    }

    vlcVout.setVideoView(videoSurface);
    vlcVout.setSubtitlesView(subtitleSurface);
    if (callback != null) {
      vlcVout.addCallback(callback);
    }
    // A HUD view that implements OnNewVideoLayoutListener is passed to attachViews so it receives
    // video layout changes; otherwise the views attach without a listener.
    if (hudSurface != null && hudSurface instanceof IVLCVout.OnNewVideoLayoutListener) {
      vlcVout.attachViews((IVLCVout.OnNewVideoLayoutListener) hudSurface);
    } else {
      vlcVout.attachViews();
    }

    // The Media is released once the player has been given it, so a later addMedia sees it as
    // released and skips its own release.
    media.release();
    player.play();
  }

  @Override public void stop() {
    // Surfaces are detached before stopping; listeners then hear of the stop through the Stopped
    // event in onEvent.
    mediaPlayer.getVLCVout().detachViews();
    mediaPlayer.stop();
  }

  @Override
  public void setAspectRatioAndScale(String aspectRatio, int scale) {
    if(mediaPlayer != null) {
      mediaPlayer.setAspectRatio(aspectRatio);
      mediaPlayer.setScale(scale);
    }
  }

  /**
   * Applies a snapshot from getState. It pauses when the snapshot was not playing, then seeks by
   * time in ms if that is above zero, or else by relative progress if that is above zero. Track
   * ids are set only when above zero, so -1 and 0 leave the tracks as they are. Only a time seek
   * where setTime returns -1 makes the result false.
   */
  private boolean setState(MediaState mediaState) {
    boolean done = true;
    if (!mediaState.getPlaying()) {
      Timber.d("Video was previously paused, resuming in paused mode");
      mediaPlayer.pause();
    }

    if (mediaState.getPosition() > 0) {
      Timber.d("Trying to resume video at time = %d", mediaState.getPosition());
      if (mediaPlayer.setTime(mediaState.getPosition()) == -1) {
        Timber.w("Failed to resume at time= %d no media available", mediaState.getPosition());
        done = false;
      }
    } else if (mediaState.getProgress() > 0) {
      mediaPlayer.setPosition(mediaState.getProgress());
      Timber.d("Trying to resume at rTime = %f", mediaState.getProgress());
    }

    if (mediaState.getCurrentSubtitleTrack() > 0) {
      mediaPlayer.setSpuTrack(mediaState.getCurrentSubtitleTrack());
    }

    if (mediaState.getCurrentAudioTrack() > 0) {
      mediaPlayer.setAudioTrack(mediaState.getCurrentAudioTrack());
    }
    return done;
  }
}
