/*
 * Supplies the artist-detail presenter by fetching a metadata repository and a scheduler provider
 * from their providers and passing both to the module's presenter method. The module and both
 * providers are fixed at construction and reused for every request. If the module returns null,
 * the call throws an exception instead of passing the null on.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicArtistDetailModule_ProvideMusicArtistDetailContractPresenterFactory implements Factory<MusicArtistDetailContract.Presenter> {
  private final MusicArtistDetailModule module;

  private final Provider<MetaRepository> metaRepositoryProvider;

  private final Provider<ISchedulerProvider> providerProvider;

  public MusicArtistDetailModule_ProvideMusicArtistDetailContractPresenterFactory(
      MusicArtistDetailModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider) {
    this.module = module;
    this.metaRepositoryProvider = metaRepositoryProvider;
    this.providerProvider = providerProvider;
  }

  /**
   * Both providers are asked again on each call, repository first and then scheduler. Nothing here
   * caches the presenter. Preconditions.checkNotNull throws a NullPointerException with the
   * message below if the module yields null.
   */
  @Override
  public MusicArtistDetailContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicArtistDetailContractPresenter(
            metaRepositoryProvider.get(), providerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut to the constructor. It takes the same three values in the same order.
   */
  public static MusicArtistDetailModule_ProvideMusicArtistDetailContractPresenterFactory create(
      MusicArtistDetailModule module,
      Provider<MetaRepository> metaRepositoryProvider,
      Provider<ISchedulerProvider> providerProvider) {
    return new MusicArtistDetailModule_ProvideMusicArtistDetailContractPresenterFactory(
        module, metaRepositoryProvider, providerProvider);
  }

  /**
   * Same null-checked module call as get(), but the repository and scheduler are passed as ready
   * values rather than providers, so no factory instance is needed.
   */
  public static MusicArtistDetailContract.Presenter proxyProvideMusicArtistDetailContractPresenter(
      MusicArtistDetailModule instance,
      MetaRepository metaRepository,
      ISchedulerProvider scheduler) {
    return Preconditions.checkNotNull(
        instance.provideMusicArtistDetailContractPresenter(metaRepository, scheduler), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
