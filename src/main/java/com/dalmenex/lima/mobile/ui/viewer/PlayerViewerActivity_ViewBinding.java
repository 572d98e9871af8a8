/*
 * Binds six views of PlayerViewerActivity by id into its fields and clears them again on unbind.
 * The binding holds the activity until unbind, which sets the activity's view fields back to null
 * and drops that reference.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.views.CustomViewPager;

public final class PlayerViewerActivity_ViewBinding implements Unbinder {
  private PlayerViewerActivity target;

  @UiThread
  public PlayerViewerActivity_ViewBinding(PlayerViewerActivity target) {
    // Without an explicit root, views are searched for under the window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerViewerActivity_ViewBinding(PlayerViewerActivity target, View source) {
    this.target = target;

    // A required lookup raises an exception when the id is absent or the view has another type,
    // instead of leaving the field null.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_temp, "field 'imageView'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_viewer, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.rootContainer = Utils.findRequiredViewAsType(source, R.id.fragment_viewer_container, "field 'rootContainer'", ConstraintLayout.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayerViewerActivity target = this.target;
    // Clearing the reference first makes a second unbind fail here rather than null the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.toolbar = null;
    target.viewPager = null;
    target.rootContainer = null;
    target.btnBack = null;
    target.txtTitle = null;
  }
}
