/*
 * Dagger members injector that sets GamesFragment.presenter. DaggerGamesFragmentComponent calls
 * its static injectPresenter directly rather than building an instance.
 */
package com.sylemex.shadow.games.ui.games;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamesFragment_MembersInjector implements MembersInjector<GamesFragment> {
  private final Provider<GamesContract.Presenter> presenterProvider;

  public GamesFragment_MembersInjector(Provider<GamesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GamesFragment> create(Provider<GamesContract.Presenter> presenterProvider) {
    return new GamesFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GamesFragment instance) {
    // Takes one presenter from the provider for each fragment injected.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GamesFragment instance, GamesContract.Presenter presenter) {
    // The field is written directly, so presenter must not be private.
    instance.presenter = presenter;
  }
}
