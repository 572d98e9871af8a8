/*
 * Sets the presenter field of an existing MusicAlbumsFragment. injectMembers asks the provider for
 * a presenter once per call and writes it with injectPresenter, which MusicAlbumsFragment_Factory
 * also calls right after constructing a fragment.
 */
package com.dalmenex.lima.mobile.ui.music;

import com.dalmenex.lima.ui.music.albums.MusicAlbumsContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicAlbumsFragment_MembersInjector implements MembersInjector<MusicAlbumsFragment> {
  private final Provider<MusicAlbumsContract.Presenter> presenterProvider;

  public MusicAlbumsFragment_MembersInjector(
      Provider<MusicAlbumsContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MusicAlbumsFragment> create(
      Provider<MusicAlbumsContract.Presenter> presenterProvider) {
    return new MusicAlbumsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MusicAlbumsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Overwrites any presenter already set, without checks.
   */
  public static void injectPresenter(MusicAlbumsFragment instance,
      MusicAlbumsContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
