/*
 * Binds MoveActivity's views and click handlers. The constructor finds the pager and two clickable
 * views in the given root, routes their clicks to addFolder and chooseFolder, and keeps the
 * clickable views. unbind may run only once; after it, the activity no longer holds the pager and
 * neither view calls into it.
 */
package com.dalmenex.lima.mobile.ui.move;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public final class MoveActivity_ViewBinding implements Unbinder {
  private MoveActivity target;

  private View view2131493079;

  private View view2131492930;

  @UiThread
  public MoveActivity_ViewBinding(MoveActivity target) {
    // With no root given, the lookups run against the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoveActivity_ViewBinding(final MoveActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_add_folder, "method 'addFolder'");
    view2131493079 = view;
    // A debouncing listener drops repeat clicks that arrive in quick succession, so a fast double
    // tap calls addFolder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addFolder();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_choose_folder, "method 'chooseFolder'");
    view2131492930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.chooseFolder();
      }
    });
  }

  @Override
  public void unbind() {
    MoveActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;

    view2131493079.setOnClickListener(null);
    view2131493079 = null;
    view2131492930.setOnClickListener(null);
    view2131492930 = null;
  }
}
