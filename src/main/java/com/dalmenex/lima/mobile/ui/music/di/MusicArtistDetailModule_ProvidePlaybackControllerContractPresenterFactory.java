/*
 * Builds the playback-controller presenter for the artist-detail screen from three inputs: a
 * playback-controller view, a scheduler provider and a metadata repository. Each input comes from
 * its own provider, which is stored with the module at construction and asked for its value on
 * every get() call. The view also arrives through a provider, so it is resolved from the same
 * graph rather than fixed in this factory. A null presenter from the module ends in an exception.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicArtistDetailModule_ProvidePlaybackControllerContractPresenterFactory implements Factory<PlaybackControllerContract.Presenter> {
  private final MusicArtistDetailModule module;

  /**
   * Resolved again on each get(). Its value becomes the first argument of the module's presenter
   * method.
   */
  private final Provider<PlaybackControllerContract.View> viewProvider;

  private final Provider<ISchedulerProvider> providerProvider;

  private final Provider<MetaRepository> metaRepositoryProvider;

  public MusicArtistDetailModule_ProvidePlaybackControllerContractPresenterFactory(
      MusicArtistDetailModule module,
      Provider<PlaybackControllerContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<MetaRepository> metaRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.providerProvider = providerProvider;
    this.metaRepositoryProvider = metaRepositoryProvider;
  }

  /**
   * Values are fetched in the order view, scheduler, repository to match the module method's
   * parameters. Each call produces whatever the module returns, with no caching here.
   */
  @Override
  public PlaybackControllerContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePlaybackControllerContractPresenter(
            viewProvider.get(), providerProvider.get(), metaRepositoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Parameter order mirrors the constructor exactly: module, view provider, scheduler provider,
   * repository provider.
   */
  public static MusicArtistDetailModule_ProvidePlaybackControllerContractPresenterFactory create(
      MusicArtistDetailModule module,
      Provider<PlaybackControllerContract.View> viewProvider,
      Provider<ISchedulerProvider> providerProvider,
      Provider<MetaRepository> metaRepositoryProvider) {
    return new MusicArtistDetailModule_ProvidePlaybackControllerContractPresenterFactory(
        module, viewProvider, providerProvider, metaRepositoryProvider);
  }

  /**
   * Direct variant of get() for callers that already hold all three values. It uses the same null
   * check and message.
   */
  public static PlaybackControllerContract.Presenter proxyProvidePlaybackControllerContractPresenter(
      MusicArtistDetailModule instance, PlaybackControllerContract.View view, ISchedulerProvider scheduler,
      MetaRepository metaRepository) {
    return Preconditions.checkNotNull(
        instance.providePlaybackControllerContractPresenter(view, scheduler, metaRepository), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
