/*
 * Derives a display status for a node from its sync flags, storage location and current
 * connectivity. computeStatus checks cases in a fixed order and returns on the first match: sync
 * errors, corruption, local nodes kept offline, other local nodes, remote nodes kept offline,
 * remote files, and finally directories being partially downloaded. Connectivity comes from two
 * sources, the NetworkUtils active-network check and the device manager's online flag, and each is
 * read once per call. Each call builds a fresh LINodeStatus that starts at EMPTY, so a path that
 * sets nothing reports EMPTY.
 */
package com.valrotor.core.utils

import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.LINode
import com.valrotor.core.model.LINodeStatus
import com.valrotor.core.state.IDevicesManager

class NodeStatusUtils(var devicesManager: IDevicesManager, var networkUtils: NetworkUtils) {
    @Throws(LimaErrorException::class)
    fun computeStatus(node: LINode): LINodeStatus {
        val status = LINodeStatus()
        status.status = "EMPTY"

        // Any positive syncError takes precedence over every other field. For example, 3 gives
        // ERROR with NOT_ENOUGH_SPACE_FOR_SYNC, and an unknown code such as 7 falls back to SYNC.
        // Zero or negative values skip this block.
        if (node.syncError > 0) {
            when (node.syncError) {
                1 -> status.subStatus = "NOT_AVAILABLE"
                2 -> status.subStatus = "SYNC"
                3 -> status.subStatus = "NOT_ENOUGH_SPACE_FOR_SYNC"
                4 -> status.subStatus = "DB_CORRUPT"
                else -> status.subStatus = "SYNC"
            }
            status.status = "ERROR"
            return status
        }

        // Checked after sync errors, so a corrupted node that also has a sync error reports the
        // sync error.
        if (node.corrupted) {
            status.status = "ERROR"
            status.subStatus = "SOURCE_NOT_IN_GALLERY"
            return status
        }

        // isConnected is true for any connected Wi-Fi, mobile or Ethernet network, not only for
        // mobile data.
        val onMobileData = networkUtils.isConnected
        val onLan = devicesManager.isLimaOnline()

        if (node.onLocalStorage() && node.keptOffline) {
            if (node.localOrigin && !node.persisted) {
                // An unpersisted local upload counts as in progress only when both flags are true.
                // Losing either one reports the same upload as interrupted.
                if (onLan && onMobileData) {
                    status.status = "TRANSFER_IN_PROGRESS"
                    status.subStatus = "UPLOADING"
                } else {
                    status.status = "TRANSFER_INTERRUPTED"
                    status.subStatus = "UPLOADING"
                }
            } else {
                // A zero size reports EMPTY rather than KEPT_OFFLINE.
                if (node.size != 0L) {
                    status.status = "KEPT_OFFLINE"
                } else {
                    status.status = "EMPTY"
                }
            }

            return status
        }

        if (node.onLocalStorage() && !node.keptOffline) {
            if (node.localOrigin && !node.persisted) {
                if (onLan && onMobileData) {
                    status.status = "TRANSFER_IN_PROGRESS"
                    status.subStatus = "UPLOADING"
                } else {
                    status.status = "TRANSFER_INTERRUPTED"
                    status.subStatus = "UPLOADING"
                }
            } else if (node.foreign && node.persisted && !node.directory) {
                if (onLan && onMobileData) {
                    status.status = "ACCESSIBLE"
                    status.subStatus = "ON_LIMA"
                } else {
                    status.status = "ACCESSIBLE"
                    status.subStatus = "IN_GALLERY"
                }
            } else if (!node.directory) {
                status.status = "ACCESSIBLE"
                status.subStatus = "ON_CACHE"
            } else {
                status.status = "EMPTY"
            }

            return status
        }

        // Used only for nodes not on local storage, since every local case has already returned.
        // It relies on the network check alone, not on the device manager's flag.
        val accessible = onMobileData && node.available
        if (!node.onLocalStorage() && node.keptOffline) {

            // Both branches report the same status. A foreign node without a lob leaves progress
            // at its default instead of reading progressLocalStorage.
            if (node.foreign && !node.hasLob) {
                status.status = "TRANSFER_IN_PROGRESS"
                status.subStatus = "DOWNLOADING"
                return status
            }

            status.status = "TRANSFER_IN_PROGRESS"
            status.subStatus = "DOWNLOADING"
            status.progress = node.progressLocalStorage()
            return status
        }

        // For remote files, an unpersisted one is attributed to the device found by node.source,
        // and deviceName stays null when that device is unknown. A persisted one is ON_LIMA. In
        // both cases accessible decides between ACCESSIBLE and INACCESSIBLE.
        if (!node.directory) {
            if (!node.persisted) {

                val device = devicesManager.getDevice(node.source)
                val deviceName = device?.humanName

                if (accessible) {
                    status.status = "ACCESSIBLE"
                    status.subStatus = "ON_OTHER_DEVICE"
                    status.deviceName = deviceName
                } else {
                    status.status = "INACCESSIBLE"
                    status.subStatus = "ON_OTHER_DEVICE"
                    status.deviceName = deviceName
                }
            } else if (accessible) {
                status.status = "ACCESSIBLE"
                status.subStatus = "ON_LIMA"
            } else {
                status.status = "INACCESSIBLE"
                status.subStatus = "ON_LIMA"
            }
            return status
        }

        // Only directories reach this point. Example: keptOfflineNumber 2, keptOfflineSize 100,
        // localSize 40 and an accessible node give DOWNLOADING_PARTIAL with progress from
        // progressKeptOffline().
        if (node.keptOfflineNumber > 0L &&
                accessible &&
                node.keptOfflineSize > 0L &&
                node.localSize < node.keptOfflineSize) {
            status.status = "TRANSFER_IN_PROGRESS"
            status.subStatus = "DOWNLOADING_PARTIAL"
            status.progress = node.progressKeptOffline()
            return status
        }

        // A directory that is not partially downloading keeps the initial EMPTY status.
        return status
    }
}
