/*
 * Dagger factory that constructs an RxUploadDataSourceRpc, passing it the UploadDataSource taken
 * from its provider.
 */
package com.dalmenex.lima.corerx.rpc.upload;

import com.valrotor.core.rpc.upload.UploadDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RxUploadDataSourceRpc_Factory implements Factory<RxUploadDataSourceRpc> {
  private final Provider<UploadDataSource> uploadDataSourceProvider;

  public RxUploadDataSourceRpc_Factory(Provider<UploadDataSource> uploadDataSourceProvider) {
    this.uploadDataSourceProvider = uploadDataSourceProvider;
  }

  @Override
  public RxUploadDataSourceRpc get() {
    // Nothing is cached here: each get() asks the provider again and builds a fresh wrapper.
    return new RxUploadDataSourceRpc(uploadDataSourceProvider.get());
  }

  public static RxUploadDataSourceRpc_Factory create(Provider<UploadDataSource> uploadDataSourceProvider) {
    return new RxUploadDataSourceRpc_Factory(uploadDataSourceProvider);
  }
}
