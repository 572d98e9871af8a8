/*
 * Declares the activity-scoped component for the movie detail screen, which needs an AppComponent
 * and a MovieDetailModule and injects into MovieDetailActivity.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.di.ActivityScope;
import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.mobile.ui.movies.MovieDetailActivity;

import dagger.Component;

@ActivityScope
@Component(
  dependencies = AppComponent.class,
  modules = {MovieDetailModule.class}
)
public interface MovieDetailComponent {
  void inject(MovieDetailActivity activity);
}
