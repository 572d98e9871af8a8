/*
 * Base for login screens, with helpers that launch a login screen by Intent action, optionally
 * passing a reason code and starting it in a fresh task.
 */
package com.sylemex.shadow.common.ui

import android.content.Context
import android.content.Intent
import android.support.v7.app.AppCompatActivity

abstract class BaseLoginActivity : AppCompatActivity() {

    companion object {

        const val REQUEST_CODE_APPROVAL_CODE = 6542

        const val EXTRA_REASON = "com.sylemex.shadow.login.extra.REASON"
        const val REASON_NO_REASON = -1
        const val REASON_VMM_AUTH_ERROR = 0
        const val REASON_GAP_AUTH_ERROR = 1

        fun start(context: Context, activity: String) {
            context.startActivity(Intent(activity))
        }

        /**
         * The string is used as the Intent action, not resolved as a class. The reason is one of
         * the REASON constants above.
         */
        fun start(context: Context, className: String, reason: Int) {
            val intent = Intent(className)
            intent.putExtra(EXTRA_REASON, reason)
            // CLEAR_TASK only takes effect with NEW_TASK; together they drop the caller's task, so
            // back cannot return behind login.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }
}
