/*
 * Dagger module that builds the home screen presenter from services and helpers resolved in the
 * graph, plus the view passed to the module's constructor.
 */
package com.sylemex.shadow.home.ui.home.di

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.home.ui.home.HomeActivityContract
import com.sylemex.shadow.home.ui.home.HomeActivityPresenter
import com.dalmenex.lima.di.FragmentScope
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.preferences.PreferencesHelper as CorePreferencesHelper
import dagger.Module
import dagger.Provides

@Module
class HomeActivityModule(private val view: HomeActivityContract.View) {
    /**
     * With FragmentScope, one component reuses a single presenter for its lifetime. The view comes
     * from the module rather than from the graph, so this module has to be built with the view
     * before the component that injects it.
     */
    @FragmentScope
    @Provides
    internal fun provideHomePresenter(
        beyondService: BeyondService,
        preferencesHelper: PreferencesHelper,
        corePreferencesHelper: CorePreferencesHelper,
        networkManager: NetworkManager,
        shadowService: ShadowService,
        provider: ISchedulerProvider
    ): HomeActivityContract.Presenter = HomeActivityPresenter(
        beyondService,
        preferencesHelper,
        corePreferencesHelper,
        networkManager,
        shadowService,
        provider,
        view
    )
}
