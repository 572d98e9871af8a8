/*
 * Fragment-scoped component that injects HomeDashboardFragment from HomeComponent's exports plus
 * HomeDashboardModule's presenter.
 */
package com.sylemex.shadow.home.di

import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardFragment
import com.dalmenex.lima.di.FragmentScope
import dagger.Component

@FragmentScope
@Component(dependencies = [HomeComponent::class], modules = [HomeDashboardModule::class])
interface HomeDashboardComponent {
    fun inject(fragment: HomeDashboardFragment)
}
