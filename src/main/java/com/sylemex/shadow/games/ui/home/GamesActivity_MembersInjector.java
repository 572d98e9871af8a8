/*
 * Fills the presenter field of a GamesActivity. injectMembers fetches one presenter from the
 * Provider per call, while DaggerGameActivityComponent calls the static injectPresenter directly
 * with its own presenter.
 */
package com.sylemex.shadow.games.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamesActivity_MembersInjector implements MembersInjector<GamesActivity> {
  private final Provider<HomeContract.Presenter> presenterProvider;

  public GamesActivity_MembersInjector(Provider<HomeContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GamesActivity> create(Provider<HomeContract.Presenter> presenterProvider) {
    return new GamesActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GamesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GamesActivity instance, HomeContract.Presenter presenter) {
    // Assigns the field directly, so any earlier presenter is replaced.
    instance.presenter = presenter;
  }
}
