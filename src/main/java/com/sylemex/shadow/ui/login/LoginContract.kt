/*
 * Contract between the login screen and its presenter. View holds the callbacks the presenter
 * drives, and Presenter holds the lifecycle and user-action calls the activity makes.
 */
package com.sylemex.shadow.ui.login

interface LoginContract {

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(error: LoginError)
        fun showIntroduction()
        fun skipIntroduction()
        fun showApproval()
        fun loginSuccess()
        fun showAlertMeteredNetwork()
    }

    interface Presenter {
        fun attachView(view: View)
        fun detachView()
        fun start()
        fun stop()

        fun leaveIntroduction()
        fun login(email: String, password: String, force: Boolean = false)
        fun startShadow()
    }
}
