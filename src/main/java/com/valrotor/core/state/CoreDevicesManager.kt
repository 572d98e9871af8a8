/*
 * Caches a map of devices by id taken from the status data source. The cache starts empty and
 * changes only in refreshDeviceList and isLimaOnline, so getList and getDevice return what the
 * last refresh stored.
 */
package com.valrotor.core.state

import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.LIDevice
import com.valrotor.core.rpc.status.StatusDataSource

import javax.inject.Inject

class CoreDevicesManager @Inject constructor(
    var statusDataSource: StatusDataSource,
): IDevicesManager {
    var devices: Map<String, LIDevice> = HashMap()

    override fun refreshDeviceList() {
        devices = statusDataSource.devices
    }

    override fun getList(): Map<String, LIDevice> {
        return devices
    }

    override fun getDevice(id: String?): LIDevice? {
        return devices[id]
    }

    @Throws(LimaErrorException::class)
    override fun isLimaOnline(): Boolean {
        devices = statusDataSource.devices
        // True as soon as any device has isLima, knownConnectivity and online all set; the loop
        // stops at the first match.
        for ((_, device) in devices.entries) {
            if (device.isLima && device.knownConnectivity && device.online) {
                return true
            }
        }
        return false
    }
}
