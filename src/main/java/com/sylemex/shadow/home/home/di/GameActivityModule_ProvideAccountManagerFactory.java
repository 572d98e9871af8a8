/*
 * Supplies an AccountManager by passing the Context from contextProvider into
 * GameActivityModule.provideAccountManager, and turns a null result into a NullPointerException
 * carrying the @Provides message.
 */
package com.sylemex.shadow.home.home.di;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GameActivityModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
  private final GameActivityModule module;

  private final Provider<Context> contextProvider;

  public GameActivityModule_ProvideAccountManagerFactory(GameActivityModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Nothing is cached: each call asks the provider for a Context again and runs the module method
   * again.
   */
  @Override
  public AccountManager get() {
    return Preconditions.checkNotNull(
        module.provideAccountManager(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GameActivityModule_ProvideAccountManagerFactory create(GameActivityModule module,
      Provider<Context> contextProvider) {
    return new GameActivityModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  /**
   * Performs the same module call and null check for a caller that already holds the module and
   * Context, without using a provider.
   */
  public static AccountManager proxyProvideAccountManager(GameActivityModule instance,
      Context context) {
    return Preconditions.checkNotNull(
        instance.provideAccountManager(context), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
