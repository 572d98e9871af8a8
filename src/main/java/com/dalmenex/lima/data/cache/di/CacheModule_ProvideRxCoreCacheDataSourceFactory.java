/*
 * Dagger factory that obtains an RxCoreCacheDataSourceRpc from CacheModule, handing it the
 * CoreCacheDataSource supplied by coreNodeDataSourceProvider. Both get() and the static proxy turn
 * a null result from the module into a NullPointerException, because the @Provides method is not
 * marked @Nullable.
 */
package com.dalmenex.lima.data.cache.di;

import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc;
import com.valrotor.core.rpc.cache.CoreCacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideRxCoreCacheDataSourceFactory implements Factory<RxCoreCacheDataSourceRpc> {
  private final CacheModule module;
  private final Provider<CoreCacheDataSource> coreNodeDataSourceProvider;

  public CacheModule_ProvideRxCoreCacheDataSourceFactory(CacheModule module, Provider<CoreCacheDataSource> coreNodeDataSourceProvider) {
    this.module = module;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public RxCoreCacheDataSourceRpc get() {
    // The data source is resolved on each call, so every get() runs the module method again.
    RxCoreCacheDataSourceRpc provided = module.provideRxCoreCacheDataSource(coreNodeDataSourceProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static CacheModule_ProvideRxCoreCacheDataSourceFactory create(CacheModule module, Provider<CoreCacheDataSource> coreNodeDataSourceProvider) {
    return new CacheModule_ProvideRxCoreCacheDataSourceFactory(module, coreNodeDataSourceProvider);
  }

  /** Proxies {@link CacheModule#provideRxCoreCacheDataSource(CoreCacheDataSource)}. */
  public static RxCoreCacheDataSourceRpc proxyProvideRxCoreCacheDataSource(CacheModule instance, CoreCacheDataSource coreNodeDataSource) {
    // Applies the same null check as get(), for callers that pass the module and
    // CoreCacheDataSource directly.
    return Preconditions.checkNotNull(instance.provideRxCoreCacheDataSource(coreNodeDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
