/*
 * Declares the settings contract callers use for credentials, network and upload switches, sync
 * and launch flags, per-database ids, log level and cache mode, and CorePreferencesHelper backs it
 * with SharedPreferences. Reads and writes come in pairs, except getFirstLaunch and
 * getMinBatteryForUpload, which are read-only here.
 */
package com.valrotor.core.preferences

interface PreferencesHelper {
    var login:String
    fun getPwd(): String
    fun setPassword(password: String)
    fun canUseMobileData(): Boolean
    fun setMobileData(mobileData: Boolean)
    fun canUseMobileUpload(): Boolean
    fun setMobileUpload(mobileUpload: Boolean)
    fun clean()
    fun firstSync(): Boolean
    fun setFirstSync(firstSync: Boolean)
    fun getLastMetaDatabaseId(databaseName: String): String
    fun setLastMetaDatabaseId(databaseName: String, id: String)
    fun setUploadMedia(uploadMedia: Boolean)
    fun uploadMedia(): Boolean
    fun getLogLevel(): Int
    fun setLogLevel(level: Int)
    fun getFirstLaunch(): Boolean
    fun getMinBatteryForUpload(): Int
    fun getCacheAutomatic():Boolean
    fun setCacheAutomatic(isActive:Boolean)
}
