package com.dalmenex.lima.mobile.ui.di;

import android.content.SharedPreferences;

import com.dalmenex.lima.data.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for the PreferencesHelper binding. Each get() first obtains a SharedPreferences from the
 * injected provider and then passes it to ApplicationTestModule.providePreferencesHelper, so the
 * dependency is resolved at call time rather than at construction.
 */
public final class ApplicationTestModule_ProvidePreferencesHelperFactory
    implements Factory<PreferencesHelper> {
  private final ApplicationTestModule module;
  /**
   * Supplies the SharedPreferences dependency; it is queried on each get() and never in the
   * constructor.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ApplicationTestModule_ProvidePreferencesHelperFactory(
      ApplicationTestModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesHelper get() {
    // The preferences are fetched before the module call; a null helper from the module makes
    // checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePreferencesHelper(sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationTestModule_ProvidePreferencesHelperFactory create(
      ApplicationTestModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ApplicationTestModule_ProvidePreferencesHelperFactory(
        module, sharedPreferencesProvider);
  }

  /** Proxies {@link ApplicationTestModule#providePreferencesHelper(SharedPreferences)}. */
  public static PreferencesHelper proxyProvidePreferencesHelper(
      ApplicationTestModule instance, SharedPreferences sharedPreferences) {
    // Skips the provider and uses the caller's SharedPreferences directly, with the same null
    // check.
    return Preconditions.checkNotNull(
        instance.providePreferencesHelper(sharedPreferences),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
