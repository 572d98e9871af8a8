/*
 * Produces PreferencesHelper for Dagger by resolving SharedPreferences from its provider and
 * passing it to ApplicationModule.providePreferencesHelper. get and proxyProvidePreferencesHelper
 * run the same module call and null check. get resolves the argument itself, while the proxy takes
 * it from the caller.
 */
package com.dalmenex.lima.di;

import android.content.SharedPreferences;

import com.dalmenex.lima.data.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
  private final ApplicationModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationModule_ProvidePreferencesHelperFactory(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    // SharedPreferences is requested again on each get, and a null PreferencesHelper throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePreferencesHelper(sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module and provider without resolving either, so nothing is built until get is
   * called.
   */
  public static ApplicationModule_ProvidePreferencesHelperFactory create(ApplicationModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationModule_ProvidePreferencesHelperFactory(module, sharedPreferencesProvider);
  }

  public static PreferencesHelper proxyProvidePreferencesHelper(ApplicationModule instance, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.providePreferencesHelper(sharedPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
