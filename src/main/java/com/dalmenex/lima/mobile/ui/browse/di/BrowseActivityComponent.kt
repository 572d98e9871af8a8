/*
 * Activity-scoped Dagger component that combines AppComponent's shared bindings with
 * BrowseActivityModule's and injects them into a NodeActionActivity.
 */
package com.dalmenex.lima.mobile.ui.browse.di

import com.dalmenex.lima.di.ActivityScope
import com.dalmenex.lima.di.AppComponent
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity

import dagger.Component

@ActivityScope @Component(dependencies = [(AppComponent::class)],
    modules = [(BrowseActivityModule::class)]) interface BrowseActivityComponent {

  fun inject(browseActivity: NodeActionActivity)
}
