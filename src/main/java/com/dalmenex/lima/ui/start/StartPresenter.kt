package com.dalmenex.lima.ui.start

import com.valrotor.core.preferences.CorePreferencesHelper
import com.valrotor.core.preferences.PreferencesHelper

import javax.inject.Inject

class StartPresenter

@Inject
constructor(var preferencesHelper: PreferencesHelper,

            val view: StartContract.View) : StartContract.Presenter {

    // A first launch routes to activation (and ends the first launch); every later launch goes
    // straight to home.
    override fun start() {
        if (preferencesHelper.getFirstLaunch()) {
            (preferencesHelper as? CorePreferencesHelper)?.setFirstLaunch(false)
            view.activation()
        } else {
            view.home()
        }
    }

    override fun stop() {

    }
}
