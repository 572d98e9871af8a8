/*
 * Dagger module that wraps the injected UploadDataSource in an RxUploadDataSourceRpc, kept as one
 * instance per ApplicationScope component.
 */
package com.dalmenex.lima.data.upload.di

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.rpc.upload.UploadDataSource
import dagger.Module
import dagger.Provides

@Module
class UploadDataSourceModule {

  @ApplicationScope
  @Provides
  fun provideRxUploadDataSourceRpc(uploadDataSource: UploadDataSource): RxUploadDataSourceRpc {
    return RxUploadDataSourceRpc(uploadDataSource)
  }
}
