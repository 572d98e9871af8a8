/*
 * Adapts MovieDetailModule's presenter method to a Provider. get() pulls a repository and a
 * scheduler provider from the two held providers and passes them to the module, while the static
 * proxy does the same with values already in hand. Both paths reject a null result. The component
 * wraps an instance in DoubleCheck, so its get() builds the presenter only once per component.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.moviedetail.MovieDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MovieDetailModule_ProvideMovieDetailContractPresenterFactory
    implements Factory<MovieDetailContract.Presenter> {
  private final MovieDetailModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProvider;

  public MovieDetailModule_ProvideMovieDetailContractPresenterFactory(
      MovieDetailModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call builds a new presenter. The repository provider is asked first and then the
   * scheduler provider, once each per call.
   */
  @Override
  public MovieDetailContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMovieDetailContractPresenter(
            metaRepositoryProvider.get(), schedulerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by the component to create the factory. It only stores its arguments, so no dependency is
   * fetched until get() is called.
   */
  public static MovieDetailModule_ProvideMovieDetailContractPresenterFactory create(
      MovieDetailModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProvider) {
    return new MovieDetailModule_ProvideMovieDetailContractPresenterFactory(
        module, metaRepositoryProvider, schedulerProvider);
  }

  /**
   * Proxies {@link MovieDetailModule#provideMovieDetailContractPresenter(MetaRepository,
   * ISchedulerProvider)}.
   */
  public static MovieDetailContract.Presenter proxyProvideMovieDetailContractPresenter(
      MovieDetailModule instance,
      MetaRepository metaRepository,
      ISchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideMovieDetailContractPresenter(metaRepository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
