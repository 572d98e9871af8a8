/*
 * Adapts MoviesListModule's presenter method to a Provider. get() pulls a repository, a scheduler
 * provider and node status utilities from the three held providers and passes them to the module.
 * The static proxy does the same with values already in hand, and both paths reject a null result.
 * The list component wraps an instance in DoubleCheck, so the presenter is built once per
 * component.
 */
package com.dalmenex.lima.mobile.ui.movies.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.movies.MovieListContract;
import com.valrotor.core.utils.NodeStatusUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoviesListModule_ProvideMusicAlbumsContracPresenterFactory
    implements Factory<MovieListContract.Presenter> {
  private final MoviesListModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  /**
   * Supplies the module's ISchedulerProvider parameter.
   */
  private final Provider<ISchedulerProvider> providerProvider;

  private final Provider<NodeStatusUtils> nodeStatusUtilsProvider;

  public MoviesListModule_ProvideMusicAlbumsContracPresenterFactory(
      MoviesListModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.providerProvider = providerProvider;
    this.nodeStatusUtilsProvider = nodeStatusUtilsProvider;
  }

  /**
   * Each call builds a new presenter. The providers are asked in argument order: repository,
   * scheduler provider, then node status utilities. A null from any AppComponent-backed provider
   * throws before the module is reached.
   */
  @Override
  public MovieListContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicAlbumsContracPresenter(
            metaRepositoryProvider.get(), providerProvider.get(), nodeStatusUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores its arguments, so no dependency is fetched until get() is called.
   */
  public static MoviesListModule_ProvideMusicAlbumsContracPresenterFactory create(
      MoviesListModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<NodeStatusUtils> nodeStatusUtilsProvider) {
    return new MoviesListModule_ProvideMusicAlbumsContracPresenterFactory(
        module, metaRepositoryProvider, providerProvider, nodeStatusUtilsProvider);
  }

  /**
   * Proxies {@link MoviesListModule#provideMusicAlbumsContracPresenter(MetaRepository,
   * ISchedulerProvider, NodeStatusUtils)}.
   */
  public static MovieListContract.Presenter proxyProvideMusicAlbumsContracPresenter(
      MoviesListModule instance,
      MetaRepository metaRepository,
      ISchedulerProvider schedulerProvider,
      NodeStatusUtils nodeStatusUtils) {
    // Lets a caller that already holds the three values build a presenter directly, with the same
    // null check as get().
    return Preconditions.checkNotNull(
        instance.provideMusicAlbumsContracPresenter(
            metaRepository, schedulerProvider, nodeStatusUtils),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
