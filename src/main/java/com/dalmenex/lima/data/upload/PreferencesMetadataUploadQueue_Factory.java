/*
 * Builds PreferencesMetadataUploadQueue instances for Dagger. It reads SharedPreferences from the
 * held provider only when get is called, not when the factory is constructed.
 */
package com.dalmenex.lima.data.upload;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesMetadataUploadQueue_Factory implements Factory<PreferencesMetadataUploadQueue> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PreferencesMetadataUploadQueue_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PreferencesMetadataUploadQueue get() {
    // Each call creates a new queue and asks the provider again, so this factory caches no
    // instance; any reuse is left to whatever wraps it.
    return new PreferencesMetadataUploadQueue(sharedPreferencesProvider.get());
  }

  public static PreferencesMetadataUploadQueue_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PreferencesMetadataUploadQueue_Factory(sharedPreferencesProvider);
  }
}
