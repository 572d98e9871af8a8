/*
 * Activity-scoped component that combines bindings exposed by AppComponent with
 * StartActivityModule to fill StartActivity's injected fields.
 */
package com.dalmenex.lima.mobile.ui.start.di

import com.dalmenex.lima.di.ActivityScope
import com.dalmenex.lima.di.AppComponent
import com.dalmenex.lima.mobile.ui.start.StartActivity

import dagger.Component

@ActivityScope
@Component(dependencies = [AppComponent::class], modules = [(StartActivityModule::class)])
interface StartComponent {
    fun inject(activityStart: StartActivity)
}
