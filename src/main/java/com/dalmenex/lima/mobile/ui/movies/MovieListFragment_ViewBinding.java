/*
 * Looks up MovieListFragment's five view fields under the given root view and clears them again in
 * unbind, which can succeed only once.
 */
package com.dalmenex.lima.mobile.ui.movies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class MovieListFragment_ViewBinding implements Unbinder {
  private MovieListFragment target;

  @UiThread
  public MovieListFragment_ViewBinding(MovieListFragment target, View source) {
    this.target = target;

    target.descriptionEmptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty_description, "field 'descriptionEmptyTextView'", TextView.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.image_icon_empty, "field 'emptyImageView'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyTextView'", TextView.class);
    // emptyView is taken as a plain View, so only the presence check applies to it, not a type
    // check.
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_music, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragment target = this.target;
    // A second unbind finds the target already nulled below and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the old view hierarchy be released while the fragment instance
    // lives on, as after onDestroyView.
    target.descriptionEmptyTextView = null;
    target.emptyImageView = null;
    target.emptyTextView = null;
    target.emptyView = null;
    target.recyclerView = null;
  }
}
