/*
 * Wraps MusicAlbumsFragmentModule's view method in a Factory. get() and the static proxy both
 * return the module's stored view, and a null view raises NullPointerException.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicAlbumsFragmentModule_ProvideMusicAlbumsContractViewFactory
    implements Factory<MusicAlbumsContract.View> {
  private final MusicAlbumsFragmentModule module;

  public MusicAlbumsFragmentModule_ProvideMusicAlbumsContractViewFactory(
      MusicAlbumsFragmentModule module) {
    this.module = module;
  }

  @Override
  public MusicAlbumsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMusicAlbumsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps only the module; nothing is read until get().
   */
  public static MusicAlbumsFragmentModule_ProvideMusicAlbumsContractViewFactory create(
      MusicAlbumsFragmentModule module) {
    return new MusicAlbumsFragmentModule_ProvideMusicAlbumsContractViewFactory(module);
  }

  public static MusicAlbumsContract.View proxyProvideMusicAlbumsContractView(
      MusicAlbumsFragmentModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMusicAlbumsContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
