/*
 * Lazily builds one CoreComponent on first request and caches it in a public field; later calls
 * return that instance and ignore their context argument.
 */
package com.valrotor.core.di

import android.content.Context

object CoreComponentWrapper {
    var coreComponent: CoreComponent? = null

    fun getComponent(context: Context): CoreComponent? {
        if (coreComponent == null) {
            initComponent(context)
        }
        return coreComponent
    }

    private fun initComponent(context: Context) {
        coreComponent = DaggerCoreComponent.builder().coreModule(CoreModule(context)).build()
    }
}
