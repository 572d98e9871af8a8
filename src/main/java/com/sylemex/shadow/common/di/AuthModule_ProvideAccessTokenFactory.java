/*
 * Supplies the string Preference that AuthModule derives from RxSharedPreferences for the access
 * token. get takes the RxSharedPreferences from prefsProvider on each call and hands them to
 * provideAccessToken. The static proxy does the same with an instance passed in. A null from the
 * module throws NullPointerException.
 */
package com.sylemex.shadow.common.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthModule_ProvideAccessTokenFactory
    implements Factory<Preference<String>> {
  private final AuthModule module;

  /**
   * Source of the RxSharedPreferences handed to the module; it is resolved lazily in get, not at
   * construction.
   */
  private final Provider<RxSharedPreferences> prefsProvider;

  public AuthModule_ProvideAccessTokenFactory(
      AuthModule module, Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public Preference<String> get() {
    return Preconditions.checkNotNull(
        module.provideAccessToken(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AuthModule_ProvideAccessTokenFactory create(
      AuthModule module, Provider<RxSharedPreferences> prefsProvider) {
    return new AuthModule_ProvideAccessTokenFactory(module, prefsProvider);
  }

  public static Preference<String> proxyProvideAccessToken(
      AuthModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideAccessToken(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
