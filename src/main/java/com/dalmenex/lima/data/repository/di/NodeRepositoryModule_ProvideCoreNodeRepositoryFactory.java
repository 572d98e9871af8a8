/*
 * Exposes NodeRepositoryModule.provideCoreNodeRepository as a Dagger Factory of NodeDataSource.
 * The module and an RxCoreNodeDataSourceRpc provider are captured at construction. get() resolves
 * the provider and lets the module build a CoreNodeRepository. proxyProvideCoreNodeRepository runs
 * the same call on an object the caller passes in.
 */
package com.dalmenex.lima.data.repository.di;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.dalmenex.lima.data.repository.NodeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NodeRepositoryModule_ProvideCoreNodeRepositoryFactory implements Factory<NodeDataSource> {
  private final NodeRepositoryModule module;

  private final Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider;

  public NodeRepositoryModule_ProvideCoreNodeRepositoryFactory(NodeRepositoryModule module,
      Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    this.module = module;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public NodeDataSource get() {
    // provideCoreNodeRepository returns a newly constructed object, so this check passes. It still
    // turns any null result into a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(
        module.provideCoreNodeRepository(coreNodeDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static NodeRepositoryModule_ProvideCoreNodeRepositoryFactory create(
      NodeRepositoryModule module,
      Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    return new NodeRepositoryModule_ProvideCoreNodeRepositoryFactory(module, coreNodeDataSourceProvider);
  }

  public static NodeDataSource proxyProvideCoreNodeRepository(NodeRepositoryModule instance,
      RxCoreNodeDataSourceRpc coreNodeDataSource) {
    return Preconditions.checkNotNull(
        instance.provideCoreNodeRepository(coreNodeDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
