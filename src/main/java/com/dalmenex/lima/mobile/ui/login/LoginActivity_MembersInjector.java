/*
 * Writes the navigator and presenter into LoginActivity's public fields, taking each from its
 * Provider at injection time. injectMembers fetches the navigator first, then the presenter. The
 * static inject methods let a component assign values it has already obtained, which is how
 * DaggerLoginComponent uses them.
 */
package com.dalmenex.lima.mobile.ui.login;

import com.dalmenex.lima.ui.login.LoginContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginContract.Navigator> loginNavigatorProvider;

  private final Provider<LoginContract.Presenter> loginPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginContract.Navigator> loginNavigatorProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider) {
    this.loginNavigatorProvider = loginNavigatorProvider;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginContract.Navigator> loginNavigatorProvider,
      Provider<LoginContract.Presenter> loginPresenterProvider) {
    return new LoginActivity_MembersInjector(loginNavigatorProvider, loginPresenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Each call to injectMembers calls get again, so whether the same instance comes back depends
    // on the provider, such as one wrapped in DoubleCheck.
    injectLoginNavigator(instance, loginNavigatorProvider.get());
    injectLoginPresenter(instance, loginPresenterProvider.get());
  }

  public static void injectLoginNavigator(LoginActivity instance,
      LoginContract.Navigator loginNavigator) {
    instance.loginNavigator = loginNavigator;
  }

  public static void injectLoginPresenter(LoginActivity instance,
      LoginContract.Presenter loginPresenter) {
    instance.loginPresenter = loginPresenter;
  }
}
