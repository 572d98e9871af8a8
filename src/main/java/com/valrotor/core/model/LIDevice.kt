/*
 * Mutable data holder for a device's name, address, type and status flags.
 */
package com.valrotor.core.model

data class LIDevice(
    var humanName: String? = null,
    var zvpnAddress: String? = null,
    var deviceType: Long = 0,
    var online: Boolean = false,
    var knownConnectivity: Boolean = false,
    var syncable: Boolean = false,
    var isLima: Boolean = false
) {
    /**
     * Here the text fields start as empty strings, not null.
     */
    constructor() : this(humanName = "", zvpnAddress = "")
}
