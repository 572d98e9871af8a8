/*
 * Connects MovieDetailActivity's @BindView fields to the views in its layout and clears them again
 * later. The constructor looks up each id under a root view and stores the typed view on the
 * activity; unbind nulls the same thirteen fields and can succeed only once, since it forgets the
 * target first.
 */
package com.dalmenex.lima.mobile.ui.movies;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class MovieDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private MovieDetailActivity target;

  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content, the
    // toolbar included, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieDetailActivity_ViewBinding(MovieDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the layout or the view is
    // not of the requested class; the quoted field name goes into that message.
    target.ageMovieButton = Utils.findRequiredViewAsType(source, R.id.button_movie_age, "field 'ageMovieButton'", Button.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.coverDetailMovieImageView = Utils.findRequiredViewAsType(source, R.id.image_movie_cover, "field 'coverDetailMovieImageView'", ImageView.class);
    target.dateReleaseMovieTextView = Utils.findRequiredViewAsType(source, R.id.text_movie_release_date, "field 'dateReleaseMovieTextView'", TextView.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
    target.headerDetailMovieImageView = Utils.findRequiredViewAsType(source, R.id.image_movie_header, "field 'headerDetailMovieImageView'", ImageView.class);
    target.infosMovieTextView = Utils.findRequiredViewAsType(source, R.id.text_movie_info, "field 'infosMovieTextView'", TextView.class);
    target.shortDescriptionMovieTextView = Utils.findRequiredViewAsType(source, R.id.text_movie_short_description, "field 'shortDescriptionMovieTextView'", TextView.class);
    target.subtitleMovieTextView = Utils.findRequiredViewAsType(source, R.id.text_movie_subtitle, "field 'subtitleMovieTextView'", TextView.class);
    target.titleMovieTextView = Utils.findRequiredViewAsType(source, R.id.text_movie_title, "field 'titleMovieTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btnBack, "field 'btnBack'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is forgotten before the fields are cleared, so a repeated call fails at the check
    // above instead of running twice.
    this.target = null;

    // Dropping these references lets the views be released even while the activity object itself
    // is still referenced.
    target.ageMovieButton = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.coverDetailMovieImageView = null;
    target.dateReleaseMovieTextView = null;
    target.floatingActionButton = null;
    target.headerDetailMovieImageView = null;
    target.infosMovieTextView = null;
    target.shortDescriptionMovieTextView = null;
    target.subtitleMovieTextView = null;
    target.titleMovieTextView = null;
    target.toolbar = null;
    target.btnBack = null;
  }
}
