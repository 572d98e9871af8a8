/*
 * Adapts MusicAlbumsFragmentModule's presenter method to a Factory. get() pulls MetaRepository and
 * ISchedulerProvider from their providers on every call and builds a new presenter each time;
 * caching belongs to whatever wraps the factory. The static proxy takes ready values instead of
 * providers. Both paths throw NullPointerException if the module returns null.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicAlbumsFragmentModule_ProvideMusicAlbumsContracPresenterFactory
    implements Factory<MusicAlbumsContract.Presenter> {
  private final MusicAlbumsFragmentModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  public MusicAlbumsFragmentModule_ProvideMusicAlbumsContracPresenterFactory(
      MusicAlbumsFragmentModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * The repository is resolved before the scheduler, and a failure in either stops the module
   * call.
   */
  @Override
  public MusicAlbumsContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicAlbumsContracPresenter(
            metaRepositoryProvider.get(), schedulerProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicAlbumsFragmentModule_ProvideMusicAlbumsContracPresenterFactory create(
      MusicAlbumsFragmentModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider) {
    return new MusicAlbumsFragmentModule_ProvideMusicAlbumsContracPresenterFactory(
        module, metaRepositoryProvider, schedulerProviderProvider);
  }

  /**
   * Bypasses the providers; useful when the caller already holds both dependencies.
   */
  public static MusicAlbumsContract.Presenter proxyProvideMusicAlbumsContracPresenter(
      MusicAlbumsFragmentModule instance,
      MetaRepository metaRepository,
      ISchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(
        instance.provideMusicAlbumsContracPresenter(metaRepository, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
