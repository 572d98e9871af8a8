/*
 * Adapts the module's navigator method to a Dagger Factory. get calls the module every time, so
 * each call yields a new LoginNavigator unless a caching provider wraps this factory. Both get and
 * the static proxy throw NullPointerException on a null result.
 */
package com.dalmenex.lima.mobile.ui.login.di;

import com.dalmenex.lima.ui.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProvideLoginContractNavigatorFactory implements Factory<LoginContract.Navigator> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideLoginContractNavigatorFactory(LoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.Navigator get() {
    // Nothing is cached here; DaggerLoginComponent wraps this factory in DoubleCheck.
    return Preconditions.checkNotNull(module.provideLoginContractNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPresenterModule_ProvideLoginContractNavigatorFactory create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProvideLoginContractNavigatorFactory(module);
  }

  /** Proxies {@link LoginPresenterModule#provideLoginContractNavigator()}. */
  public static LoginContract.Navigator proxyProvideLoginContractNavigator(LoginPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginContractNavigator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
