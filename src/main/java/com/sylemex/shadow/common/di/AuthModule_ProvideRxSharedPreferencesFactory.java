/*
 * Supplies the RxSharedPreferences that AuthModule builds from an Android Context. get resolves
 * the Context on each call and hands it to provideRxSharedPreferences. The static proxy does the
 * same for a Context passed in. Its output is the type the access token factory takes as input.
 */
package com.sylemex.shadow.common.di;

import android.content.Context;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideRxSharedPreferencesFactory
    implements Factory<RxSharedPreferences> {
  private final AuthModule module;

  /**
   * Resolved lazily in get, so the Context is obtained only when preferences are actually
   * requested.
   */
  private final Provider<Context> contextProvider;

  public AuthModule_ProvideRxSharedPreferencesFactory(
      AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RxSharedPreferences get() {
    return Preconditions.checkNotNull(
        module.provideRxSharedPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideRxSharedPreferencesFactory create(
      AuthModule module, Provider<Context> contextProvider) {
    return new AuthModule_ProvideRxSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * Same null check as get, but the caller supplies the Context instead of a provider.
   */
  public static RxSharedPreferences proxyProvideRxSharedPreferences(
      AuthModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideRxSharedPreferences(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
