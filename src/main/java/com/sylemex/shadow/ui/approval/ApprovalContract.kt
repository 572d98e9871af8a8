/*
 * The MVP contract for the approval screen. The view's lifecycle attaches, starts, stops and
 * detaches the presenter, and the presenter answers through View.
 */
package com.sylemex.shadow.ui.approval

interface ApprovalContract {

    interface View {

        fun showLoading()

        fun hideLoading()

        fun showError(error: ApprovalError)

        fun validated()

    }

    interface Presenter {

        fun attachView(view: View)

        fun detachView()

        fun start()

        fun stop()

        fun validateCode(code: String)

    }

}
