/*
 * Fills the injectable fields of a MusicArtistDetailActivity from three providers: the playback
 * presenter, the foreground-state manager and the artist-detail presenter. The providers are only
 * stored at construction, and injectMembers resolves each one once and writes it in that order.
 * The playback presenter is assigned by MusicControlsActivity_MembersInjector's static setter, and
 * the other two use the static setters here, which can also be called alone. Unlike the
 * album-detail injector, there is no features helper to set.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailContract;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicArtistDetailActivity_MembersInjector
        implements MembersInjector<MusicArtistDetailActivity> {
  private final Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider;

  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  private final Provider<MusicArtistDetailContract.Presenter> presenterProvider;

  public MusicArtistDetailActivity_MembersInjector(
      Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider,
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<MusicArtistDetailContract.Presenter> presenterProvider) {
    this.mediaControlsPresenterProvider = mediaControlsPresenterProvider;
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MusicArtistDetailActivity> create(
      Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider,
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<MusicArtistDetailContract.Presenter> presenterProvider) {
    return new MusicArtistDetailActivity_MembersInjector(
        mediaControlsPresenterProvider,
        appForegroundStateManagerProvider,
        presenterProvider);
  }

  /**
   * Every get() call happens here, at injection time, not when the injector is created, so each
   * activity instance is filled from the providers' current bindings.
   */
  @Override
  public void injectMembers(MusicArtistDetailActivity instance) {
    MusicControlsActivity_MembersInjector.injectMediaControlsPresenter(instance, mediaControlsPresenterProvider.get());
    injectAppForegroundStateManager(instance, appForegroundStateManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAppForegroundStateManager(MusicArtistDetailActivity instance,
      AppForegroundStateManager appForegroundStateManager) {
    instance.appForegroundStateManager = appForegroundStateManager;
  }

  /**
   * Direct field write; a later call replaces the presenter.
   */
  public static void injectPresenter(MusicArtistDetailActivity instance,
      MusicArtistDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
