/*
 * Builds GamesAccountProvider objects around an Android AccountManager, which is taken from the
 * stored provider each time get() is called.
 */
package com.sylemex.shadow.common.authentication;

import android.accounts.AccountManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamesAccountProvider_Factory implements Factory<GamesAccountProvider> {
  private final Provider<AccountManager> accountManagerProvider;

  public GamesAccountProvider_Factory(
      Provider<AccountManager> accountManagerProvider) {
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public GamesAccountProvider get() {
    // The AccountManager is fetched here, not in the constructor, so it is resolved only when an
    // instance is asked for.
    return new GamesAccountProvider(accountManagerProvider.get());
  }

  public static GamesAccountProvider_Factory create(
      Provider<AccountManager> accountManagerProvider) {
    return new GamesAccountProvider_Factory(accountManagerProvider);
  }
}
