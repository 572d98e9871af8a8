/*
 * Lazily builds one HomeComponent on top of the component from BeyondComponentWrapper and caches
 * it. Later calls reuse that same instance.
 */
package com.sylemex.shadow.home.di

import android.content.Context
import com.sylemex.shadow.common.di.BeyondComponentWrapper

object HomeComponentWrapper {

    /**
     * Public and mutable: assigning null makes the next getComponent build a fresh component, and
     * any assigned instance is returned as is.
     */
    var coreComponent: HomeComponent? = null

    /**
     * The result is non-null after initComponent runs, but the type stays nullable because the
     * cached property can be reassigned.
     */
    fun getComponent(context: Context): HomeComponent? {
        if (coreComponent == null) {
            initComponent(context)
        }
        return coreComponent
    }

    private fun initComponent(context: Context) {
        coreComponent = DaggerHomeComponent.builder()
                .beyondCommonComponent(BeyondComponentWrapper.getComponent(context)).build()
    }
}
