/*
 * Turns a SharedPreferences from its provider into a PreferencesHelper through the module on each
 * get. The module's result must be non-null; otherwise a NullPointerException is thrown.
 */
package com.valrotor.core.di;

import android.content.SharedPreferences;

import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final CoreModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public CoreModule_ProvidePreferencesHelperFactory(CoreModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    // sharedPreferencesProvider.get() runs first on every call, so a failure in the provider
    // surfaces here before the module is reached.
    return Preconditions.checkNotNull(module.providePreferencesHelper(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvidePreferencesHelperFactory create(CoreModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new CoreModule_ProvidePreferencesHelperFactory(module, sharedPreferencesProvider);
  }

  // Static variant that takes a SharedPreferences directly. The same non-null rule applies.
  public static PreferencesHelper proxyProvidePreferencesHelper(CoreModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providePreferencesHelper(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
