/*
 * Turns a LoginPresenter into the LoginContract.Presenter chosen by a LoginActivityModule's
 * provideLoginPresenter. The instance method get pulls a presenter from the stored provider on
 * each call, while the static proxy does the same with a presenter the caller already has. Both
 * throw NullPointerException when the module returns null.
 */
package com.sylemex.shadow.ui.login.di;

import com.sylemex.shadow.ui.login.LoginContract;
import com.sylemex.shadow.ui.login.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvideLoginPresenterFactory implements Factory<LoginContract.Presenter> {
  private final LoginActivityModule module;

  private final Provider<LoginPresenter> loginPresenterProvider;

  public LoginActivityModule_ProvideLoginPresenterFactory(
      LoginActivityModule module,
      Provider<LoginPresenter> loginPresenterProvider) {
    this.module = module;
    this.loginPresenterProvider = loginPresenterProvider;
  }

  @Override
  public LoginContract.Presenter get() {
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(loginPresenterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginActivityModule_ProvideLoginPresenterFactory create(
      LoginActivityModule module,
      Provider<LoginPresenter> loginPresenterProvider) {
    return new LoginActivityModule_ProvideLoginPresenterFactory(module, loginPresenterProvider);
  }

  /**
   * DaggerLoginActivityComponent.getPresenter calls this with a LoginPresenter it builds itself
   * instead of going through a provider.
   */
  public static LoginContract.Presenter proxyProvideLoginPresenter(
      LoginActivityModule instance, LoginPresenter loginPresenter) {
    return Preconditions.checkNotNull(
        instance.provideLoginPresenter(loginPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
