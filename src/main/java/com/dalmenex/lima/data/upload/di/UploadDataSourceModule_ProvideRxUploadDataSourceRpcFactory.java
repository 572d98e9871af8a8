/*
 * Supplies RxUploadDataSourceRpc to Dagger by passing an UploadDataSource from the held provider
 * into UploadDataSourceModule.provideRxUploadDataSourceRpc. The instance path runs through create
 * and get. proxyProvideRxUploadDataSourceRpc makes the same module call with a module and
 * UploadDataSource the caller already has.
 */
package com.dalmenex.lima.data.upload.di;

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc;
import com.valrotor.core.rpc.upload.UploadDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadDataSourceModule_ProvideRxUploadDataSourceRpcFactory implements Factory<RxUploadDataSourceRpc> {
  private final UploadDataSourceModule module;

  private final Provider<UploadDataSource> uploadDataSourceProvider;

  public UploadDataSourceModule_ProvideRxUploadDataSourceRpcFactory(UploadDataSourceModule module, Provider<UploadDataSource> uploadDataSourceProvider) {
    this.module = module;
    this.uploadDataSourceProvider = uploadDataSourceProvider;
  }

  @Override
  public RxUploadDataSourceRpc get() {
    // The UploadDataSource is fetched on each get. A null result from the module method throws
    // NullPointerException with this message, so null is never injected.
    return Preconditions.checkNotNull(module.provideRxUploadDataSourceRpc(uploadDataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UploadDataSourceModule_ProvideRxUploadDataSourceRpcFactory create(UploadDataSourceModule module, Provider<UploadDataSource> uploadDataSourceProvider) {
    return new UploadDataSourceModule_ProvideRxUploadDataSourceRpcFactory(module, uploadDataSourceProvider);
  }

  /**
   * This static path serves callers that already hold both arguments, and it applies the same null
   * check as get.
   */
  public static RxUploadDataSourceRpc proxyProvideRxUploadDataSourceRpc(UploadDataSourceModule instance, UploadDataSource uploadDataSource) {
    return Preconditions.checkNotNull(instance.provideRxUploadDataSourceRpc(uploadDataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
