/*
 * Wraps MoviesListModule's view method as a Factory. get() and the static proxy both return the
 * view stored in the module and reject null.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.ui.movies.MovieListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoviesListModule_ProvideMusicAlbumsContractViewFactory
    implements Factory<MovieListContract.View> {
  private final MoviesListModule module;

  public MoviesListModule_ProvideMusicAlbumsContractViewFactory(MoviesListModule module) {
    this.module = module;
  }

  /**
   * If the module was built with a null view, this throws a NullPointerException with the message.
   */
  @Override
  public MovieListContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMusicAlbumsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holds only the module, and the module's view field is final, so every get() returns that same
   * view.
   */
  public static MoviesListModule_ProvideMusicAlbumsContractViewFactory create(MoviesListModule module) {
    return new MoviesListModule_ProvideMusicAlbumsContractViewFactory(module);
  }

  /** Proxies {@link MoviesListModule#provideMusicAlbumsContractView()}. */
  public static MovieListContract.View proxyProvideMusicAlbumsContractView(
      MoviesListModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMusicAlbumsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
