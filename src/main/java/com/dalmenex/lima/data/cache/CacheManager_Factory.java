/*
 * Dagger factory that constructs a CacheManager directly through its constructor, with no module
 * involved. It draws the cache RPC wrapper and the PreferencesHelper from two providers.
 */
package com.dalmenex.lima.data.cache;

import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManager_Factory implements Factory<CacheManager> {
  private final Provider<RxCoreCacheDataSourceRpc> coreCacheDataSourceRpcProvider;
  private final Provider<PreferencesHelper> preferenceHelperProvider;

  public CacheManager_Factory(Provider<RxCoreCacheDataSourceRpc> coreCacheDataSourceRpcProvider, Provider<PreferencesHelper> preferenceHelperProvider) {
    this.coreCacheDataSourceRpcProvider = coreCacheDataSourceRpcProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public CacheManager get() {
    // Arguments are pulled from the providers in constructor order, cache RPC first, then
    // preferences. Each get() returns a new CacheManager, and no null check is made.
    return new CacheManager(coreCacheDataSourceRpcProvider.get(), preferenceHelperProvider.get());
  }

  public static CacheManager_Factory create(Provider<RxCoreCacheDataSourceRpc> coreCacheDataSourceRpcProvider, Provider<PreferencesHelper> preferenceHelperProvider) {
    return new CacheManager_Factory(coreCacheDataSourceRpcProvider, preferenceHelperProvider);
  }
}
