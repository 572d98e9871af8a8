/*
 * Application-scoped Dagger component combining the upload data source and application modules,
 * with no declared accessors.
 */
package com.dalmenex.lima.data.upload.di

import com.dalmenex.lima.di.ApplicationModule
import com.dalmenex.lima.di.ApplicationScope
import dagger.Component

@ApplicationScope
@Component(
  modules = [
    UploadDataSourceModule::class,
    ApplicationModule::class
  ]
)
interface UploadDataSourceComponent {

}
