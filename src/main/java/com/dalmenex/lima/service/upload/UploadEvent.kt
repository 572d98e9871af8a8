/*
 * Carries an upload result code with the node and source URI it concerns.
 */
package com.dalmenex.lima.service.upload

import android.net.Uri

import com.valrotor.core.model.LINode

class UploadEvent(var code: Int, var node: LINode, var uri: Uri)
