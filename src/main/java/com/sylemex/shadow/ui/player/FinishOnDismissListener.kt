/*
 * Dismiss handler that finishes the activity held by the given disconnect runnable as soon as its
 * dialog closes.
 */
package com.sylemex.shadow.ui.player

import android.content.DialogInterface

class FinishOnDismissListener(private val runnable: DisconnectedRunnable) :DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        val activity = runnable.activity
        activity.finish()
    }
}
