/*
 * Supplies Dagger bindings for the boot layer: a BootDataSourceRpc backed by the core request
 * manager, and the Rx wrapper built on that source. Both are application-scoped, so the component
 * shares one instance of each.
 */
package com.dalmenex.lima.data

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.ICoreRequestManager
import com.valrotor.core.rpc.boot.BootDataSource
import com.valrotor.core.rpc.boot.BootDataSourceRpc
import dagger.Module
import dagger.Provides

@Module
class BootDataSourceModule {

  @ApplicationScope
  @Provides
  fun provideBootDataSource(coreRequestManager: ICoreRequestManager): BootDataSource {
    return BootDataSourceRpc(coreRequestManager)
  }

  @ApplicationScope
  @Provides
  fun provideRxBootDataSourceRpc(bootDataSource: BootDataSource): RxBootDataSourceRpc {
    return RxBootDataSourceRpc(bootDataSource)
  }
}
