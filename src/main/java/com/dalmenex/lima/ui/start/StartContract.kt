/*
 * Pairs a start presenter with a view that navigates to activation or home.
 */
package com.dalmenex.lima.ui.start

import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.BaseView

interface StartContract {
    interface Presenter : BasePresenter

    interface View : BaseView<Presenter> {

        fun activation()

        fun home()
    }
}
