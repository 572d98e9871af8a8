/*
 * Produces CoreNodeDataSource for injection by passing the ICoreRequestManager from its provider
 * to the module on every get. Nothing is cached, so each call invokes the module again.
 */
package com.valrotor.core.di;

import com.valrotor.core.ICoreRequestManager;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CoreModule_ProvideCoreNodeDataSourceFactory implements Factory<CoreNodeDataSource> {
  private final CoreModule module;

  private final Provider<ICoreRequestManager> requestManagerProvider;

  public CoreModule_ProvideCoreNodeDataSourceFactory(CoreModule module,
      Provider<ICoreRequestManager> requestManagerProvider) {
    this.module = module;
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public CoreNodeDataSource get() {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.provideCoreNodeDataSource(requestManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CoreModule_ProvideCoreNodeDataSourceFactory create(CoreModule module,
      Provider<ICoreRequestManager> requestManagerProvider) {
    return new CoreModule_ProvideCoreNodeDataSourceFactory(module, requestManagerProvider);
  }

  // Static path for callers that already hold a request manager. The same null rule applies.
  public static CoreNodeDataSource proxyProvideCoreNodeDataSource(CoreModule instance,
      ICoreRequestManager requestManager) {
    return Preconditions.checkNotNull(instance.provideCoreNodeDataSource(requestManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
