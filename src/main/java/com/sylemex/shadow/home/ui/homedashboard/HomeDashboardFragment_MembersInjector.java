/*
 * Sets the presenter field of a HomeDashboardFragment from a Provider: injectMembers calls the
 * provider once per call and hands the result to the static injectPresenter, which does the plain
 * assignment and can also be called directly with a presenter already obtained.
 */
package com.sylemex.shadow.home.ui.homedashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeDashboardFragment_MembersInjector implements MembersInjector<HomeDashboardFragment> {
  private final Provider<HomeDashboardContract.Presenter> presenterProvider;

  public HomeDashboardFragment_MembersInjector(Provider<HomeDashboardContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeDashboardFragment> create(Provider<HomeDashboardContract.Presenter> presenterProvider) {
    return new HomeDashboardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeDashboardFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HomeDashboardFragment instance,
      HomeDashboardContract.Presenter presenter) {
    // A direct field write, so the fragment's presenter field cannot be private.
    instance.presenter = presenter;
  }
}
