/*
 * Hands out the artist-detail view held by the module and throws an exception if the module
 * returns null. get() and the static proxy differ only in whether the module is stored in the
 * factory or passed in on each call.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicArtistDetailModule_ProvideMusicArtistDetailContractViewFactory implements Factory<MusicArtistDetailContract.View> {
  private final MusicArtistDetailModule module;

  public MusicArtistDetailModule_ProvideMusicArtistDetailContractViewFactory(
      MusicArtistDetailModule module) {
    this.module = module;
  }

  /**
   * Calls the module method on every request. Whether the same view comes back each time depends
   * on that method.
   */
  @Override
  public MusicArtistDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMusicArtistDetailContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicArtistDetailModule_ProvideMusicArtistDetailContractViewFactory create(
      MusicArtistDetailModule module) {
    return new MusicArtistDetailModule_ProvideMusicArtistDetailContractViewFactory(module);
  }

  /**
   * Static variant for callers that already hold a module instance. It applies the same null
   * check.
   */
  public static MusicArtistDetailContract.View proxyProvideMusicArtistDetailContractView(
      MusicArtistDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMusicArtistDetailContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
