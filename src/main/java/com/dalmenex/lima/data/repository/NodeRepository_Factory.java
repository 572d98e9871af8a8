/*
 * Builds NodeRepository for Dagger from whatever NodeDataSource the provider yields; each get()
 * resolves the provider and constructs a new repository.
 */
package com.dalmenex.lima.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NodeRepository_Factory implements Factory<NodeRepository> {
  /**
   * Typed as the NodeDataSource interface, so the bound implementation decides which source backs
   * the repository.
   */
  private final Provider<NodeDataSource> coreNodeRepositoryProvider;

  public NodeRepository_Factory(Provider<NodeDataSource> coreNodeRepositoryProvider) {
    this.coreNodeRepositoryProvider = coreNodeRepositoryProvider;
  }

  @Override
  public NodeRepository get() {
    return new NodeRepository(coreNodeRepositoryProvider.get());
  }

  public static NodeRepository_Factory create(
      Provider<NodeDataSource> coreNodeRepositoryProvider) {
    return new NodeRepository_Factory(coreNodeRepositoryProvider);
  }
}
