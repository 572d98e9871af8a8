/*
 * Creates MusicAlbumsFragment instances for the injection graph. get() builds one through the
 * no-argument constructor and sets its presenter from the provider, while newMusicAlbumsFragment
 * builds one without injection. Neither sets the arguments bundle that newInstance supplies.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicAlbumsFragment_Factory implements Factory<MusicAlbumsFragment> {
  private final Provider<MusicAlbumsContract.Presenter> presenterProvider;

  public MusicAlbumsFragment_Factory(Provider<MusicAlbumsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MusicAlbumsFragment get() {
    MusicAlbumsFragment instance = new MusicAlbumsFragment();
    MusicAlbumsFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static MusicAlbumsFragment_Factory create(Provider<MusicAlbumsContract.Presenter> presenterProvider) {
    return new MusicAlbumsFragment_Factory(presenterProvider);
  }

  public static MusicAlbumsFragment newMusicAlbumsFragment() {
    return new MusicAlbumsFragment();
  }
}
