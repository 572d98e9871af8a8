/*
 * Assigns the Dagger-provided FeaturesHelper and presenter to MovieListFragment's public fields.
 * create builds an injector over the two providers; injectMembers takes one value from each
 * provider per call, helper first and presenter second, and assigns them through the static inject
 * methods, which can also be called directly with ready values.
 */
package com.dalmenex.lima.mobile.ui.movies;

import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.movies.MovieListContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieListFragment_MembersInjector implements MembersInjector<MovieListFragment> {
  private final Provider<FeaturesHelper> featuresHelperProvider;

  private final Provider<MovieListContract.Presenter> presenterProvider;

  public MovieListFragment_MembersInjector(Provider<FeaturesHelper> featuresHelperProvider,
      Provider<MovieListContract.Presenter> presenterProvider) {
    this.featuresHelperProvider = featuresHelperProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieListFragment> create(
      Provider<FeaturesHelper> featuresHelperProvider,
      Provider<MovieListContract.Presenter> presenterProvider) {
    return new MovieListFragment_MembersInjector(featuresHelperProvider, presenterProvider);
  }

  @Override
  public void injectMembers(MovieListFragment instance) {
    injectFeaturesHelper(instance, featuresHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectFeaturesHelper(MovieListFragment instance,
      FeaturesHelper featuresHelper) {
    // Direct field assignment with no null check; a null helper is stored as it is.
    instance.featuresHelper = featuresHelper;
  }

  public static void injectPresenter(MovieListFragment instance,
      MovieListContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
