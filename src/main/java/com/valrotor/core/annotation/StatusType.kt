/*
 * Long status codes: 0 means OK, -1 means not available, and positive codes name specific
 * conditions. All six are bound into a LongDef annotation.
 */
package com.valrotor.core.annotation

import androidx.annotation.LongDef
import kotlin.annotation.AnnotationRetention

object StatusType {
    const val NOT_AVAILABLE: Long = -1
    const val OK : Long  = 0
    const val NETWORK_OFF : Long = 1
    const val WIFI_OFF : Long = 2
    const val LIMA_OFF : Long = 3
    const val BATTERY_LOW : Long = 4

    @LongDef(NOT_AVAILABLE, OK, NETWORK_OFF, WIFI_OFF, LIMA_OFF, BATTERY_LOW)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
