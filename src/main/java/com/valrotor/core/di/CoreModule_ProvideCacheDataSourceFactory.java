/*
 * Supplies CoreCacheDataSource for injection; the module builds it from an ICoreRequestManager.
 * Each get asks the provider for a request manager and hands it to the module, so whether that
 * instance is shared depends on the provider. A null from the module fails with
 * NullPointerException.
 */
package com.valrotor.core.di;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.cache.CoreCacheDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCacheDataSourceFactory implements Factory<CoreCacheDataSource> {
  private final CoreModule module;

  private final Provider<ICoreRequestManager> coreRequestManagerProvider;

  public CoreModule_ProvideCacheDataSourceFactory(CoreModule module,
      Provider<ICoreRequestManager> coreRequestManagerProvider) {
    this.module = module;
    this.coreRequestManagerProvider = coreRequestManagerProvider;
  }

  @Override
  public CoreCacheDataSource get() {
    return Preconditions.checkNotNull(module.provideCacheDataSource(coreRequestManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideCacheDataSourceFactory create(CoreModule module,
      Provider<ICoreRequestManager> coreRequestManagerProvider) {
    return new CoreModule_ProvideCacheDataSourceFactory(module, coreRequestManagerProvider);
  }

  // Skips the provider for callers that already hold an ICoreRequestManager, but keeps the same
  // null check.
  public static CoreCacheDataSource proxyProvideCacheDataSource(CoreModule instance,
      ICoreRequestManager coreRequestManager) {
    return Preconditions.checkNotNull(instance.provideCacheDataSource(coreRequestManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
