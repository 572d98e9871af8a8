/*
 * Carries a result code with the node and URI it concerns.
 */
package com.dalmenex.lima.service.download

import android.net.Uri

import com.valrotor.core.model.LINode

class DownloadEvent(var code: Int, var node: LINode, var uri: Uri)
