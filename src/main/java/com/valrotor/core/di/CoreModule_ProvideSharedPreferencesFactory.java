/*
 * Supplies SharedPreferences by calling CoreModule.provideSharedPreferences on every get(), with
 * no caching, and throws a NullPointerException if the module returns null.
 * proxyProvideSharedPreferences applies the same check for a caller that holds a module but no
 * factory.
 */
package com.valrotor.core.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CoreModule module;

  public CoreModule_ProvideSharedPreferencesFactory(CoreModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return Preconditions.checkNotNull(module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideSharedPreferencesFactory create(CoreModule module) {
    return new CoreModule_ProvideSharedPreferencesFactory(module);
  }

  public static SharedPreferences proxyProvideSharedPreferences(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
