/*
 * Builds a BeyondPreferencesHelper for the object graph from a SharedPreferences provider. The
 * provider is held but not used until get is called.
 */
package com.sylemex.shadow.common.data.preferences;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeyondPreferencesHelper_Factory implements Factory<BeyondPreferencesHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public BeyondPreferencesHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public BeyondPreferencesHelper get() {
    // The SharedPreferences are fetched only here, not in the constructor, so every get call
    // resolves the provider again and constructs a new helper.
    return new BeyondPreferencesHelper(sharedPreferencesProvider.get());
  }

  public static BeyondPreferencesHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new BeyondPreferencesHelper_Factory(sharedPreferencesProvider);
  }
}
