/*
 * Returns the tracks view held by the module and throws an exception if it is null. The static
 * proxy does the same for a module passed in on each call.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.music.tracks.MusicTracksContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicTracksFragmentModule_ProvideMusicTracksContractViewFactory implements Factory<MusicTracksContract.View> {
  private final MusicTracksFragmentModule module;

  public MusicTracksFragmentModule_ProvideMusicTracksContractViewFactory(
      MusicTracksFragmentModule module) {
    this.module = module;
  }

  /**
   * The module returns its stored field, so each call gives back the view passed to the module's
   * constructor.
   */
  @Override
  public MusicTracksContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMusicTracksContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicTracksFragmentModule_ProvideMusicTracksContractViewFactory create(
      MusicTracksFragmentModule module) {
    return new MusicTracksFragmentModule_ProvideMusicTracksContractViewFactory(module);
  }

  /**
   * Static variant of get() for a caller-supplied module, with the identical null check.
   */
  public static MusicTracksContract.View proxyProvideMusicTracksContractView(MusicTracksFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMusicTracksContractView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
