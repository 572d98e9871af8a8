/*
 * Pairs the activation screen's presenter and view. The presenter tracks paging and handles user
 * actions. The view moves between pages, launches the VM and cancels.
 */
package com.dalmenex.lima.ui.activate

import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.BaseView

interface ActivateContract {
    interface Presenter : BasePresenter {
        fun activateShadow()

        fun next()

        fun prev()

        fun skip()

        fun cancel()

        fun setPage(page: Int)
    }

    interface View : BaseView<Presenter> {
        fun start()

        fun launchVM()

        fun cancel()

        fun goTo(page: Int)
    }
}
