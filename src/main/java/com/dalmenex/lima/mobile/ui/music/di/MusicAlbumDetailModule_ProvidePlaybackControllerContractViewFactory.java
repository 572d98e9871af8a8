/*
 * Wraps MusicAlbumDetailModule's playback-view method in a Factory. get() and the static proxy
 * each return the view the module was built with, throwing NullPointerException when that view is
 * null.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicAlbumDetailModule_ProvidePlaybackControllerContractViewFactory
    implements Factory<PlaybackControllerContract.View> {
  private final MusicAlbumDetailModule module;

  public MusicAlbumDetailModule_ProvidePlaybackControllerContractViewFactory(
      MusicAlbumDetailModule module) {
    this.module = module;
  }

  @Override
  public PlaybackControllerContract.View get() {
    return Preconditions.checkNotNull(
        module.providePlaybackControllerContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module only; the view is read lazily on get().
   */
  public static MusicAlbumDetailModule_ProvidePlaybackControllerContractViewFactory create(
      MusicAlbumDetailModule module) {
    return new MusicAlbumDetailModule_ProvidePlaybackControllerContractViewFactory(module);
  }

  public static PlaybackControllerContract.View proxyProvidePlaybackControllerContractView(
      MusicAlbumDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.providePlaybackControllerContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
