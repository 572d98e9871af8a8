/*
 * Fills the injectable fields of a MusicAlbumDetailActivity from four providers. The constructor
 * and create only store the providers, and nothing is resolved until injectMembers runs. That
 * method calls get() on each provider once and hands each result to a static setter. The
 * media-controls presenter is written by MusicControlsActivity_MembersInjector's setter, while the
 * other three fields are written by the static methods here. Those methods can also be called on
 * their own to set a single field.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailContract;
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicAlbumDetailActivity_MembersInjector
        implements MembersInjector<MusicAlbumDetailActivity> {
  /**
   * Source for the playback presenter; the field it feeds is set by
   * MusicControlsActivity_MembersInjector, not by a setter in this class.
   */
  private final Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider;

  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  private final Provider<MusicAlbumDetailContract.Presenter> presenterProvider;

  private final Provider<FeaturesHelper> featuresHelperProvider;

  public MusicAlbumDetailActivity_MembersInjector(
      Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider,
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<MusicAlbumDetailContract.Presenter> presenterProvider,
      Provider<FeaturesHelper> featuresHelperProvider) {
    this.mediaControlsPresenterProvider = mediaControlsPresenterProvider;
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
    this.presenterProvider = presenterProvider;
    this.featuresHelperProvider = featuresHelperProvider;
  }

  public static MembersInjector<MusicAlbumDetailActivity> create(
      Provider<PlaybackControllerContract.Presenter> mediaControlsPresenterProvider,
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<MusicAlbumDetailContract.Presenter> presenterProvider,
      Provider<FeaturesHelper> featuresHelperProvider) {
    return new MusicAlbumDetailActivity_MembersInjector(
        mediaControlsPresenterProvider,
        appForegroundStateManagerProvider,
        presenterProvider,
        featuresHelperProvider);
  }

  /**
   * Resolves and assigns in a fixed order: playback presenter, foreground-state manager,
   * album-detail presenter, then the features helper. Each provider is queried once per call, so
   * whether instances are shared between activities depends on how each provider is bound.
   */
  @Override
  public void injectMembers(MusicAlbumDetailActivity instance) {
    MusicControlsActivity_MembersInjector.injectMediaControlsPresenter(instance, mediaControlsPresenterProvider.get());
    injectAppForegroundStateManager(instance, appForegroundStateManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectFeaturesHelper(instance, featuresHelperProvider.get());
  }

  /**
   * Plain field write; whatever value is passed, null included, is stored as is.
   */
  public static void injectAppForegroundStateManager(MusicAlbumDetailActivity instance,
      AppForegroundStateManager appForegroundStateManager) {
    instance.appForegroundStateManager = appForegroundStateManager;
  }

  public static void injectPresenter(MusicAlbumDetailActivity instance,
      MusicAlbumDetailContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectFeaturesHelper(MusicAlbumDetailActivity instance,
      FeaturesHelper featuresHelper) {
    instance.featuresHelper = featuresHelper;
  }
}
