/*
 * Sub-node status strings, each equal to its own constant name, gathered into a StringDef so that
 * lint checks Strings marked with SubStatus. SubNodeStatus.NOT_AVAILABLE is a String, unlike the
 * Long StatusType.NOT_AVAILABLE.
 */
package com.valrotor.core.annotation

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention

object SubNodeStatus {

    const val NOT_AVAILABLE ="NOT_AVAILABLE"
    const val SYNC ="SYNC"
    const val ON_LIMA ="ON_LIMA"
    const val UPLOADING ="UPLOADING"
    const val DOWNLOADING ="DOWNLOADING"
    const val DOWNLOADING_PARTIAL ="DOWNLOADING_PARTIAL"
    const val ON_CACHE ="ON_CACHE"
    const val ON_OTHER_DEVICE ="ON_OTHER_DEVICE"
    const val IN_GALLERY ="IN_GALLERY"
    const val DB_CORRUPT ="DB_CORRUPT"
    const val SOURCE_NOT_IN_GALLERY ="SOURCE_NOT_IN_GALLERY"
    const val NOT_ENOUGH_SPACE_FOR_SYNC = "NOT_ENOUGH_SPACE_FOR_SYNC"

    /**
     * Lists all twelve constants in a different order from their declarations; order does not
     * affect the check.
     */
    @StringDef(NOT_AVAILABLE,SYNC,ON_LIMA,UPLOADING,DOWNLOADING,ON_CACHE,ON_OTHER_DEVICE,IN_GALLERY,DB_CORRUPT,SOURCE_NOT_IN_GALLERY,DOWNLOADING_PARTIAL,NOT_ENOUGH_SPACE_FOR_SYNC)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SubStatus
}
