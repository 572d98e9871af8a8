/*
 * Dagger factory that builds an RxCoreNodeDataSourceRpc by taking a CoreNodeDataSourceRpc from its
 * provider and passing it to the module's provideRxCoreNodeDataSource method.
 */
package com.dalmenex.lima.mobile.ui.di;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;
import com.valrotor.core.rpc.nodes.CoreNodeDataSourceRpc;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NodeRepositoryTestModule_ProvideRxCoreNodeDataSourceFactory implements Factory<RxCoreNodeDataSourceRpc> {
  private final NodeRepositoryTestModule module;

  private final Provider<CoreNodeDataSourceRpc> coreNodeDataSourceProvider;

  public NodeRepositoryTestModule_ProvideRxCoreNodeDataSourceFactory(
      NodeRepositoryTestModule module,
      Provider<CoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    this.module = module;
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public RxCoreNodeDataSourceRpc get() {
    // Each call asks the provider for a source and calls the module again. A null result makes
    // checkNotNull throw a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRxCoreNodeDataSource(coreNodeDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This only stores the module and the provider; the module is not called until get runs.
   */
  public static NodeRepositoryTestModule_ProvideRxCoreNodeDataSourceFactory create(
      NodeRepositoryTestModule module,
      Provider<CoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    return new NodeRepositoryTestModule_ProvideRxCoreNodeDataSourceFactory(module, coreNodeDataSourceProvider);
  }

  /**
   * Static form of get for callers that already hold the module and a source. It applies the same
   * null check and does not use a provider.
   */
  public static RxCoreNodeDataSourceRpc proxyProvideRxCoreNodeDataSource(
      NodeRepositoryTestModule instance, CoreNodeDataSourceRpc coreNodeDataSource) {
    return Preconditions.checkNotNull(instance.provideRxCoreNodeDataSource(coreNodeDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
