/*
 * Connects MusicArtistFragment's view fields to views in an inflated layout and later releases
 * them. The constructor looks up each view by id under the given root. unbind sets those same
 * fields back to null and can run only once.
 */
package com.dalmenex.lima.mobile.ui.music;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

public class MusicArtistFragment_ViewBinding implements Unbinder {
  private MusicArtistFragment target;

  @UiThread
  public MusicArtistFragment_ViewBinding(MusicArtistFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, naming
    // the field in the message, so a layout without these six views fails at bind time.
    target.descriptionEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_description, "field 'descriptionEmptyTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.image_icon_empty, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyTextView'", TextView.class);
    // emptyView is a plain View, so this lookup checks only that the view exists.
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", RecyclerFastScroller.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_music, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicArtistFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionEmptyTextView = null;
    target.emptyImageView = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.fastScroller = null;
    target.recyclerView = null;
  }
}
