/*
 * Int codes for device kinds, with zero as unknown, gathered into an IntDef annotation so that
 * lint can check device-type values.
 */
package com.valrotor.core.annotation

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

object DeviceType {

    const val UNKNOWN = 0
    const val LIMA_V1 = 1

    const val MAC_DESKTOP = 2
    const val WINDOWS_DESKTOP = 3
    const val LINUX_DESKTOP = 4

    const val IOS_MOBILE = 5
    const val ANDROID_MOBILE = 6

    const val LIMA_ULTRA = 7
    const val GENERIC_LIMA = 8


    /**
     * Lint accepts only these nine values where Type marks an Int. SOURCE retention keeps the
     * annotation out of the compiled classes.
     */
    @IntDef(UNKNOWN, LIMA_V1, MAC_DESKTOP ,WINDOWS_DESKTOP, LINUX_DESKTOP, IOS_MOBILE ,ANDROID_MOBILE, LIMA_ULTRA, GENERIC_LIMA)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
