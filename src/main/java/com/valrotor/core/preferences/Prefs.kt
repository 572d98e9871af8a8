/*
 * Names the SharedPreferences keys that CorePreferencesHelper uses. META_DATABASE_ID_PREFIX is
 * only a prefix: joined with a database name, it forms one key per database.
 */
package com.valrotor.core.preferences

object Prefs {

    val DATA_USAGE = "data_usage"
    val MOBILE_UPLOAD_DATA = "autoupload_data_usage"
    val FIRST_SYNC = "first_sync"
    val MIN_BATTERY_UPLOAD = "min_battery_upload"
    val MEDIA_UPLOAD = "autoupload"
    val KEY_MY_ACCOUNT = "login"
    val KEY_PASS = "password"
    val META_DATABASE_ID_PREFIX = "forkid_"
    val LOG_LEVEL = "log_level"
    val FIRST_LAUNCH = "first_launch"
    val AUTOMATIC_CACHE = "automatic_cache"
}
