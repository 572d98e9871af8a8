/*
 * Provides RxCoreNodeDataSourceRpc instances for injection: get obtains a CoreNodeDataSource from
 * coreNodeDataSourceRpcProvider on every call and returns a new RxCoreNodeDataSourceRpc wrapping
 * it, while the static create method builds the factory from a provider.
 */
package com.dalmenex.lima.corerx.rpc.nodes;

import com.valrotor.core.rpc.nodes.CoreNodeDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxCoreNodeDataSourceRpc_Factory implements Factory<RxCoreNodeDataSourceRpc> {
  private final Provider<CoreNodeDataSource> coreNodeDataSourceRpcProvider;

  public RxCoreNodeDataSourceRpc_Factory(
      Provider<CoreNodeDataSource> coreNodeDataSourceRpcProvider) {
    this.coreNodeDataSourceRpcProvider = coreNodeDataSourceRpcProvider;
  }

  @Override
  public RxCoreNodeDataSourceRpc get() {
    return new RxCoreNodeDataSourceRpc(coreNodeDataSourceRpcProvider.get());
  }

  public static RxCoreNodeDataSourceRpc_Factory create(
      Provider<CoreNodeDataSource> coreNodeDataSourceRpcProvider) {
    return new RxCoreNodeDataSourceRpc_Factory(coreNodeDataSourceRpcProvider);
  }
}
