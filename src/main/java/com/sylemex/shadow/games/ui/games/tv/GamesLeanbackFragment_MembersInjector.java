/*
 * Fills the presenter field of a GamesLeanbackFragment. injectMembers takes one presenter from the
 * Provider per call and passes it to the static injectPresenter, which a component can also call
 * with a presenter it already holds.
 */
package com.sylemex.shadow.games.ui.games.tv;

import com.sylemex.shadow.games.ui.games.GamesContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GamesLeanbackFragment_MembersInjector implements MembersInjector<GamesLeanbackFragment> {
  private final Provider<GamesContract.Presenter> presenterProvider;

  public GamesLeanbackFragment_MembersInjector(Provider<GamesContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GamesLeanbackFragment> create(Provider<GamesContract.Presenter> presenterProvider) {
    return new GamesLeanbackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GamesLeanbackFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GamesLeanbackFragment instance, GamesContract.Presenter presenter) {
    // This is a plain field write, so a second injection replaces the earlier presenter.
    instance.presenter = presenter;
  }
}
