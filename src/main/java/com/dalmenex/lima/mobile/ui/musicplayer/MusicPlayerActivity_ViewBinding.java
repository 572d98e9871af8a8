/*
 * Binds the activity's fourteen view fields to views in a layout and clears them again. The
 * constructor looks up each id under a root view and stores the typed result in the matching
 * public field. unbind sets every field back to null. One instance serves one activity and cannot
 * be unbound twice.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  private MusicPlayerActivity target;

  @UiThread
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPlayerActivity_ViewBinding(MusicPlayerActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type fails here, and the error
    // names the quoted field.
    target.coverBackgroundImageView = Utils.findRequiredViewAsType(source, R.id.image_cover_background, "field 'coverBackgroundImageView'", ImageView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'coverImageView'", ImageView.class);
    target.currentProgressTextView = Utils.findRequiredViewAsType(source, R.id.text_current_progress, "field 'currentProgressTextView'", TextView.class);
    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'durationTextView'", TextView.class);
    target.nextImageView = Utils.findRequiredViewAsType(source, R.id.image_next, "field 'nextImageView'", ImageView.class);
    target.playPauseImageView = Utils.findRequiredViewAsType(source, R.id.image_play_pause, "field 'playPauseImageView'", ImageView.class);
    target.previousImageView = Utils.findRequiredViewAsType(source, R.id.image_previous, "field 'previousImageView'", ImageView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar_progress, "field 'progressSeekBar'", SeekBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_tracks, "field 'recyclerView'", RecyclerView.class);
    target.repeatImageView = Utils.findRequiredViewAsType(source, R.id.image_repeat, "field 'repeatImageView'", ImageView.class);
    target.shuffleImageView = Utils.findRequiredViewAsType(source, R.id.image_shuffle, "field 'shuffleImageView'", ImageView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'subtitleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerActivity target = this.target;
    // target is cleared first, so any later unbind finds it null and throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverBackgroundImageView = null;
    target.coverImageView = null;
    target.currentProgressTextView = null;
    target.durationTextView = null;
    target.nextImageView = null;
    target.playPauseImageView = null;
    target.previousImageView = null;
    target.progressSeekBar = null;
    target.recyclerView = null;
    target.repeatImageView = null;
    target.shuffleImageView = null;
    target.subtitleTextView = null;
    target.titleTextView = null;
    target.toolbar = null;
  }
}
