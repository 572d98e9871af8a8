/*
 * Sets a MusicPlayerActivity's presenter field from a provider. injectMembers asks the provider
 * for a presenter on each call and stores it through injectPresenter. injectPresenter can also be
 * called directly with a ready presenter; it only assigns the public field and checks nothing.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import com.dalmenex.lima.ui.musicplayer.MusicPlayerContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerActivity_MembersInjector
    implements MembersInjector<MusicPlayerActivity> {
  private final Provider<MusicPlayerContract.Presenter> presenterProvider;

  public MusicPlayerActivity_MembersInjector(
      Provider<MusicPlayerContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MusicPlayerActivity> create(
      Provider<MusicPlayerContract.Presenter> presenterProvider) {
    return new MusicPlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MusicPlayerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MusicPlayerActivity instance,
      MusicPlayerContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
