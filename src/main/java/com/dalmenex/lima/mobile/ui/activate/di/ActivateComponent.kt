/*
 * Declares the activity-scoped Dagger graph for the activation screen, which takes bindings from
 * AppComponent and ActivateModule and fills an ActivateActivity's @Inject fields.
 */
package com.dalmenex.lima.mobile.ui.activate.di

import com.dalmenex.lima.di.ActivityScope
import com.dalmenex.lima.di.AppComponent
import com.dalmenex.lima.mobile.ui.activate.ActivateActivity

import dagger.Component

/**
 * [Component] to inject the [ActivateActivity].
 */
@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ActivateModule::class))
interface ActivateComponent {

    fun inject(activity: ActivateActivity)
}
