/*
 * Fills the two fields a PlayerActivity needs: presenter and mSharedPref. injectMembers takes one
 * value from each stored provider per call and assigns them through the static setters.
 * DaggerPlayerComponent also calls those setters directly with values it obtains itself.
 */
package com.sylemex.shadow.ui.player;

import com.sylemex.shadow.common.utils.SharedPrefHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerContract.Presenter> presenterProvider;

  private final Provider<SharedPrefHelper> mSharedPrefProvider;

  public PlayerActivity_MembersInjector(
      Provider<PlayerContract.Presenter> presenterProvider,
      Provider<SharedPrefHelper> mSharedPrefProvider) {
    this.presenterProvider = presenterProvider;
    this.mSharedPrefProvider = mSharedPrefProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<PlayerContract.Presenter> presenterProvider,
      Provider<SharedPrefHelper> mSharedPrefProvider) {
    return new PlayerActivity_MembersInjector(presenterProvider, mSharedPrefProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    // The presenter is set before the shared preference helper, and each provider is queried once
    // per injection, so repeated injections receive whatever new or shared values those providers
    // hand out.
    injectPresenter(instance, presenterProvider.get());
    injectMSharedPref(instance, mSharedPrefProvider.get());
  }

  public static void injectPresenter(PlayerActivity instance,
      PlayerContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectMSharedPref(PlayerActivity instance,
      SharedPrefHelper mSharedPref) {
    instance.mSharedPref = mSharedPref;
  }
}
