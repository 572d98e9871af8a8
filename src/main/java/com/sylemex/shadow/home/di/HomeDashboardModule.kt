/*
 * Dagger module built with the dashboard view, which it hands to the presenter it provides. The
 * repository comes from the graph, which HomeComponent exports.
 */
package com.sylemex.shadow.home.di

import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardContract
import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardPresenter
import com.dalmenex.lima.data.repository.CoreNodeRepository
import com.dalmenex.lima.di.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class HomeDashboardModule(private val view: HomeDashboardContract.View) {

    /**
     * FragmentScope keeps one presenter per component instance, so repeated injections share it.
     */
    @FragmentScope
    @Provides
    internal fun provideHomePresenter(coreNodeRepository: CoreNodeRepository): HomeDashboardContract.Presenter {
        return HomeDashboardPresenter(view, coreNodeRepository)
    }
}
