/*
 * Wraps MovieDetailModule's view method as a Factory. get() and the static proxy both return the
 * view stored in the module and reject null.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.ui.moviedetail.MovieDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovieDetailModule_ProvideMovieDetailContractViewFactory
    implements Factory<MovieDetailContract.View> {
  private final MovieDetailModule module;

  public MovieDetailModule_ProvideMovieDetailContractViewFactory(MovieDetailModule module) {
    this.module = module;
  }

  /**
   * If the module was built with a null view, this throws a NullPointerException with the message
   * instead of returning null.
   */
  @Override
  public MovieDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMovieDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds only the module, and the module's view field is final, so every get() returns that one
   * view.
   */
  public static MovieDetailModule_ProvideMovieDetailContractViewFactory create(MovieDetailModule module) {
    return new MovieDetailModule_ProvideMovieDetailContractViewFactory(module);
  }

  /** Proxies {@link MovieDetailModule#provideMovieDetailContractView()}. */
  public static MovieDetailContract.View proxyProvideMovieDetailContractView(
      MovieDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMovieDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
