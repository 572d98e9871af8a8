package com.sylemex.shadow.utils

import android.content.Context

import com.sylemex.shadow.R
import com.sylemex.shadow.settings.SetPinCodeActivity
import com.github.omadahealth.lollipin.lib.managers.LockManager

import java.util.Timer
import java.util.TimerTask

object PinCodeHelper {

    /**
     * 2000 ms. Also the delay before the timeout switches to DEFAULT_INAPP_TIMEOUT_LOCKER.
     */
    const val DEFAULT_QUIT_TIMEOUT_LOCKER = 2000L
    /**
     * 86400000 ms = 24 hours.
     */
    const val DEFAULT_INAPP_TIMEOUT_LOCKER = 86400000L

    const val DEFAULT_ONLY_BACKGROUND_TIMEOUT = true
    const val DEFAULT_SHOW_FORGOT = true


    fun enable(context: Context) {

        val lockManager = LockManager.getInstance()

        // Enables the app lock with the activity used to set the pin code
        lockManager.enableAppLock(context, SetPinCodeActivity::class.java)

        // Sets the timeout of the lock screen
        lockManager.appLock.timeout = DEFAULT_QUIT_TIMEOUT_LOCKER

        // Sets if the lock screen is shown only after resuming from background or every single time
        lockManager.appLock.setOnlyBackgroundTimeout(DEFAULT_ONLY_BACKGROUND_TIMEOUT)

        // Shows the forgot pin code text view
        lockManager.appLock.setShouldShowForgot(DEFAULT_SHOW_FORGOT)

        // Sets the logo shown on the lock screen
        lockManager.appLock.logoId = R.drawable.logo_shadow_only


        // After the quit delay, switch to the longer in-app timeout
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            // Runs once on the Timer's own thread, not the main thread. It overwrites any timeout
            // set in the meantime.
            override fun run() {
                lockManager.appLock.timeout = DEFAULT_INAPP_TIMEOUT_LOCKER
                timer.cancel()
            }
        }, DEFAULT_QUIT_TIMEOUT_LOCKER)
    }

    /**
     * With reset, the lock configuration is removed too. Otherwise only the app lock is disabled.
     */
    fun disable(reset: Boolean = false) {
        val lockManager = LockManager.getInstance()
        if (reset){
            lockManager.appLock.disableAndRemoveConfiguration()
        }
        else {
            lockManager.disableAppLock()
        }
    }
}
