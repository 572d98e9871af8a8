/*
 * Injects the activate presenter into an ActivateActivity: injectMembers pulls one presenter from
 * the provider and passes it to the static injectActivatePresenter, which the generated component
 * also calls directly.
 */
package com.dalmenex.lima.mobile.ui.activate;

import com.dalmenex.lima.ui.activate.ActivateContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivateActivity_MembersInjector implements MembersInjector<ActivateActivity> {
  private final Provider<ActivateContract.Presenter> activatePresenterProvider;

  public ActivateActivity_MembersInjector(
      Provider<ActivateContract.Presenter> activatePresenterProvider) {
    this.activatePresenterProvider = activatePresenterProvider;
  }

  public static MembersInjector<ActivateActivity> create(
      Provider<ActivateContract.Presenter> activatePresenterProvider) {
    return new ActivateActivity_MembersInjector(activatePresenterProvider);
  }

  @Override
  public void injectMembers(ActivateActivity instance) {
    injectActivatePresenter(instance, activatePresenterProvider.get());
  }

  public static void injectActivatePresenter(
      ActivateActivity instance, ActivateContract.Presenter activatePresenter) {
    // This is a plain field write, so the activity field must be non-private, and it overwrites
    // any presenter already set.
    instance.activatePresenter = activatePresenter;
  }
}
