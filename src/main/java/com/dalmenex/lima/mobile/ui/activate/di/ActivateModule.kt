/*
 * Supplies the activation screen's bindings from the view given to the constructor: the view
 * itself, and an ActivatePresenter built around that same view, each scoped to one ActivityScope
 * component.
 */
package com.dalmenex.lima.mobile.ui.activate.di

import com.dalmenex.lima.di.ActivityScope
import com.dalmenex.lima.ui.activate.ActivateContract
import com.dalmenex.lima.ui.activate.ActivatePresenter

import dagger.Module
import dagger.Provides

/**
 * A [Module] to inject dependencies in the ActivateActivity.
 */
@ActivityScope
@Module
class ActivateModule
(var view: ActivateContract.View) {

    @ActivityScope
    @Provides
    internal fun provideActivateContractView(): ActivateContract.View {
        return view
    }

    @ActivityScope
    @Provides
    internal fun provideActivateContractPresenter(): ActivateContract.Presenter {
        return ActivatePresenter(view)
    }
}
