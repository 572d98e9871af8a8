/*
 * Turns NodeRepositoryModule.provideRxCoreNodeDataSource into a Dagger Factory: given a provider
 * of the core's CoreNodeDataSource, each get() resolves it and has the module wrap it in a new
 * RxCoreNodeDataSourceRpc. The static proxy performs the same wrap on a CoreNodeDataSource the
 * caller already holds, skipping the provider.
 */
package com.dalmenex.lima.data.repository.di;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NodeRepositoryModule_ProvideRxCoreNodeDataSourceFactory implements Factory<RxCoreNodeDataSourceRpc> {
  private final NodeRepositoryModule module;

  /**
   * Resolved only inside get(), never at construction.
   */
  private final Provider<CoreNodeDataSource> coreNodeDataSourceProvider;

  public NodeRepositoryModule_ProvideRxCoreNodeDataSourceFactory(NodeRepositoryModule module,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    this.module = module;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public RxCoreNodeDataSourceRpc get() {
    // A null from the module would raise a NullPointerException here. With the module shown, which
    // always constructs a new object, the check passes.
    return Preconditions.checkNotNull(
        module.provideRxCoreNodeDataSource(coreNodeDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NodeRepositoryModule_ProvideRxCoreNodeDataSourceFactory create(
      NodeRepositoryModule module,
      Provider<CoreNodeDataSource> coreNodeDataSourceProvider) {
    return new NodeRepositoryModule_ProvideRxCoreNodeDataSourceFactory(module, coreNodeDataSourceProvider);
  }

  public static RxCoreNodeDataSourceRpc proxyProvideRxCoreNodeDataSource(NodeRepositoryModule instance,
      CoreNodeDataSource coreNodeDataSource) {
    return Preconditions.checkNotNull(
        instance.provideRxCoreNodeDataSource(coreNodeDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
