/*
 * Produces the artists presenter by fetching a metadata repository and a scheduler provider from
 * stored providers and passing them to the module, which adds its own view. The module and
 * providers are set once at construction and reused for every get(). A null from the module raises
 * an exception instead of being returned.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicArtistsFragmentModule_ProvideMusicArtistsContractPresenterFactory implements Factory<MusicArtistsContract.Presenter> {
  private final MusicArtistsFragmentModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  private final Provider<ISchedulerProvider> providerProvider;

  public MusicArtistsFragmentModule_ProvideMusicArtistsContractPresenterFactory(
      MusicArtistsFragmentModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.providerProvider = providerProvider;
  }

  /**
   * Nothing here caches the result. Each call invokes the module method again, and that method
   * builds a fresh presenter.
   */
  @Override
  public MusicArtistsContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicArtistsContractPresenter(metaRepositoryProvider.get(), providerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor that keeps the same argument order.
   */
  public static MusicArtistsFragmentModule_ProvideMusicArtistsContractPresenterFactory create(
      MusicArtistsFragmentModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider) {
    return new MusicArtistsFragmentModule_ProvideMusicArtistsContractPresenterFactory(
        module, metaRepositoryProvider, providerProvider);
  }

  /**
   * Static route to the same null-checked module call, with the repository and scheduler supplied
   * directly.
   */
  public static MusicArtistsContract.Presenter proxyProvideMusicArtistsContractPresenter(
      MusicArtistsFragmentModule instance, MetaRepository metaRepository,
      ISchedulerProvider scheduler) {
    return Preconditions.checkNotNull(
        instance.provideMusicArtistsContractPresenter(metaRepository, scheduler), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
