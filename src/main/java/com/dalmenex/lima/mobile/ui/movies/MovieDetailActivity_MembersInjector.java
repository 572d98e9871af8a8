/*
 * Writes a Dagger-provided presenter into MovieDetailActivity's package-visible presenter field:
 * create wraps a provider, and injectMembers takes one presenter from it per call and assigns it
 * through injectPresenter.
 */
package com.dalmenex.lima.mobile.ui.movies;

import com.dalmenex.lima.ui.moviedetail.MovieDetailContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailActivity_MembersInjector implements MembersInjector<MovieDetailActivity> {
  private final Provider<MovieDetailContract.Presenter> presenterProvider;

  public MovieDetailActivity_MembersInjector(Provider<MovieDetailContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieDetailActivity> create(
      Provider<MovieDetailContract.Presenter> presenterProvider) {
    return new MovieDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MovieDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Plain field assignment, which works because presenter is not private and this class shares the
   * activity's package.
   */
  public static void injectPresenter(MovieDetailActivity instance,
      MovieDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
