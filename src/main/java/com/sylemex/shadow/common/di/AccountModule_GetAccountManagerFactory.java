/*
 * Supplies the AccountManager that AccountModule returns. The object graph uses the instance get
 * method, and the static proxy calls a module it is given directly. Both paths reject a null
 * result the same way.
 */
package com.sylemex.shadow.common.di;

import android.accounts.AccountManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AccountModule_GetAccountManagerFactory implements Factory<AccountManager> {
  private final AccountModule module;

  public AccountModule_GetAccountManagerFactory(AccountModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    // checkNotNull throws NullPointerException with this message if the module returns null, so a
    // null never reaches code that injects the manager.
    return Preconditions.checkNotNull(
        module.getAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountModule_GetAccountManagerFactory create(AccountModule module) {
    return new AccountModule_GetAccountManagerFactory(module);
  }

  /**
   * Static route for callers that already hold a module instance, with the same null check as get.
   */
  public static AccountManager proxyGetAccountManager(AccountModule instance) {
    return Preconditions.checkNotNull(
        instance.getAccountManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
