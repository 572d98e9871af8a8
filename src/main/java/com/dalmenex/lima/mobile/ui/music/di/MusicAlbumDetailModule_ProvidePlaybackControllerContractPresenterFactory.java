/*
 * Adapts MusicAlbumDetailModule's playback-presenter method to a Factory. It holds four things:
 * the module, a provider for the playback view, and providers for ISchedulerProvider and
 * MetaRepository. get() resolves all three providers at call time and builds a new presenter each
 * call; any one-per-scope behavior depends on a caching wrapper around this factory. The static
 * proxy accepts ready values instead. Both routes reject a null presenter with a
 * NullPointerException.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.data.meta.MetaRepository;
import com.dalmenex.lima.scheduler.ISchedulerProvider;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicAlbumDetailModule_ProvidePlaybackControllerContractPresenterFactory
    implements Factory<PlaybackControllerContract.Presenter> {
  private final MusicAlbumDetailModule module;

  private final Provider<PlaybackControllerContract.View> viewProvider;

  private final Provider<ISchedulerProvider> schedulerProviderProvider;

  private final Provider<MetaRepository> metaRepositoryProvider;

  public MusicAlbumDetailModule_ProvidePlaybackControllerContractPresenterFactory(
      MusicAlbumDetailModule module,
      Provider<PlaybackControllerContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<MetaRepository> metaRepositoryProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.metaRepositoryProvider = metaRepositoryProvider;
  }

  /**
   * The view comes from viewProvider rather than from the module's field, so the component decides
   * which view binding feeds it. Resolution runs view, scheduler, repository, and the module is
   * called only once all three succeed.
   */
  @Override
  public PlaybackControllerContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.providePlaybackControllerContractPresenter(
            viewProvider.get(),
            schedulerProviderProvider.get(),
            metaRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicAlbumDetailModule_ProvidePlaybackControllerContractPresenterFactory create(
      MusicAlbumDetailModule module,
      Provider<PlaybackControllerContract.View> viewProvider,
      Provider<ISchedulerProvider> schedulerProviderProvider,
      Provider<MetaRepository> metaRepositoryProvider) {
    return new MusicAlbumDetailModule_ProvidePlaybackControllerContractPresenterFactory(
        module, viewProvider, schedulerProviderProvider, metaRepositoryProvider);
  }

  /**
   * Direct route for callers that already hold the view, scheduler and repository.
   */
  public static PlaybackControllerContract.Presenter
      proxyProvidePlaybackControllerContractPresenter(
          MusicAlbumDetailModule instance,
          PlaybackControllerContract.View view,
          ISchedulerProvider schedulerProvider,
          MetaRepository metaRepository) {
    return Preconditions.checkNotNull(
        instance.providePlaybackControllerContractPresenter(
            view, schedulerProvider, metaRepository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
