/*
 * Adapts NodeRepositoryTestModule.provideCoreNodeRepository into a Factory. get pulls the Rx node
 * source from its provider, calls the module, and rejects a null result. The factory caches
 * nothing; DaggerAppTestComponent wraps it in DoubleCheck so the repository is created once.
 */
package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.dalmenex.lima.data.repository.NodeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NodeRepositoryTestModule_ProvideCoreNodeRepositoryFactory
    implements Factory<NodeDataSource> {
  private final NodeRepositoryTestModule module;

  private final Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider;

  public NodeRepositoryTestModule_ProvideCoreNodeRepositoryFactory(
      NodeRepositoryTestModule module,
      Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    this.module = module;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  /**
   * Reads coreNodeDataSourceProvider on each call. A null from the module throws
   * NullPointerException with this message.
   */
  @Override
  public NodeDataSource get() {
    return Preconditions.checkNotNull(
        module.provideCoreNodeRepository(coreNodeDataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NodeRepositoryTestModule_ProvideCoreNodeRepositoryFactory create(
      NodeRepositoryTestModule module,
      Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    return new NodeRepositoryTestModule_ProvideCoreNodeRepositoryFactory(
        module, coreNodeDataSourceProvider);
  }

  /**
   * Same module call and null check as get, but takes an already resolved Rx source instead of a
   * provider.
   */
  public static NodeDataSource proxyProvideCoreNodeRepository(
      NodeRepositoryTestModule instance, RxCoreNodeDataSourceRpc coreNodeDataSource) {
    return Preconditions.checkNotNull(
        instance.provideCoreNodeRepository(coreNodeDataSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
