/*
 * Declares device list access: a refresh, the whole list, lookup by id, and a check whether a Lima
 * device is online.
 */
package com.valrotor.core.state

import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.LIDevice

interface IDevicesManager {
    fun refreshDeviceList()
    fun getList(): Map<String, LIDevice>

    fun getDevice(id: String?): LIDevice?

    @Throws(LimaErrorException::class)
    fun isLimaOnline(): Boolean
}
