/*
 * Returns the artists view held by the module and throws an exception if it is null. The static
 * proxy performs the same lookup on a module passed in.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.music.artists.MusicArtistsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicArtistsFragmentModule_ProvideMusicArtistsContractViewFactory implements Factory<MusicArtistsContract.View> {
  private final MusicArtistsFragmentModule module;

  public MusicArtistsFragmentModule_ProvideMusicArtistsContractViewFactory(
      MusicArtistsFragmentModule module) {
    this.module = module;
  }

  /**
   * The module returns its stored field, so every call yields the view that was given to the
   * module's constructor.
   */
  @Override
  public MusicArtistsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMusicArtistsContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicArtistsFragmentModule_ProvideMusicArtistsContractViewFactory create(
      MusicArtistsFragmentModule module) {
    return new MusicArtistsFragmentModule_ProvideMusicArtistsContractViewFactory(module);
  }

  /**
   * Same lookup and null check as get() for a module supplied by the caller.
   */
  public static MusicArtistsContract.View proxyProvideMusicArtistsContractView(MusicArtistsFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMusicArtistsContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
