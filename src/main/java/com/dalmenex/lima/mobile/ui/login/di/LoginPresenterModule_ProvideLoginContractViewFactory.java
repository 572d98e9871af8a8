/*
 * Adapts the module's view method to a Dagger Factory. Both get and the static proxy return the
 * module's stored view, checked for null. Because the module holds a single view, every call
 * yields the same activity, so no caching is needed.
 */
package com.dalmenex.lima.mobile.ui.login.di;

import com.dalmenex.lima.ui.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginPresenterModule_ProvideLoginContractViewFactory implements Factory<LoginContract.View> {
  private final LoginPresenterModule module;

  public LoginPresenterModule_ProvideLoginContractViewFactory(LoginPresenterModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    // A module built with a null view makes this throw NullPointerException the first time a
    // presenter is created.
    return Preconditions.checkNotNull(module.provideLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LoginPresenterModule_ProvideLoginContractViewFactory create(LoginPresenterModule module) {
    return new LoginPresenterModule_ProvideLoginContractViewFactory(module);
  }

  /** Proxies {@link LoginPresenterModule#provideLoginContractView()}. */
  public static LoginContract.View proxyProvideLoginContractView(LoginPresenterModule instance) {
    return Preconditions.checkNotNull(instance.provideLoginContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
