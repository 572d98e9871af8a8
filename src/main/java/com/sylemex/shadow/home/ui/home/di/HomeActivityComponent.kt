/*
 * Dagger component, scoped with FragmentScope, that builds HomeActivityModule's bindings on top of
 * what HomeComponent exposes and injects them into a HomeActivity.
 */
package com.sylemex.shadow.home.ui.home.di

import com.sylemex.shadow.home.di.HomeComponent
import com.sylemex.shadow.home.ui.home.HomeActivity
import com.dalmenex.lima.di.FragmentScope
import dagger.Component

@FragmentScope
@Component(
    modules = [
        HomeActivityModule::class
    ],
    dependencies = [
        HomeComponent::class
    ]
)
interface HomeActivityComponent {
    fun inject(activiy: HomeActivity)
}
