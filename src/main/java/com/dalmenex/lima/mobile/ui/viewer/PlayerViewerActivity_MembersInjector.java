/*
 * Fills the injected fields of an already created PlayerViewerActivity. injectMembers reads each
 * of the four providers once and assigns the values in a fixed order: foreground state manager,
 * LibVLC, video player, presenter. The static inject methods set a single field without building
 * an injector. They write the activity's fields directly from another class in the same package,
 * so those fields cannot be private.
 */
package com.dalmenex.lima.mobile.ui.viewer;

import com.dalmenex.lima.ui.videoplayer.VLCVideoPlayer;
import com.dalmenex.lima.ui.viewer.ViewerContract;
import com.valrotor.core.utils.AppForegroundStateManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.videolan.libvlc.LibVLC;

public final class PlayerViewerActivity_MembersInjector implements MembersInjector<PlayerViewerActivity> {
  private final Provider<AppForegroundStateManager> appForegroundStateManagerProvider;

  private final Provider<LibVLC> libVlcProvider;

  private final Provider<VLCVideoPlayer> mediaPlayerProvider;

  private final Provider<ViewerContract.Presenter> presenterProvider;

  public PlayerViewerActivity_MembersInjector(
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<LibVLC> libVlcProvider,
      Provider<VLCVideoPlayer> mediaPlayerProvider,
      Provider<ViewerContract.Presenter> presenterProvider) {
    this.appForegroundStateManagerProvider = appForegroundStateManagerProvider;
    this.libVlcProvider = libVlcProvider;
    this.mediaPlayerProvider = mediaPlayerProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerViewerActivity> create(
      Provider<AppForegroundStateManager> appForegroundStateManagerProvider,
      Provider<LibVLC> libVlcProvider,
      Provider<VLCVideoPlayer> mediaPlayerProvider,
      Provider<ViewerContract.Presenter> presenterProvider) {
    return new PlayerViewerActivity_MembersInjector(appForegroundStateManagerProvider, libVlcProvider, mediaPlayerProvider, presenterProvider);
  }

  /**
   * Each provider is read once per call, so injecting the same activity twice replaces all four
   * fields with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(PlayerViewerActivity instance) {
    injectAppForegroundStateManager(instance, appForegroundStateManagerProvider.get());
    injectLibVlc(instance, libVlcProvider.get());
    injectMediaPlayer(instance, mediaPlayerProvider.get());
    // The presenter is assigned last, after the player and LibVLC fields are already set.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectAppForegroundStateManager(PlayerViewerActivity instance,
      AppForegroundStateManager appForegroundStateManager) {
    instance.appForegroundStateManager = appForegroundStateManager;
  }

  public static void injectLibVlc(PlayerViewerActivity instance, LibVLC libVlc) {
    instance.libVlc = libVlc;
  }

  public static void injectMediaPlayer(PlayerViewerActivity instance,
      VLCVideoPlayer mediaPlayer) {
    instance.mediaPlayer = mediaPlayer;
  }

  public static void injectPresenter(PlayerViewerActivity instance,
      ViewerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
