/*
 * Tracks one upload into a target node, with a completion flag kept in step with each source URI.
 */
package com.dalmenex.lima.service.upload

import android.net.Uri

import com.valrotor.core.model.LINode

class UploadRequest(var node: LINode) {
    var sources: ArrayList<Uri>? = null
        set(sources) {
            field = sources
            this.completed = ArrayList()
            for (ignored in sources!!) {
                this.completed!!.add(false)
            }
        }
    var completed: ArrayList<Boolean>? = null
    var action: UploadAction? = null
    var uploadId: Int = 0
    var isCancelled: Boolean = false

    /**
     * False for an empty list as well as when any source is still pending.
     */
    val isAllCompleted: Boolean
        get() = completed!!.isNotEmpty() && completed!!.all { it }

    enum class UploadAction {
        EXTERNAL,
        INTERNAL
    }
}
