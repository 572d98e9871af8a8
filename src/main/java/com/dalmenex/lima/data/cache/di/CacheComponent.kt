/*
 * Declares an application-scoped Dagger component built from the cache, core and application
 * modules, with no provision methods or injection targets.
 */
package com.dalmenex.lima.data.cache.di

import com.dalmenex.lima.di.ApplicationModule
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.di.CoreModule

import dagger.Component

@Component(modules = [(CacheModule::class), (CoreModule::class), (ApplicationModule::class)])
@ApplicationScope
interface CacheComponent {
}
