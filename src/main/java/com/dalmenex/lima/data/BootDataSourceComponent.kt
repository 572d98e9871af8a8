/*
 * Declares an application-scoped Dagger component assembled from the boot data source module and
 * the application module.
 */
package com.dalmenex.lima.data

import com.dalmenex.lima.di.ApplicationModule
import com.dalmenex.lima.di.ApplicationScope
import dagger.Component

@ApplicationScope
@Component(modules = [BootDataSourceModule::class, ApplicationModule::class])
interface BootDataSourceComponent
