/*
 * Wraps MusicAlbumDetailModule's view method in a Factory. get() and the static proxy both return
 * the view the module was constructed with, throwing NullPointerException if that view was null.
 */
package com.dalmenex.lima.mobile.ui.music.di;

import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicAlbumDetailModule_ProvideMusicAlbumDetailContractViewFactory
    implements Factory<MusicAlbumDetailContract.View> {
  private final MusicAlbumDetailModule module;

  public MusicAlbumDetailModule_ProvideMusicAlbumDetailContractViewFactory(
      MusicAlbumDetailModule module) {
    this.module = module;
  }

  @Override
  public MusicAlbumDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMusicAlbumDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module; the view is not read until get() is called.
   */
  public static MusicAlbumDetailModule_ProvideMusicAlbumDetailContractViewFactory create(
      MusicAlbumDetailModule module) {
    return new MusicAlbumDetailModule_ProvideMusicAlbumDetailContractViewFactory(module);
  }

  public static MusicAlbumDetailContract.View proxyProvideMusicAlbumDetailContractView(
      MusicAlbumDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMusicAlbumDetailContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
