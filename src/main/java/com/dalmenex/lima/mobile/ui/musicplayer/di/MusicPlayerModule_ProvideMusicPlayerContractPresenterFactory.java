/*
 * Builds a presenter by fetching a view from the given provider and passing it to the module's
 * provide method, failing with NullPointerException if the module returns null. The factory does
 * no caching, so each get() creates a new presenter; DaggerMusicPlayerComponent wraps it in
 * DoubleCheck to keep one. The static proxy variant takes the view directly.
 */
package com.dalmenex.lima.mobile.ui.musicplayer.di;

import com.dalmenex.lima.ui.musicplayer.MusicPlayerContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MusicPlayerModule_ProvideMusicPlayerContractPresenterFactory
    implements Factory<MusicPlayerContract.Presenter> {
  private final MusicPlayerModule module;

  private final Provider<MusicPlayerContract.View> viewProvider;

  public MusicPlayerModule_ProvideMusicPlayerContractPresenterFactory(
      MusicPlayerModule module, Provider<MusicPlayerContract.View> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * The view is fetched from viewProvider on every call, before the module method runs.
   */
  @Override
  public MusicPlayerContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideMusicPlayerContractPresenter(viewProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MusicPlayerModule_ProvideMusicPlayerContractPresenterFactory create(
      MusicPlayerModule module, Provider<MusicPlayerContract.View> viewProvider) {
    return new MusicPlayerModule_ProvideMusicPlayerContractPresenterFactory(
        module, viewProvider);
  }

  public static MusicPlayerContract.Presenter proxyProvideMusicPlayerContractPresenter(
      MusicPlayerModule instance, MusicPlayerContract.View view) {
    return Preconditions.checkNotNull(
        instance.provideMusicPlayerContractPresenter(view),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
