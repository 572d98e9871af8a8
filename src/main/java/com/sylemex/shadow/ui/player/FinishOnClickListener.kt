/*
 * Dialog click handler that finishes the activity held by the given stopped-VM runnable, whatever
 * button index is passed.
 */
package com.sylemex.shadow.ui.player

import android.content.DialogInterface

class FinishOnClickListener(private val runnable: VmStoppedRunnable) :DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = runnable.activity
        activity.finish()
    }
}
