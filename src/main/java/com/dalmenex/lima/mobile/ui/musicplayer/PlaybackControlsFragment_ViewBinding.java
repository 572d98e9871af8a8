/*
 * Connects a playback-controls fragment to five views in its layout and later lets go of them. The
 * constructor looks up each view by id under the given root view, checks its type, and stores it
 * in the matching field of the fragment. unbind then clears those fields, and it can succeed only
 * once per binding.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class PlaybackControlsFragment_ViewBinding implements Unbinder {
  private PlaybackControlsFragment target;

  @UiThread
  public PlaybackControlsFragment_ViewBinding(PlaybackControlsFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type, fails here rather than leaving a null field.
    target.albumArt = Utils.findRequiredViewAsType(source, R.id.image_album_art, "field 'albumArt'", ImageView.class);
    target.extraInfo = Utils.findRequiredViewAsType(source, R.id.text_extra_info, "field 'extraInfo'", TextView.class);
    target.playPause = Utils.findRequiredViewAsType(source, R.id.image_button_play_pause, "field 'playPause'", ImageButton.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'subtitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaybackControlsFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumArt = null;
    target.extraInfo = null;
    target.playPause = null;
    target.subtitle = null;
    target.title = null;
  }
}
