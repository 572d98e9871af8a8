/*
 * Creates AppPreferencesHelper for Dagger from a SharedPreferences provider; each get() fetches
 * preferences from the provider and wraps them in a new helper.
 */
package com.dalmenex.lima.data.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppPreferencesHelper_Factory implements Factory<AppPreferencesHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppPreferencesHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppPreferencesHelper get() {
    // The provider is consulted on each call, so this factory holds no helper of its own between
    // calls.
    return new AppPreferencesHelper(sharedPreferencesProvider.get());
  }

  public static AppPreferencesHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppPreferencesHelper_Factory(sharedPreferencesProvider);
  }
}
