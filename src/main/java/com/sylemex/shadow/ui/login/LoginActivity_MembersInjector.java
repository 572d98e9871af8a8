/*
 * Sets the presenter field of a LoginActivity. injectMembers draws one presenter from the stored
 * provider on each call and hands it to the static injectPresenter, which other code can also call
 * directly with a presenter it already holds.
 */
package com.sylemex.shadow.ui.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Presenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Presenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoginActivity instance,
      LoginContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
