/*
 * Declares the Dagger graph root, built from CoreModule and scoped @Singleton, so each type it
 * exposes resolves to one shared instance per component. Callers either read those instances
 * through the properties or let inject fill LimaCoreService's @Inject members.
 */
package com.valrotor.core.di

import android.content.SharedPreferences
import com.valrotor.core.ICoreRequestManager
import com.valrotor.core.ICoreUtils
import com.valrotor.core.LimaCore
import com.valrotor.core.mdl.UploadManager
import com.valrotor.core.meta.MetaDatabaseHelper
import com.valrotor.core.preferences.PreferencesHelper
import com.valrotor.core.rpc.cache.CoreCacheDataSource
import com.valrotor.core.rpc.nodes.CoreNodeDataSource
import com.valrotor.core.rpc.status.StatusDataSource
import com.valrotor.core.rpc.upload.UploadDataSource
import com.valrotor.core.service.LimaCoreService
import com.valrotor.core.state.IDevicesManager
import com.valrotor.core.utils.AppForegroundStateManager
import com.valrotor.core.utils.NetworkUtils
import com.valrotor.core.utils.NodeStatusUtils
import dagger.Component
import javax.inject.Singleton

@Component(modules = [CoreModule::class])
@Singleton
interface CoreComponent {
    fun inject(service: LimaCoreService)

    /**
     * Each property returns the scoped instance, which CoreModule creates on first access.
     */
    val appForegroundStateManager: AppForegroundStateManager
    val coreNodeDataSource: CoreNodeDataSource
    val coreCacheDataSource: CoreCacheDataSource
    val limaCore: LimaCore
    val metaDatabaseHelper: MetaDatabaseHelper
    val networkUtils: NetworkUtils
    val nodeStatusUtils: NodeStatusUtils
    val sharedPreferences: SharedPreferences
    val preferencesHelper: PreferencesHelper
    val coreRequestManager: ICoreRequestManager
    val coreUtils: ICoreUtils
    val uploadDataSource: UploadDataSource
    val uploadManager: UploadManager
    val devicesManager: IDevicesManager
    val statusDataSource: StatusDataSource
}
