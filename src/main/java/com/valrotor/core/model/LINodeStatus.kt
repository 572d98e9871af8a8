package com.valrotor.core.model

/**
 * Update of node status
 *
 */
data class LINodeStatus(
        var status: String? = null,
        var subStatus: String? = null,
        var progress: Int = 0,
        var deviceName: String? = null
)
