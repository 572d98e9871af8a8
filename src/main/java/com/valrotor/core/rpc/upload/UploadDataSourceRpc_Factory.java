/*
 * Dagger factory that builds a new UploadDataSourceRpc on each get call, fetching the request
 * manager from its provider at that moment; create wraps a provider in a new factory.
 */
package com.valrotor.core.rpc.upload;

import com.valrotor.core.ICoreRequestManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDataSourceRpc_Factory implements Factory<UploadDataSourceRpc> {
  private final Provider<ICoreRequestManager> requestManagerProvider;

  public UploadDataSourceRpc_Factory(Provider<ICoreRequestManager> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public UploadDataSourceRpc get() {
    return new UploadDataSourceRpc(requestManagerProvider.get());
  }

  public static UploadDataSourceRpc_Factory create(
      Provider<ICoreRequestManager> requestManagerProvider) {
    return new UploadDataSourceRpc_Factory(requestManagerProvider);
  }
}
