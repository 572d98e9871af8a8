/*
 * Supplies the values that CorePreferencesHelper getters return when a key has never been written
 * or was removed by clean().
 */
package com.valrotor.core.preferences

object PrefsDefault {
    val DATA_USAGE = true
    val MOBILE_UPLOAD_DATA = true
    val FIRST_SYNC = false
    val MIN_BATTERY_UPLOAD = 30
    val MEDIA_UPLOAD = false
    val META_DATABASE_ID = ""
    val LOG_LEVEL_DEFAULT = 10
    val FIRST_LAUNCH_DEFAULT = true
    val AUTOMATIC_CACHE = true
}
