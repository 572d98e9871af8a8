/*
 * Connects each @BindView field of UploadStatsActivity to its view in the layout and clears them
 * again. The two-argument constructor looks up every id under the given root, checks its type and
 * assigns it to the activity's public fields. The one-argument constructor searches the whole
 * window. unbind nulls every field along with the stored target, so a second call throws
 * IllegalStateException.
 */
package com.dalmenex.lima.mobile.ui.upload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller;

public class UploadStatsActivity_ViewBinding implements Unbinder {
  private UploadStatsActivity target;

  @UiThread
  public UploadStatsActivity_ViewBinding(UploadStatsActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout is
    // reachable from it, once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadStatsActivity_ViewBinding(UploadStatsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view is of a
    // different class, so the layout ids and field types must stay in step.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'emptyView'", ViewGroup.class);
    target.emptyViewIcon = Utils.findRequiredViewAsType(source, R.id.image_icon_empty, "field 'emptyViewIcon'", ImageView.class);
    target.emptyViewTitle = Utils.findRequiredViewAsType(source, R.id.text_empty, "field 'emptyViewTitle'", TextView.class);
    target.eta = Utils.findRequiredViewAsType(source, R.id.upload_stats_eta, "field 'eta'", TextView.class);
    target.etaLabel = Utils.findRequiredViewAsType(source, R.id.upload_stats_eta_label, "field 'etaLabel'", TextView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fast_scroller, "field 'fastScroller'", RecyclerFastScroller.class);
    target.fileListProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'fileListProgress'", ProgressBar.class);
    target.files = Utils.findRequiredViewAsType(source, R.id.upload_stats_file_number, "field 'files'", TextView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.iconPaused = Utils.findRequiredViewAsType(source, R.id.upload_stats_icon_paused, "field 'iconPaused'", ImageView.class);
    target.paused = Utils.findRequiredViewAsType(source, R.id.upload_stats_paused, "field 'paused'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", RecyclerView.class);
    target.size = Utils.findRequiredViewAsType(source, R.id.upload_stats_size, "field 'size'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadStatsActivity target = this.target;
    // A second unbind is refused here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so this binding holds no
    // activity afterwards.
    this.target = null;

    // Every bound field is set back to null, so views are no longer held through the activity once
    // unbind has run.
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.coordinatorLayout = null;
    target.emptyView = null;
    target.emptyViewIcon = null;
    target.emptyViewTitle = null;
    target.eta = null;
    target.etaLabel = null;
    target.fastScroller = null;
    target.fileListProgress = null;
    target.files = null;
    target.floatingActionButton = null;
    target.iconPaused = null;
    target.paused = null;
    target.recyclerView = null;
    target.size = null;
    target.toolbar = null;
  }
}
