/*
 * Keeps one BeyondCommonComponent for the process. It is built lazily on the first getComponent
 * call from the application context and the application's AppComponent, and the cached field is
 * returned on later calls.
 */
package com.sylemex.shadow.common.di

import android.content.Context
import com.dalmenex.lima.DefaultLimaApplication

object BeyondComponentWrapper {

    var coreComponent: BeyondCommonComponent? = null

    /**
     * Builds the component on the first call, over the Lima application's graph; otherwise
     * returns the cached instance.
     */
    fun getComponent(context: Context): BeyondCommonComponent? {
        if (coreComponent == null) {
            initComponent(context.applicationContext)
        }
        return coreComponent
    }

    private fun initComponent(context: Context) {
        // GameModule and the BeyondCommonComponent's other argument-free modules can be left to
        // Dagger. The !! throws if the application instance is still null when the graph is first
        // built.
        coreComponent = DaggerBeyondCommonComponent.builder()
                .accountModule(AccountModule(context))
                .authModule(AuthModule(context))
                .preferencesModule(PreferencesModule())
                .shadowModule(ShadowModule(context))
                .networkModule(NetworkModule(context))
                .appComponent(DefaultLimaApplication.instance!!.appComponent)
                .build()
    }
}
