/*
 * Declares one operation that downloads a node under a given action.
 */
package com.dalmenex.lima.service.download

import com.dalmenex.lima.service.DownloadRequest
import com.valrotor.core.model.LINode

interface DownloadHelper {
    fun download(node: LINode, action: DownloadRequest.DownloadAction)
}
