/*
 * Defines the two sides of the player screen: a View that shows login, messages, errors, start and
 * stop states, menus and the keyboard, and a Presenter that receives that View through attachView
 * and drives starting, stopping, the VM, the menu, the keyboard and game attachment.
 */
package com.sylemex.shadow.ui.player

import android.support.annotation.StringRes

import com.sylemex.shadow.common.vm.model.VmConfig

interface PlayerContract {
    interface View {
        fun showLogin()
        fun showStartMessage(@StringRes message : Int)
        fun showMessage(message: String)
        /**
         * Two showError overloads let callers pass either a numeric code or a ready message.
         */
        fun showError(errorCode: Int)
        fun showError(errorMessage: String)
        fun started(vmConfig: VmConfig?)
        fun stopped()
        fun errorShadowNotReady()
        fun showSigningOutProgress()
        fun showMenu()
        fun showKeyboard()
        fun needApprovalCode()
    }

    interface Presenter {
        fun attachView(view: View)
        fun start()
        fun stop()
        fun stopVM()
        fun showMenu()
        fun showKeyboard()
        fun attachGame(id: String)
    }
}
