/*
 * Builds one GamesComponent on first use and caches it, combining the common component with an
 * AnalyticsModule for the given context.
 */
package com.sylemex.shadow.games.di

import android.content.Context

import com.sylemex.shadow.common.di.BeyondComponentWrapper

object GamesComponentWrapper {
    /**
     * This is public and writable. Setting it to null makes the next getComponent call rebuild the
     * component.
     */
    var coreComponent: GamesComponent? = null

    /**
     * Only the first call's context is used; later calls return the cached instance.
     */
    fun getComponent(context: Context): GamesComponent? {
        if (coreComponent == null) {
            initComponent(context)
        }
        return coreComponent
    }

    private fun initComponent(context: Context) {
        coreComponent = DaggerGamesComponent.builder()
                .beyondCommonComponent(BeyondComponentWrapper.getComponent(context))
                .analyticsModule(AnalyticsModule(context)).build()
    }
}
