/*
 * Dialog click handler that recreates the activity held by the given stopped-VM runnable, ignoring
 * which button was pressed.
 */
package com.sylemex.shadow.ui.player

import android.content.DialogInterface

class RecreateOnClickListener(private val runnable: VmStoppedRunnable) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        runnable.activity.recreate()
    }
}
