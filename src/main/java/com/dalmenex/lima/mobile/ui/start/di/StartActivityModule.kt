/*
 * Supplies the start screen's view and presenter to the activity-scoped component. It wraps the
 * view passed in at construction, so the presenter and the view binding share that one instance.
 */
package com.dalmenex.lima.mobile.ui.start.di

import com.dalmenex.lima.di.ActivityScope
import com.dalmenex.lima.ui.start.StartContract
import com.dalmenex.lima.ui.start.StartPresenter
import com.valrotor.core.preferences.PreferencesHelper

import dagger.Module
import dagger.Provides

@ActivityScope
@Module
class StartActivityModule(private val view: StartContract.View) {

    @ActivityScope
    @Provides
    internal fun provideStartContractView(): StartContract.View {
        return view
    }

    @ActivityScope
    @Provides
    internal fun provideStartPresenter(preferencesHelper: PreferencesHelper): StartContract.Presenter {
        // PreferencesHelper comes from the app component's graph. The presenter receives the same
        // view that provideStartContractView returns.
        return StartPresenter(preferencesHelper, view)
    }
}
