/*
 * Starts DownloadService with an Intent carrying the node and action, so the download runs in that
 * service instead of in the caller.
 */
package com.dalmenex.lima.service.download

import android.content.Context
import android.content.Intent

import com.dalmenex.lima.service.DownloadRequest
import com.dalmenex.lima.service.DownloadService
import com.valrotor.core.model.LINode

/**
 * Service Utility to make it easier to download things.
 */
class DownloadServiceHelper(internal var context: Context) : DownloadHelper {

    override fun download(node: LINode, action: DownloadRequest.DownloadAction) {
        val intent = Intent(context, DownloadService::class.java)
        // Sent as its ordinal, so reordering the enum changes what an already queued intent means.
        intent.putExtra(DownloadService.EXTRA_ACTION, action.ordinal)
        intent.putExtra(DownloadService.EXTRA_NODE, node)
        context.startService(intent)
    }
}
