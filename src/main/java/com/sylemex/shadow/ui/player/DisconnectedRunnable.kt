/*
 * Handles a VM proxy shutdown on the player screen by turning a reason index into a shutdown
 * reason and updating the activity. The control channel is stopped first in every case. Only the
 * get-out reason also stops the proxy engine and shows a dialog that finishes the activity when
 * dismissed. The other reasons only change the on-screen state text.
 */
package com.sylemex.shadow.ui.player

import android.app.AlertDialog

import com.sylemex.shadow.R
import com.sylemex.shadow.player.vmm.VMProxyEngine

class DisconnectedRunnable(val activity: PlayerActivity, private val reasonIndex: Int) :
    Runnable {
    override fun run() {
        // The index must lie in 0 until the enum's size; for example, with four reasons, an index
        // of 4 or -1 throws instead of reaching the lookup below.
        if (reasonIndex < 0 || reasonIndex >= VMProxyEngine.VmProxyShutdownReason.values().size) {
            throw RuntimeException("reason unexpected")
        }

        val reason = VMProxyEngine.VmProxyShutdownReason.values()[reasonIndex]
        activity.stopControlChannel()
        when (reason) {
            VMProxyEngine.VmProxyShutdownReason.kVmProxyReasonGetOut -> {
                activity.stopControlChannel()
                // The proxy is stopped only while an engine is held, so a missing engine skips
                // this step.
                if (activity.mVmProxyEngine != null) {
                    activity.stopVmProxy()
                }

                // No dialog is built for an activity that is already finishing; in that case
                // nothing further happens here.
                if (!activity.isFinishing) {
                    AlertDialog.Builder(activity)
                        .setTitle(R.string.player_popup_getout_title)
                        .setMessage(R.string.player_popup_getout_desc)
                        .setPositiveButton(R.string.player_popup_getout_positive,null)
                        .setOnDismissListener(FinishOnDismissListener(this))
                        .show()
                }
            }
            VMProxyEngine.VmProxyShutdownReason.kVmProxyReasonIOError -> {
                activity.setShadowStateTextView(R.string.player_state_vmm_disconnected_io_error)
            }
            VMProxyEngine.VmProxyShutdownReason.kVmProxyReasonNoReason -> {
                activity.setShadowStateTextView(R.string.player_state_vmm_disconnected)
            }
            else -> {
                activity.setShadowStateTextView(R.string.player_state_vmm_disconnected)
            }
        }
    }
}
