/*
 * Provides the cache layer's objects to Dagger. The RPC wrapper is built around a
 * CoreCacheDataSource and then passed, along with a PreferencesHelper, into the CacheManager. Both
 * are kept as single instances within the application scope.
 */
package com.dalmenex.lima.data.cache.di

import com.dalmenex.lima.corerx.rpc.cache.RxCoreCacheDataSourceRpc
import com.dalmenex.lima.data.cache.CacheManager
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.preferences.PreferencesHelper
import com.valrotor.core.rpc.cache.CoreCacheDataSource

import dagger.Module
import dagger.Provides

@Module
class CacheModule{
    /**
     * With no declared return type, Dagger binds the inferred type RxCoreCacheDataSourceRpc, which
     * is exactly what provideCacheManager asks for.
     */
    @Provides
    @ApplicationScope
    fun provideRxCoreCacheDataSource(
            coreNodeDataSource: CoreCacheDataSource)
            = RxCoreCacheDataSourceRpc(coreNodeDataSource)

    @Provides
    @ApplicationScope
    fun provideCacheManager(rxCoreCacheDataSourceRpc: RxCoreCacheDataSourceRpc, preferenceHelper : PreferencesHelper) : CacheManager {
        return CacheManager(rxCoreCacheDataSourceRpc, preferenceHelper)
    }
}
