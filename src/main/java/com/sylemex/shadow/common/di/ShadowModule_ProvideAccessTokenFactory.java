/*
 * Supplies the access-token Preference<String> by passing an RxSharedPreferences object from its
 * provider to the module's provideAccessToken method. The get method resolves the preferences
 * store on each call, and the static proxy takes one directly; both paths reject a null Preference
 * with NullPointerException.
 */
package com.sylemex.shadow.common.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShadowModule_ProvideAccessTokenFactory implements Factory<Preference<String>> {
  private final ShadowModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ShadowModule_ProvideAccessTokenFactory(ShadowModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  /**
   * The module is called again on every get, so whether callers share one Preference object
   * depends on the module and the provider.
   */
  @Override
  public Preference<String> get() {
    return Preconditions.checkNotNull(
        module.provideAccessToken(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShadowModule_ProvideAccessTokenFactory create(ShadowModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new ShadowModule_ProvideAccessTokenFactory(module, prefsProvider);
  }

  /**
   * Same null check as get, with the RxSharedPreferences passed in by the caller.
   */
  public static Preference<String> proxyProvideAccessToken(
      ShadowModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideAccessToken(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
