/*
 * Hands out the view stored in a MusicPlayerModule, calling the module method on each get() and
 * rejecting a null result with NullPointerException. create() builds the factory, and the static
 * proxy does the same lookup without a factory instance.
 */
package com.dalmenex.lima.mobile.ui.musicplayer.di;

import com.dalmenex.lima.ui.musicplayer.MusicPlayerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicPlayerModule_ProvideBrowseContractViewFactory
    implements Factory<MusicPlayerContract.View> {
  private final MusicPlayerModule module;

  public MusicPlayerModule_ProvideBrowseContractViewFactory(
      MusicPlayerModule module) {
    this.module = module;
  }

  /**
   * A null view passed to the module's constructor is first detected here, as a
   * NullPointerException carrying the message below, not when the module is built.
   */
  @Override
  public MusicPlayerContract.View get() {
    return Preconditions.checkNotNull(
        module.provideBrowseContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicPlayerModule_ProvideBrowseContractViewFactory create(
      MusicPlayerModule module) {
    return new MusicPlayerModule_ProvideBrowseContractViewFactory(module);
  }

  public static MusicPlayerContract.View proxyProvideBrowseContractView(
      MusicPlayerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideBrowseContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
