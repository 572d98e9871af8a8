/*
 * Supplies AccountModule's AccountProvider, which the module builds from an AccountManager. get
 * resolves that manager from its provider on each call and passes it to the module. The static
 * proxy takes a manager that is already resolved. Both throw NullPointerException if the module
 * returns null.
 */
package com.sylemex.shadow.common.di;

import android.accounts.AccountManager;

import com.sylemex.shadow.common.authentication.AccountProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccountModule_GetAccountProviderFactory implements Factory<AccountProvider> {
  private final AccountModule module;

  /**
   * Resolved inside get rather than in the constructor, so the manager is taken from the graph at
   * the moment a provider is requested.
   */
  private final Provider<AccountManager> accountManagerProvider;

  public AccountModule_GetAccountProviderFactory(
      AccountModule module, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public AccountProvider get() {
    return Preconditions.checkNotNull(
        module.getAccountProvider(accountManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AccountModule_GetAccountProviderFactory create(
      AccountModule module, Provider<AccountManager> accountManagerProvider) {
    return new AccountModule_GetAccountProviderFactory(module, accountManagerProvider);
  }

  /**
   * Bypasses the provider and uses the given manager, but still fails if the module returns null.
   */
  public static AccountProvider proxyGetAccountProvider(
      AccountModule instance, AccountManager accountManager) {
    return Preconditions.checkNotNull(
        instance.getAccountProvider(accountManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
