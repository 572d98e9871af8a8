/*
 * Supplies PreferencesHelper objects by taking SharedPreferences from its provider and passing
 * them to the module's getPreferencesHelper method. The get method resolves SharedPreferences
 * afresh on every call, and the static proxy accepts an already-resolved SharedPreferences object;
 * both paths turn a null result into a NullPointerException.
 */
package com.sylemex.shadow.common.di;

import android.content.SharedPreferences;

import com.sylemex.shadow.common.data.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_GetPreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final PreferencesModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesModule_GetPreferencesHelperFactory(PreferencesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * The provider is read before the module is called, so if the provider fails, the module method
   * never runs; a null helper fails here rather than later at a use site.
   */
  @Override
  public PreferencesHelper get() {
    return Preconditions.checkNotNull(
        module.getPreferencesHelper(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PreferencesModule_GetPreferencesHelperFactory create(PreferencesModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesModule_GetPreferencesHelperFactory(module, sharedPreferencesProvider);
  }

  /**
   * Same contract as get, with the SharedPreferences supplied by the caller instead of the stored
   * provider.
   */
  public static PreferencesHelper proxyGetPreferencesHelper(PreferencesModule instance,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(
        instance.getPreferencesHelper(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
