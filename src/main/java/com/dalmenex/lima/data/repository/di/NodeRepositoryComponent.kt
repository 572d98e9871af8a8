/*
 * Application-scoped Dagger component built from the node repository, core and application
 * modules; as declared, it has no accessor or injection methods.
 */
package com.dalmenex.lima.data.repository.di

import com.dalmenex.lima.di.ApplicationModule
import com.dalmenex.lima.di.ApplicationScope
import com.valrotor.core.di.CoreModule
import dagger.Component

@ApplicationScope
@Component(
  modules = [
    NodeRepositoryModule::class,
    CoreModule::class,
    ApplicationModule::class
  ]
)
interface NodeRepositoryComponent {

}
