/*
 * Playback control bar that inflates its own layout, listens to a VideoPlayerInterface for events,
 * and drives it from a play/pause button, a seek bar and track buttons. attachVideoPlayer must
 * come before any user input or player event, because most handlers call the player directly;
 * setCallback supplies the host's reactions to play, pause, lock and track actions. Player events
 * update the button icon, the time labels and the seek bar, and playing or subtitleAdded
 * re-evaluate which track buttons are shown. Audio focus for the music stream is requested on
 * start and on play and abandoned on pause.
 */
package com.dalmenex.lima.ui.videoplayer;

import android.content.Context;
import android.media.AudioManager;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalmenex.lima.R;
import com.dalmenex.lima.utils.TvUtils;

import java.util.Formatter;
import java.util.Locale;

public class VideoControllerView extends ConstraintLayout
    implements VideoPlayerInterface.OnEventListener, VideoPlayerInterface.OnErrorListener,
    AudioManager.OnAudioFocusChangeListener {

  /**
   * A track button is shown only when the count is strictly above these values, that is, with at
   * least 2 subtitle tracks or at least 3 audio tracks.
   */
  public static final int MIN_SUBTITLES_TRACKS_TO_SHOW_CHOICE = 1;
  public static final int MIN_AUDIO_TRACKS_TO_SHOW_CHOICE = 2;

  /**
   * Seek bar range: progress runs from 0 to 1000 and is mapped to and from the player's duration.
   */
  private static final int MAX_PROGRESS = 1000;

  VideoPlayerInterface videoPlayerInterface;
  Callback callback;

  private boolean isInLockMode = false;
  /**
   * True while the user drags the seek bar; it keeps timeChanged from moving the bar and holds the
   * actual seek back until onStopTrackingTouch.
   */
  private boolean isTrackingTouch = false;

  /**
   * Shared buffer behind formatter; stringForTime clears it before each format, or the texts would
   * pile up.
   */
  private StringBuilder formatBuilder;
  private Formatter formatter;

  private TextView textViewCurrent;
  private TextView textViewDuration;
  private SeekBar seekBar;
  private ImageButton btnPlayPause;
  private ImageButton btnMore;
  private ImageButton btnLock;
  private ImageButton btnAudioTracks;
  private ImageButton btnSubtitles;

  AudioManager audioManager;

  public interface Callback {
    void pause();
    void play();
    void lockToggle(boolean isInLockMode);
    void audio();
    void selectSubtitle();
    void addSubtitle();
  }

  public VideoControllerView(Context context) {
    super(context);
    // The layout is inflated and the children are bound before audioManager is fetched;
    // audioManager is first used only by a click or a player event.
    inflateInit(context);
    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
  }

  public VideoControllerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflateInit(context);
    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
  }

  public VideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateInit(context);
    audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
  }

  //region Private

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    formatBuilder = new StringBuilder();
    formatter = new Formatter(formatBuilder, Locale.getDefault());


    textViewCurrent = findViewById(R.id.text_current_time);
    textViewDuration = findViewById(R.id.text_duration);
    seekBar = findViewById(R.id.seek_bar_progress);
    btnPlayPause = findViewById(R.id.image_button_play_pause);
    btnMore = findViewById(R.id.image_button_more);
    btnLock = findViewById(R.id.image_button_lock);
    btnAudioTracks = findViewById(R.id.image_button_audio);
    btnSubtitles = findViewById(R.id.image_button_subtitles);

    // On a TV device the lock button is hidden and disabled. The more button is always hidden, and
    // the track buttons start visible until playing recomputes them.
    if (TvUtils.INSTANCE.isTv(getContext())) {
      enableButton(btnLock, false);
    }
    enableButton(btnMore, false);
    enableButton(btnAudioTracks, true);
    enableButton(btnSubtitles, true);

    btnPlayPause.setOnClickListener(v -> {
      // When the player is not playing, focus is requested and the host callback runs before play;
      // otherwise the player is paused, then the callback runs and focus is abandoned.
      if (!videoPlayerInterface.isPlaying()) {
        audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        callback.play();
        videoPlayerInterface.play();
      } else {
        videoPlayerInterface.pause();
        callback.pause();
        AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(this);
      }
    });

    btnSubtitles.setOnClickListener((view -> showSubtitlesMenu()));
    btnAudioTracks.setOnClickListener((v) -> callback.audio());
    btnLock.setOnClickListener(v -> lock(!isInLockMode));
    seekBar.setMax(MAX_PROGRESS);
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (videoPlayerInterface == null) {
          return;
        }

        // Only user drags cause a seek; progress set by timeChanged also fires this listener and
        // is ignored here.
        if (!fromUser) {
          return;
        }

        // Example: a duration of 120000 ms and progress 500 give 60000 ms and a relative position
        // of 0.5; the relative value is what seekTo uses when the length is unknown.
        long newPosition = (videoPlayerInterface.duration() * progress) / MAX_PROGRESS;

        // During a drag only the time label follows the thumb; the seek is sent once, from
        // onStopTrackingTouch.
        if (!isTrackingTouch) {
          videoPlayerInterface.seekTo((int) newPosition, progress / (float) MAX_PROGRESS);
        }

        if (textViewCurrent != null) {
          textViewCurrent.setText(stringForTime((int) newPosition));
        }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = true;
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        isTrackingTouch = false;

        int progress = VideoControllerView.this.seekBar.getProgress();
        long newPosition = (videoPlayerInterface.duration() * progress) / MAX_PROGRESS;
        videoPlayerInterface.seekTo((int) newPosition, progress / (float) MAX_PROGRESS);
      }
    });
  }

  private void enableButton(ImageButton btn, boolean enable) {
    // INVISIBLE rather than GONE, so hidden buttons keep their place in the layout.
    btn.setVisibility(enable ? VISIBLE : INVISIBLE);
    btn.setEnabled(enable);
  }

  //endregion

  //region Overrides

  @Override public void buffering(boolean show, float v) {

  }

  @Override public void changeSurfaceSize() {
    // ignore
  }

  @Override public void paused() {
    btnPlayPause.setImageResource(R.drawable.ic_play_circle_filled);
  }

  /**
   * Track lists are read again at each Playing event, so the buttons match the tracks of the
   * current media.
   */
  @Override public void playing() {
    seekBar.setIndeterminate(false);
    btnPlayPause.requestFocus();
    btnPlayPause.setImageResource(R.drawable.ic_pause_circle_filled);
    setupSubtitles();
    setupAudioTracks();
  }

  @Override public void started() {
    // Opening requests focus and shows the play icon until the Playing event swaps it for pause.
    audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    paused();
  }

  @Override public void stopped() {
    // Resets the bar, both labels and the icon to their idle look after a stop or the end of the
    // media.
    seekBar.setIndeterminate(false);
    seekBar.setProgress(0);
    textViewDuration.setText(getResources().getString(R.string.movie_duration_default));
    textViewCurrent.setText(getResources().getString(R.string.movie_duration_default));
    btnPlayPause.setImageResource(R.drawable.ic_play_circle_filled);
  }

  @Override public void subtitleAdded() {
    setupSubtitles();
  }

  @Override public void timeChanged() {
    if (!isTrackingTouch) {
      long duration = videoPlayerInterface.duration();
      long currentPosition = videoPlayerInterface.currentBufferPosition();

      textViewCurrent.setText(stringForTime(currentPosition));
      textViewDuration.setText(stringForTime(duration));
      // The position is scaled to 0..1000: 45000 ms of 180000 ms gives 250. Without a known
      // duration the bar stays at 0.
      seekBar.setProgress(duration > 0 ? (int) (((float) currentPosition / duration) * MAX_PROGRESS) : 0);
    }
  }

  @Override public void onAudioFocusChange(int focusChange) {

  }

  @Override public void recoverLastState() {
    // nothing to do
  }

  //endregion

  //region Public

  public void attachVideoPlayer(VideoPlayerInterface videoPlayer) {
    videoPlayerInterface = videoPlayer;
    videoPlayer.addEventListener(this);
    videoPlayer.addErrorListener(this);
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public void setupAudioTracks() {
    // Reads a fresh list from the player on each call.
    enableButton(btnAudioTracks,
        videoPlayerInterface.getAudioTracks().size() > MIN_AUDIO_TRACKS_TO_SHOW_CHOICE);
  }

  public void setupSubtitles() {
    enableButton(btnSubtitles,
        videoPlayerInterface.getSubtitles().size() > MIN_SUBTITLES_TRACKS_TO_SHOW_CHOICE);
  }
  //endregion

  //region Private

  public void showSubtitlesMenu() {
    final PopupMenu popup = new PopupMenu(getContext(), btnSubtitles);
    Menu menu = popup.getMenu();
    popup.getMenuInflater().inflate(R.menu.video_controller_view, menu);
    popup.setOnMenuItemClickListener(item -> {
      if (item.getItemId() == R.id.video_menu_add_subtitle) {
        callback.addSubtitle();
        return true;
      } else if (item.getItemId() == R.id.video_menu_select_subtitle) {
        callback.selectSubtitle();
        return true;
      }

      return false;
    });
    popup.show();
  }

  private void inflateInit(Context context) {
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Attaches the layout to this view, then binds the children by calling onFinishInflate
    // directly.
    inflater.inflate(R.layout.partial_video_controller, this, true);
    onFinishInflate();
  }

  private void lock(boolean lock) {
    // Locking hides play/pause and disables seeking. The track buttons stay hidden while locked
    // and, on unlock, reappear only if their track counts pass the thresholds.
    isInLockMode = lock;
    btnLock.setSelected(isInLockMode);
    enableButton(btnPlayPause, !lock);
    seekBar.setEnabled(!lock);
    if(callback != null) {
      callback.lockToggle(isInLockMode);
    }

    enableButton(btnAudioTracks, !isInLockMode &&
        videoPlayerInterface.getAudioTracks().size() > MIN_AUDIO_TRACKS_TO_SHOW_CHOICE);
    enableButton(btnSubtitles, !isInLockMode &&
        videoPlayerInterface.getSubtitles().size() > MIN_SUBTITLES_TRACKS_TO_SHOW_CHOICE);
  }

  /**
   * Converts milliseconds to mm:ss, or to h:mm:ss from one hour up: 65000 gives 01:05 and 3725000
   * gives 1:02:05.
   */
  private String stringForTime(long time) {
    time = time / 1000;
    long seconds = time % 60;
    long minutes = (time / 60) % 60;
    long hours = time / 3600;

    formatBuilder.setLength(0);
    if (hours > 0) {
      return formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
    } else {
      return formatter.format( "%02d:%02d", minutes, seconds).toString();
    }
  }

  //endregion
}
