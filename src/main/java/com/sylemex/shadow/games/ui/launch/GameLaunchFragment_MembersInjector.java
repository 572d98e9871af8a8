/*
 * Sets the presenter field of a GameLaunchFragment. It can do this from a Provider held by an
 * injector instance, or directly through the static injectPresenter, which
 * DaggerGameLaunchFragmentComponent calls with a presenter it has already built.
 */
package com.sylemex.shadow.games.ui.launch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameLaunchFragment_MembersInjector implements MembersInjector<GameLaunchFragment> {
  private final Provider<GameLaunchContract.Presenter> presenterProvider;

  public GameLaunchFragment_MembersInjector(
      Provider<GameLaunchContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GameLaunchFragment> create(
      Provider<GameLaunchContract.Presenter> presenterProvider) {
    return new GameLaunchFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GameLaunchFragment instance) {
    // Each injectMembers call asks the Provider again, so whether fragments share a presenter
    // depends on the Provider passed in.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GameLaunchFragment instance,
      GameLaunchContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
