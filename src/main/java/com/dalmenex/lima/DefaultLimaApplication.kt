/*
 * Builds the app-wide dependency graph when the process starts, copies the services it needs out
 * of that graph, and exposes itself through a static instance. It registers for core-state,
 * foreground-state and activity lifecycle callbacks, which form a loop. Activity resume and pause
 * events feed the foreground manager, and a switch to foreground starts the core service. When the
 * core reports running, it publishes a bus event and sets the cache size off the main thread.
 */
package com.dalmenex.lima

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatDelegate

import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.data.BootDataSourceModule
import com.dalmenex.lima.data.cache.CacheManager
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.data.repository.di.NodeRepositoryModule
import com.dalmenex.lima.data.upload.di.UploadDataSourceModule
import com.dalmenex.lima.di.AppComponent
import com.dalmenex.lima.di.ApplicationModule
import com.dalmenex.lima.di.DaggerAppComponent
import com.dalmenex.lima.di.ThreadingModule
import com.dalmenex.lima.utils.Bus
import com.valrotor.core.LimaCore
import com.valrotor.core.di.CoreComponentWrapper
import com.valrotor.core.service.LimaCoreService
import com.valrotor.core.state.EcoreState
import com.valrotor.core.state.ICoreStateManager
import com.valrotor.core.utils.AppForegroundStateManager

import timber.log.Timber

/**
 * The basic application class that sets up dependency injection, listens to the LimaCore state
 * and manages the App Foreground State Manager.
 */

@SuppressLint("Registered")
open class DefaultLimaApplication : Application(),
        AppForegroundStateManager.OnAppForegroundStateChangeListener,
        ICoreStateManager.EcoreStateCallback,
        Application.ActivityLifecycleCallbacks {

    /**
     * These references, like the ones below, stay null until onCreate copies them out of
     * appComponent.
     */
    internal var appForegroundStateManager: AppForegroundStateManager? = null
    internal var limaCore: LimaCore? = null
    internal var bus: Bus? = null

    /**
     * Get the [AppComponent], which is used for accessing core dependencies.
     */
    var appComponent: AppComponent? = null

    var rxBootDataSourceRpc: RxBootDataSourceRpc? = null
    private var cacheManager: CacheManager? = null

    private var appPreferenceHelper: PreferencesHelper? = null

    override fun onCreate() {
        super.onCreate()
        // The static instance is set before anything else, so it is non-null for the rest of
        // startup and afterwards.
        setDefaultLimaApplicationInstance(this)

        //For vector icons in AppCompatDrawableManager
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // The graph is built once per process: CoreComponentWrapper supplies the core
        // dependencies, and the listed modules add repository, boot, upload and threading
        // bindings.
        appComponent = DaggerAppComponent.builder()
                .coreComponent(CoreComponentWrapper.getComponent(this))
                .applicationModule(ApplicationModule(this))
                .nodeRepositoryModule(NodeRepositoryModule())
                .bootDataSourceModule(BootDataSourceModule())
                .uploadDataSourceModule(UploadDataSourceModule())
                .threadingModule(ThreadingModule())
                .build()

        appForegroundStateManager = appComponent?.appForegroundStateManager
        limaCore = appComponent?.limaCore
        appPreferenceHelper = appComponent?.appPreferencesHelper
        bus = appComponent?.bus
        cacheManager = appComponent?.cacheManager
        rxBootDataSourceRpc = appComponent?.rxBootDataSourceRpc
        // Callbacks are registered only after every field is assigned, so coreStateChanged and
        // onAppForegroundStateChange find the bus, cache manager and foreground manager already
        // set.
        limaCore?.addCoreStateCallback(this)
        appForegroundStateManager?.addListener(this)
        // Night mode is applied from the stored preference before any activity is created.
        AppCompatDelegate.setDefaultNightMode(appPreferenceHelper?.nightMode()!!)
        // From here on, each activity resume and pause reaches the foreground manager through the
        // overrides below.
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Starts LimaCoreService on every change into IN_FOREGROUND and ignores all other states.
     */
    override fun onAppForegroundStateChange(newState: AppForegroundStateManager.AppForegroundState) {
        if (AppForegroundStateManager.AppForegroundState.IN_FOREGROUND == newState) {
            startService(Intent(this, LimaCoreService::class.java))
        }
    }

    override fun coreStateChanged(newState: EcoreState?) {
        // Only the running state triggers work, and the work repeats each time the core reports
        // running again.
        if (newState == EcoreState.ECORE_STATE_RUNNING) {
            bus?.publish(16, "")

            // Cache sizing runs on the io scheduler, and its result is observed on the ui
            // scheduler; success and failure are only logged.
            cacheManager?.initCacheSize()
                    ?.subscribeOn(appComponent?.iSchedulerProvider?.io())
                    ?.observeOn(appComponent?.iSchedulerProvider?.ui())
                    ?.subscribe({ Timber.d("Cache Size set") })
                    { error -> Timber.e(error) }
        }
    }

    /**
     * Pause marks the activity as not visible; with onActivityResumed, this is the only input the
     * foreground manager gets from this class.
     */
    override fun onActivityPaused(activity: Activity?) {
        appForegroundStateManager?.onActivityNotVisible(activity)
    }

    override fun onActivityResumed(activity: Activity?) {
        appForegroundStateManager?.onActivityVisible(activity)
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) {}

    override fun onActivityStarted(activity: Activity?) {}

    override fun onActivityStopped(activity: Activity?) {}

    companion object {
        /**
         * Return this particular [DefaultLimaApplication] to be available globally statically through
         * its instance.
         *
         * @return DefaultLimaApplication - The instance of the Application class.
         */
        var instance: DefaultLimaApplication? = null
            /**
             * Only setInstance writes this value.
             */
            private set

        /**
         * Set this particular [DefaultLimaApplication] to be available globally statically through
         * its instance.
         */
        fun setDefaultLimaApplicationInstance(instance: DefaultLimaApplication) {
            setInstance(instance)
        }

        /**
         * Set the instance of the [DefaultLimaApplication] object for the application.
         *
         * @param instance - The created object of the application to be set to all access.
         */
        private fun setInstance(instance: DefaultLimaApplication) {
            DefaultLimaApplication.instance = instance
        }
    }
}
