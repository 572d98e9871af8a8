/*
 * Declares the application-wide Dagger component, which builds on CoreComponent and draws its
 * bindings from the listed modules for context, bus, preferences, downloads, repositories, data
 * sources, caching and schedulers. Dagger generates the implementation, and each property or
 * method here becomes a provision method that hands out the matching binding to callers or
 * dependent components.
 */
package com.dalmenex.lima.di

import android.content.Context
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc
import com.dalmenex.lima.data.BootDataSourceModule
import com.dalmenex.lima.data.cache.CacheManager
import com.dalmenex.lima.data.cache.di.CacheModule
import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.data.meta.di.MetaRepositoryModule
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.data.repository.CoreNodeRepository
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.data.repository.di.NodeRepositoryModule
import com.dalmenex.lima.data.upload.di.UploadDataSourceModule
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.service.download.DownloadHelper
import com.dalmenex.lima.utils.Bus
import com.valrotor.core.di.CoreComponent
import com.valrotor.core.parser.LINodeParser
import com.valrotor.core.rpc.boot.BootDataSource
import dagger.Component

/**
 * Component class for use with Dagger annotation processing mechanism.
 * Tells Dagger what types can be injected, the definitions are found in the modules associated with
 * them.
 */

@Component(dependencies = [CoreComponent::class],
        modules = [
            ApplicationModule::class,
            NodeRepositoryModule::class,
            MetaRepositoryModule::class,
            BootDataSourceModule::class,
            UploadDataSourceModule::class,
            ThreadingModule::class,
            CacheModule::class])
/**
 * Bindings marked with ApplicationScope are kept once per instance of this component, so any
 * provider using that scope must be installed here.
 */
@ApplicationScope
interface AppComponent : CoreComponent {

    /**
     * The qualifier picks the Context that ApplicationModule binds under ApplicationContext;
     * without it Dagger would look for an unqualified Context binding.
     */
    @ApplicationContext
    fun provideAppContext(): Context

    val cacheManager: CacheManager
    val bus: Bus
    val downloadHelper: DownloadHelper
    val appPreferencesHelper: PreferencesHelper
    val nodeRepository: NodeRepository
    val coreNodeRepository: CoreNodeRepository
    val metaRepository: MetaRepository
    var rxBootDataSourceRpc: RxBootDataSourceRpc
    val rxUploadDataSourceRpc: RxUploadDataSourceRpc
    val bootDataSource: BootDataSource
    val parser: LINodeParser
    val iSchedulerProvider: ISchedulerProvider
}
