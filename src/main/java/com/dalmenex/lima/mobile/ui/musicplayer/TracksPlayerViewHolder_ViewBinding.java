/*
 * Connects a queue-row view holder to six views in its item layout and later lets go of them. The
 * constructor finds each view by id under the row's root view, checks its type, and assigns it to
 * the holder's field. A missing id or a view of the wrong type fails here. unbind nulls the same
 * six fields and clears the target reference.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class TracksPlayerViewHolder_ViewBinding implements Unbinder {
  private TracksPlayerViewHolder target;

  @UiThread
  public TracksPlayerViewHolder_ViewBinding(TracksPlayerViewHolder target, View source) {
    this.target = target;

    target.durationTextView = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'durationTextView'", TextView.class);
    target.iconOfflineImageView = Utils.findRequiredViewAsType(source, R.id.image_icon_offline, "field 'iconOfflineImageView'", ImageView.class);
    target.iconTypeImageView = Utils.findRequiredViewAsType(source, R.id.image_icon_type, "field 'iconTypeImageView'", ImageView.class);
    target.moreImageView = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'moreImageView'", ImageView.class);
    target.subtitleTextView = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'subtitleTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_node_title, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TracksPlayerViewHolder target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationTextView = null;
    target.iconOfflineImageView = null;
    target.iconTypeImageView = null;
    target.moreImageView = null;
    target.subtitleTextView = null;
    target.titleTextView = null;
  }
}
