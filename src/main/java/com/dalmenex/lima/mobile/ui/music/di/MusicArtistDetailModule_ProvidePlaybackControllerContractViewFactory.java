/*
 * Returns the playback-controller view kept by the module and throws an exception rather than
 * return null. The static proxy does the same with a module passed in per call.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicArtistDetailModule_ProvidePlaybackControllerContractViewFactory implements Factory<PlaybackControllerContract.View> {
  private final MusicArtistDetailModule module;

  public MusicArtistDetailModule_ProvidePlaybackControllerContractViewFactory(
      MusicArtistDetailModule module) {
    this.module = module;
  }

  /**
   * Delegates to the module on every request. No value is stored in this factory.
   */
  @Override
  public PlaybackControllerContract.View get() {
    return Preconditions.checkNotNull(
        module.providePlaybackControllerContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicArtistDetailModule_ProvidePlaybackControllerContractViewFactory create(
      MusicArtistDetailModule module) {
    return new MusicArtistDetailModule_ProvidePlaybackControllerContractViewFactory(module);
  }

  /**
   * Static route for callers holding a module instance, with the same null check as get().
   */
  public static PlaybackControllerContract.View proxyProvidePlaybackControllerContractView(
      MusicArtistDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.providePlaybackControllerContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
