/*
 * Fills the presenter field of a HomeActivity with a value from presenterProvider. The assignment
 * writes the field directly, so the field must be reachable from this package.
 */
package com.sylemex.shadow.home.ui.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<HomeActivityContract.Presenter> presenterProvider;

  public HomeActivity_MembersInjector(Provider<HomeActivityContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<HomeActivityContract.Presenter> presenterProvider) {
    return new HomeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // A new value is pulled from the provider on each call, so injecting the same activity twice
    // assigns whatever the provider returns the second time.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeActivity instance,
      HomeActivityContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
