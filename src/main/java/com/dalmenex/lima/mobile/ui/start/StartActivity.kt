/*
 * Entry screen that builds its Dagger component, injects a presenter and starts it. The home and
 * activation view callbacks each launch a different screen. The presenter is built in
 * StartActivityModule with this activity as its view, so setPresenter has nothing to store.
 */
package com.dalmenex.lima.mobile.ui.start

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.ui.activate.ActivateActivity
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.mobile.ui.start.di.DaggerStartComponent
import com.dalmenex.lima.mobile.ui.start.di.StartActivityModule
import com.dalmenex.lima.ui.start.StartContract

import javax.inject.Inject

class StartActivity : AppCompatActivity(), StartContract.View {

    override fun setPresenter(presenter: StartContract.Presenter) {
        //do nothing
    }

    @Inject
    lateinit var startPresenter: StartContract.Presenter

    override fun home() {
        // This activity is not finished, so pressing back from the launched screen returns here.
        startActivity(Intent(this, NodeActionActivity::class.java))
    }

    override fun activation() {
        startActivity(Intent(this, ActivateActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must complete before start is called, because startPresenter is lateinit and
        // reading it earlier throws.
        DaggerStartComponent.builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .startActivityModule(StartActivityModule(this))
                .build().inject(this)
        startPresenter.start()
    }
}
