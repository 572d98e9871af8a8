/*
 * A PIN lock screen built on AppLockActivity that only logs PIN successes and failures. It shows
 * nothing when the user forgot the PIN.
 */
package com.sylemex.shadow.settings

import com.github.omadahealth.lollipin.lib.managers.AppLockActivity
import timber.log.Timber

class SetPinCodeActivity: AppLockActivity() {

    override fun showForgotDialog() {
        // Do nothing
    }

    override fun onPinFailure(attempts: Int) {
        Timber.v("on pin fail")
    }

    override fun onPinSuccess(attempts: Int) {
        Timber.v("on pin success")
    }

    companion object {
        const val MAX_ATTEMPTS = 10
    }
}
