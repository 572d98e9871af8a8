/*
 * Supplies RxCoreCacheDataSourceRpc instances for injection: each get call asks
 * cacheDataSourceProvider for a CoreCacheDataSource and wraps it in a new
 * RxCoreCacheDataSourceRpc, and the static create method builds the factory from a provider.
 */
package com.dalmenex.lima.corerx.rpc.cache;

import com.valrotor.core.rpc.cache.CoreCacheDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxCoreCacheDataSourceRpc_Factory implements Factory<RxCoreCacheDataSourceRpc> {
  private final Provider<CoreCacheDataSource> cacheDataSourceProvider;

  public RxCoreCacheDataSourceRpc_Factory(
      Provider<CoreCacheDataSource> cacheDataSourceProvider) {
    this.cacheDataSourceProvider = cacheDataSourceProvider;
  }

  @Override
  public RxCoreCacheDataSourceRpc get() {
    return new RxCoreCacheDataSourceRpc(cacheDataSourceProvider.get());
  }

  public static RxCoreCacheDataSourceRpc_Factory create(
      Provider<CoreCacheDataSource> cacheDataSourceProvider) {
    return new RxCoreCacheDataSourceRpc_Factory(cacheDataSourceProvider);
  }
}
