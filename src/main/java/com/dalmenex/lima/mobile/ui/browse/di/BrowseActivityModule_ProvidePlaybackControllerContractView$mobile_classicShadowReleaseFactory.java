/*
 * Supplies PlaybackControllerContract.View from the held BrowseActivityModule: each get() calls
 * the static proxy, which asks the module for the view and throws on null. The factory holds no
 * other state and caches nothing, so every get() call reaches the module.
 */
package com.dalmenex.lima.mobile.ui.browse.di;

import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseActivityModule_ProvidePlaybackControllerContractView$mobile_classicShadowReleaseFactory implements Factory<PlaybackControllerContract.View> {
  private final BrowseActivityModule module;

  public BrowseActivityModule_ProvidePlaybackControllerContractView$mobile_classicShadowReleaseFactory(
      BrowseActivityModule module) {
    this.module = module;
  }

  @Override
  public PlaybackControllerContract.View get() {
    return proxyProvidePlaybackControllerContractView$mobile_classicShadowRelease(module);
  }

  public static BrowseActivityModule_ProvidePlaybackControllerContractView$mobile_classicShadowReleaseFactory create(
      BrowseActivityModule module) {
    return new BrowseActivityModule_ProvidePlaybackControllerContractView$mobile_classicShadowReleaseFactory(module);
  }

  public static PlaybackControllerContract.View proxyProvidePlaybackControllerContractView$mobile_classicShadowRelease(
      BrowseActivityModule instance) {
    // A null from the module becomes a NullPointerException with this message rather than being
    // handed on as null.
    return Preconditions.checkNotNull(
        instance.providePlaybackControllerContractView$mobile_classicShadowRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
