/*
 * Declares the application-scoped Dagger component that joins the meta repository, core and
 * application modules into one graph.
 */
package com.dalmenex.lima.data.meta.di

import com.dalmenex.lima.di.ApplicationModule
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.di.CoreModule
import dagger.Component

@ApplicationScope
@Component(modules = arrayOf(MetaRepositoryModule::class, CoreModule::class, ApplicationModule::class))
interface MetaRepositoryComponent
