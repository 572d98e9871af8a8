/*
 * Supplies the gap-URL Preference<String> by passing an RxSharedPreferences object from its
 * provider to the module's provideGapUrl method. The get method resolves the store on each call,
 * and the static proxy takes one directly; both reject a null Preference.
 */
package com.sylemex.shadow.common.di;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShadowModule_ProvideGapUrlFactory implements Factory<Preference<String>> {
  private final ShadowModule module;

  private final Provider<RxSharedPreferences> prefsProvider;

  public ShadowModule_ProvideGapUrlFactory(ShadowModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  /**
   * This shares the type Preference<String> with the access-token factory, so the two are told
   * apart only by which module method is called.
   */
  @Override
  public Preference<String> get() {
    return Preconditions.checkNotNull(
        module.provideGapUrl(prefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ShadowModule_ProvideGapUrlFactory create(ShadowModule module,
      Provider<RxSharedPreferences> prefsProvider) {
    return new ShadowModule_ProvideGapUrlFactory(module, prefsProvider);
  }

  /**
   * Same contract as get, with the preferences store passed in by the caller.
   */
  public static Preference<String> proxyProvideGapUrl(
      ShadowModule instance, RxSharedPreferences prefs) {
    return Preconditions.checkNotNull(
        instance.provideGapUrl(prefs),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
