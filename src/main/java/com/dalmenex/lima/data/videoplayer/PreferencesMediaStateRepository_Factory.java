/*
 * Creates PreferencesMediaStateRepository objects on demand, reading SharedPreferences from its
 * provider only when get runs.
 */
package com.dalmenex.lima.data.videoplayer;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesMediaStateRepository_Factory implements Factory<PreferencesMediaStateRepository> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesMediaStateRepository_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesMediaStateRepository get() {
    // A new repository is built on every call, and the factory keeps only the provider, not any
    // result.
    return new PreferencesMediaStateRepository(sharedPreferencesProvider.get());
  }

  public static PreferencesMediaStateRepository_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesMediaStateRepository_Factory(sharedPreferencesProvider);
  }
}
