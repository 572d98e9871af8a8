/*
 * Wires the activation screen: onCreate builds an activity-scoped Dagger component from the
 * application's component and an ActivateModule wrapping this activity, injects the presenter,
 * then starts it. The view callbacks do nothing, except cancel, which closes the activity.
 */
package com.dalmenex.lima.mobile.ui.activate

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.ui.activate.di.ActivateModule
import com.dalmenex.lima.mobile.ui.activate.di.DaggerActivateComponent
import com.dalmenex.lima.ui.activate.ActivateContract

import javax.inject.Inject

/**
 * Activity that starts the activation presenter.
 */
class ActivateActivity : AppCompatActivity(), ActivateContract.View {

    /**
     * Filled only by inject in onCreate; reading it earlier throws, because a lateinit property
     * has no default value.
     */
    @Inject lateinit var activatePresenter: ActivateContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup injection
        DaggerActivateComponent.builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .activateModule(ActivateModule(this))
                .build()
                .inject(this)

        // Must come after inject, or activatePresenter is still uninitialized.
        activatePresenter.start()
    }

    override fun setPresenter(presenter: ActivateContract.Presenter) {

    }

    override fun start() {

    }

    override fun launchVM() {

    }

    override fun goTo(page: Int) {

    }

    override fun cancel() {
        finish()
    }
}
