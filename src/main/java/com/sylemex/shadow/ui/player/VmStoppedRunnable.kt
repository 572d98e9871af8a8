/*
 * Reacts to the VM stopping: it stops the control channel, then, unless the activity is finishing,
 * asks the user whether to recreate the activity or finish it.
 */
package com.sylemex.shadow.ui.player

import android.app.AlertDialog

import com.sylemex.shadow.R

class VmStoppedRunnable(val activity: PlayerActivity) : Runnable {
    override fun run() {
        activity.stopControlChannel()
        if (!activity.isFinishing) {
            // The positive button recreates the screen and the negative one finishes it; both
            // handlers reach the activity through this runnable.
            AlertDialog.Builder(activity)
                .setTitle(R.string.player_state_vm_stopped_title)
                .setMessage(R.string.player_state_vm_stopped_desc)
                .setPositiveButton(R.string.player_state_vm_stopped_positive, RecreateOnClickListener(this))
                .setNegativeButton(R.string.player_state_vm_stopped_negative, FinishOnClickListener(this))
                .show()
        }
    }
}
