/*
 * Declares the fragment-scoped component that builds the movie list graph from an AppComponent and
 * a MoviesListModule and injects into MovieListFragment.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.di.AppComponent;
import com.dalmenex.lima.di.FragmentScope;
import com.dalmenex.lima.mobile.ui.movies.MovieListFragment;

import dagger.Component;

@FragmentScope
@Component(
  dependencies = AppComponent.class,
  modules = {MoviesListModule.class}
)
public interface MoviesListComponent {
  void inject(MovieListFragment fragment);
}
