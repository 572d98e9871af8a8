/*
 * Dagger factory that obtains a CacheManager from CacheModule's provideCacheManager. It passes the
 * method an RxCoreCacheDataSourceRpc and a PreferencesHelper, each taken from its own provider.
 * Unlike a plain constructor factory, it checks the module's result and throws
 * NullPointerException on null, because the @Provides method is not @Nullable. The static proxy
 * applies the same check for callers that supply the arguments themselves.
 */
package com.dalmenex.lima.data.cache.di;

import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc;
import com.dalmenex.lima.data.cache.CacheManager;
import com.valrotor.core.preferences.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
  private final CacheModule module;
  private final Provider<RxCoreCacheDataSourceRpc> rxCoreCacheDataSourceRpcProvider;
  private final Provider<PreferencesHelper> preferenceHelperProvider;

  public CacheModule_ProvideCacheManagerFactory(CacheModule module, Provider<RxCoreCacheDataSourceRpc> rxCoreCacheDataSourceRpcProvider, Provider<PreferencesHelper> preferenceHelperProvider) {
    this.module = module;
    this.rxCoreCacheDataSourceRpcProvider = rxCoreCacheDataSourceRpcProvider;
    this.preferenceHelperProvider = preferenceHelperProvider;
  }

  @Override
  public CacheManager get() {
    // Both providers are queried on every call, so the module method runs again each time with
    // freshly resolved arguments.
    CacheManager provided = module.provideCacheManager(rxCoreCacheDataSourceRpcProvider.get(), preferenceHelperProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static CacheModule_ProvideCacheManagerFactory create(CacheModule module, Provider<RxCoreCacheDataSourceRpc> rxCoreCacheDataSourceRpcProvider, Provider<PreferencesHelper> preferenceHelperProvider) {
    return new CacheModule_ProvideCacheManagerFactory(module, rxCoreCacheDataSourceRpcProvider, preferenceHelperProvider);
  }

  /** Proxies {@link CacheModule#provideCacheManager(RxCoreCacheDataSourceRpc, PreferencesHelper)}. */
  public static CacheManager proxyProvideCacheManager(CacheModule instance, RxCoreCacheDataSourceRpc rxCoreCacheDataSourceRpc, PreferencesHelper preferenceHelper) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null. Otherwise it returns the value unchanged.
    return Preconditions.checkNotNull(instance.provideCacheManager(rxCoreCacheDataSourceRpc, preferenceHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
