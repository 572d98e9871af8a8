/*
 * Node status strings, each equal to its own constant name, gathered into a StringDef so that lint
 * checks Strings marked with Status.
 */
package com.valrotor.core.annotation

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

object NodeStatus {
    const val ACCESSIBLE = "ACCESSIBLE"
    const val EMPTY = "EMPTY"
    const val INACCESSIBLE = "INACCESSIBLE"
    const val KEPT_OFFLINE = "KEPT_OFFLINE"
    const val ERROR = "ERROR"
    const val TRANSFER_INTERRUPTED = "TRANSFER_INTERRUPTED"
    const val TRANSFER_IN_PROGRESS = "TRANSFER_IN_PROGRESS"


    /**
     * All seven constants are listed, so any status string outside this set is flagged by lint.
     */
    @StringDef(
        ACCESSIBLE,
        EMPTY,
        INACCESSIBLE,
        KEPT_OFFLINE,
        ERROR,
        TRANSFER_INTERRUPTED,
        TRANSFER_IN_PROGRESS
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status
}
