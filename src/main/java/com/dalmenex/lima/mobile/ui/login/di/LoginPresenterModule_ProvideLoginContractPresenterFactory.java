/*
 * Adapts the module's presenter method to a Dagger Factory. get first obtains a LoginPresenter
 * from the given provider, then passes it through the module, which returns it as the contract
 * type. Sharing depends on that provider; in DaggerLoginComponent it is an uncached factory, so
 * the reuse comes from the DoubleCheck around this factory. The static proxy does the same for a
 * presenter the caller supplies, and both throw NullPointerException on a null result.
 */
package com.dalmenex.lima.mobile.ui.login.di;

import com.dalmenex.lima.ui.login.LoginContract;
import com.dalmenex.lima.ui.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginPresenterModule_ProvideLoginContractPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginPresenterModule module;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginPresenterModule_ProvideLoginContractPresenterFactory(LoginPresenterModule module, Provider<LoginPresenter> loginPresenterProvider) {
    this.module = module;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    // The inner provider's get runs first and builds the presenter with its dependencies, before
    // the module receives it.
    return Preconditions.checkNotNull(module.provideLoginContractPresenter(loginPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPresenterModule_ProvideLoginContractPresenterFactory create(LoginPresenterModule module, Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginPresenterModule_ProvideLoginContractPresenterFactory(module, loginPresenterProvider);
  }

  /** Proxies {@link LoginPresenterModule#provideLoginContractPresenter(LoginPresenter)}. */
  public static LoginContract.Presenter proxyProvideLoginContractPresenter(LoginPresenterModule instance, LoginPresenter loginPresenter) {
    return Preconditions.checkNotNull(instance.provideLoginContractPresenter(loginPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
