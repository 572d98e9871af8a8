/*
 * Supplies the Dagger bindings for CoreComponent, mapping each core interface to a concrete
 * implementation built from the single Context held by the module. One CoreRequestManager is
 * shared by the cache, node, status and upload RPC data sources. SharedPreferences feeds
 * PreferencesHelper, which feeds MetaDatabaseHelper and the upload manager, while the status
 * source backs the devices manager that NodeStatusUtils pairs with NetworkUtils. Every provider is
 * @Singleton, so Dagger calls each at most once per component.
 */
package com.valrotor.core.di

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.valrotor.core.CoreRequestManager
import com.valrotor.core.CoreUtils
import com.valrotor.core.ICoreRequestManager
import com.valrotor.core.ICoreUtils
import com.valrotor.core.LimaCore
import com.valrotor.core.mdl.CoreUploadManager
import com.valrotor.core.mdl.UploadManager
import com.valrotor.core.meta.MetaDatabaseHelper
import com.valrotor.core.preferences.CorePreferencesHelper
import com.valrotor.core.preferences.PreferencesHelper
import com.valrotor.core.rpc.cache.CoreCacheDataSource
import com.valrotor.core.rpc.cache.CoreCacheDataSourceRpc
import com.valrotor.core.rpc.nodes.CoreNodeDataSource
import com.valrotor.core.rpc.nodes.CoreNodeDataSourceRpc
import com.valrotor.core.rpc.status.StatusDataSource
import com.valrotor.core.rpc.status.StatusDataSourceRpc
import com.valrotor.core.rpc.upload.UploadDataSource
import com.valrotor.core.rpc.upload.UploadDataSourceRpc
import com.valrotor.core.state.CoreDevicesManager
import com.valrotor.core.state.IDevicesManager
import com.valrotor.core.utils.AppForegroundStateManager
import com.valrotor.core.utils.NetworkUtils
import com.valrotor.core.utils.NodeStatusUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CoreModule(internal var context: Context) {
    @Provides
    @Singleton
    fun provideContext(): Context {
        return context
    }

    @Provides
    @Singleton
    fun provideAppForegroundStateManager(): AppForegroundStateManager {
        return AppForegroundStateManager()
    }

    @Provides
    @Singleton
    fun provideCacheDataSource(coreRequestManager: ICoreRequestManager): CoreCacheDataSource {
        // Receives the shared request manager, so RPC calls from every data source go through one
        // instance.
        return CoreCacheDataSourceRpc(coreRequestManager)
    }

    @Provides
    @Singleton
    fun provideCoreNodeDataSource(requestManager: ICoreRequestManager): CoreNodeDataSource {
        return CoreNodeDataSourceRpc(requestManager)
    }

    @Provides
    @Singleton
    fun provideICoreRequestManager(): ICoreRequestManager {
        return CoreRequestManager()
    }

    @Provides
    @Singleton
    fun provideICoreUtils(): ICoreUtils {
        return CoreUtils()
    }

    @Provides
    @Singleton
    fun provideMetaDataHelper(coreNodeDataSource: CoreNodeDataSource, helper: PreferencesHelper): MetaDatabaseHelper {
        return MetaDatabaseHelper(context, helper, coreNodeDataSource)
    }

    @Provides
    @Singleton
    fun providePreferencesHelper(sharedPreferences: SharedPreferences): PreferencesHelper {
        return CorePreferencesHelper(sharedPreferences)
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        // Opens the app's default preference file for this module's Context; PreferencesHelper and
        // everything built on it see this same store.
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    @Provides
    @Singleton
    fun provideStatusDataSource(requestManager: ICoreRequestManager): StatusDataSource {
        return StatusDataSourceRpc(requestManager)
    }

    @Provides
    @Singleton
    fun provideUploadDataSource(coreRequestManager: ICoreRequestManager): UploadDataSource {
        return UploadDataSourceRpc(coreRequestManager)
    }

    @Provides
    @Singleton
    fun provideIDevicesManager(statusDataSource: StatusDataSource): IDevicesManager {
        return CoreDevicesManager(statusDataSource)
    }

    @Provides
    @Singleton
    fun provideNetworkUtils(): NetworkUtils {
        return NetworkUtils(context)
    }

    @Provides
    @Singleton
    fun provideNodeStatusUtils(devicesManager: IDevicesManager, networkUtils: NetworkUtils): NodeStatusUtils {
        return NodeStatusUtils(devicesManager, networkUtils)
    }

    @Provides
    @Singleton
    fun provideUploadManager(preferencesHelper: PreferencesHelper, uploadDataSource: UploadDataSource, networkUtils: NetworkUtils): UploadManager {
        return CoreUploadManager(context, preferencesHelper, uploadDataSource, networkUtils)
    }

    @Provides
    @Singleton
    internal fun provideLimaCore(): LimaCore {
        return LimaCore.with(context)
    }
}
