/*
 * Supplies CoreNodeRepository to Dagger by resolving an RxCoreNodeDataSourceRpc from the stored
 * provider and passing it to the repository's constructor on every get().
 */
package com.dalmenex.lima.data.repository;

import com.dalmenex.lima.corerx.rpc.nodes.RxCoreNodeDataSourceRpc;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoreNodeRepository_Factory implements Factory<CoreNodeRepository> {
  private final Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider;

  public CoreNodeRepository_Factory(Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    this.coreNodeDataSourceProvider = coreNodeDataSourceProvider;
  }

  @Override
  public CoreNodeRepository get() {
    // Returns a new repository per call and keeps no instance.
    // NodeRepositoryModule.provideCoreNodeRepository performs the same construction.
    return new CoreNodeRepository(coreNodeDataSourceProvider.get());
  }

  public static CoreNodeRepository_Factory create(
      Provider<RxCoreNodeDataSourceRpc> coreNodeDataSourceProvider) {
    return new CoreNodeRepository_Factory(coreNodeDataSourceProvider);
  }
}
