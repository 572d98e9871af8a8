/*
 * Contract between the home screen and its presenter. The presenter drives the View through
 * commands for login, onboarding, errors and VM access. The View calls back into the presenter for
 * lifecycle events and user actions.
 */
package com.sylemex.shadow.home.ui.home

interface HomeActivityContract {
    interface View {
        fun openPreferences()

        fun showSigningOutProgress()

        fun vmAccessVisibility(state: VmButtonState)

        fun showGettingStarted()

        fun showOnBoarding(firstTime: Boolean)

        fun loggedIn()

        fun showHome()

        fun showNeedCodeVerification()

        fun hideLogginProgress()

        fun showLogin()

        fun openVM()

        fun openVMNoNetwork()

        fun showErrorCredentials()

        fun alertMeteredConnection()

        fun showErrorDeviceBlocked()

        fun showErrorNoUserKnow()

        /**
         * States for the VM access button, passed through vmAccessVisibility.
         */
        enum class VmButtonState {
            VM_OFFLINE,
            VM_NOT_RUNNING,
            VM_STARTING,
            VM_ACTION,
            VM_AVAILABLE
        }
    }

    /**
     * start and stop bracket the presenter's active period.
     */
    interface Presenter {
        fun start()

        fun clickPreferences()

        fun openVM(force: Boolean)

        fun stop()

        fun dismissGettingStartedVM()
    }
}
