/*
 * Connects MusicAlbumsFragment's six view fields to views inside its inflated layout and
 * disconnects them again. The constructor runs when the fragment calls ButterKnife.bind in
 * onCreateView. The fragment keeps the returned object as its Unbinder and calls unbind from
 * onDestroyView.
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

public class MusicAlbumsFragment_ViewBinding implements Unbinder {
  private MusicAlbumsFragment target;

  @UiThread
  public MusicAlbumsFragment_ViewBinding(MusicAlbumsFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the ID is absent from the layout or the view has a different
    // type; the quoted field name goes into that error message.
    target.descriptionEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_description, "field 'descriptionEmptyTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.image_icon_empty, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyTextView'", TextView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", RecyclerFastScroller.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_music, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicAlbumsFragment target = this.target;
    // Because target is cleared below, a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views once its view is gone.
    target.descriptionEmptyTextView = null;
    target.emptyImageView = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.fastScroller = null;
    target.recyclerView = null;
  }
}
