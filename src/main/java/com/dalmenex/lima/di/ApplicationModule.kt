package com.dalmenex.lima.di

import android.content.Context
import android.content.SharedPreferences
import com.dalmenex.lima.data.preferences.AppPreferencesHelper
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.service.download.DownloadHelper
import com.dalmenex.lima.service.download.DownloadServiceHelper
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.RxBus
import dagger.Module
import dagger.Provides

/**
 * Used as generic dependency module. The methods inside allow to pass in arguments at construction
 * time and implements the building of the object instance.
 */

@Module
class ApplicationModule(@ApplicationContext private val appContext : Context) {

    @Provides
    @ApplicationContext
    @ApplicationScope
    fun provideAppContext() : Context {
        return appContext
    }

    /**
     * One bus per app, so publishers and subscribers share the same instance and see each other's
     * events.
     */
    @Provides
    @ApplicationScope
    fun provideBus(): Bus {
        return RxBus()
    }

    @Provides
    @ApplicationScope
    fun providePreferencesHelper(sharedPreferences: SharedPreferences): PreferencesHelper {
        return AppPreferencesHelper(sharedPreferences)
    }

    @ApplicationScope
    @Provides
    fun provideDownloadHelper(): DownloadHelper {
        // Built with the application context, so this app-scoped helper holds no Activity.
        return DownloadServiceHelper(appContext)
    }



}
