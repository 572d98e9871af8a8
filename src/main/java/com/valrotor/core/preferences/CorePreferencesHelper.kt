/*
 * Stores app settings and account credentials in one SharedPreferences instance, implementing
 * PreferencesHelper. Each getter reads a key named in Prefs and falls back to the matching
 * PrefsDefault value when the key is absent. Each setter writes through edit()...apply(), which
 * updates the in-memory map at once and writes to disk in the background, so a read right after a
 * set already sees the new value. clean() removes a fixed subset of keys, after which those
 * getters report their defaults again.
 */
package com.valrotor.core.preferences

import android.content.SharedPreferences

class CorePreferencesHelper(private val sharedPreferences: SharedPreferences): PreferencesHelper {

    override fun canUseMobileData(): Boolean {
        return sharedPreferences.getBoolean(
            Prefs.DATA_USAGE,
            PrefsDefault.DATA_USAGE
        )
    }
    override fun canUseMobileUpload(): Boolean {
        return sharedPreferences.getBoolean(
            Prefs.MOBILE_UPLOAD_DATA,
            PrefsDefault.MOBILE_UPLOAD_DATA
        )
    }

    /**
     * Removes the mobile-data, mobile-upload, first-sync, minimum-battery, media-upload, login and
     * password keys in one edit. Log level, first launch, automatic cache and per-database ids are
     * kept. Afterwards, for example, getMinBatteryForUpload() returns 30 and firstSync() returns
     * false.
     */
    override fun clean() {
        sharedPreferences.edit()
            .remove(Prefs.DATA_USAGE)
            .remove(Prefs.MOBILE_UPLOAD_DATA)
            .remove(Prefs.FIRST_SYNC)
            .remove(Prefs.MIN_BATTERY_UPLOAD)
            .remove(Prefs.MEDIA_UPLOAD)
            .remove(Prefs.KEY_MY_ACCOUNT)
            .remove(Prefs.KEY_PASS)
            .apply()
    }

    override fun firstSync(): Boolean {
        return sharedPreferences.getBoolean(
            Prefs.FIRST_SYNC,
            PrefsDefault.FIRST_SYNC
        )
    }

    override fun setFirstSync(firstSync: Boolean) {
        sharedPreferences.edit().putBoolean(
            Prefs.FIRST_SYNC,
            firstSync
        ).apply()
    }

    override fun setMobileData(mobileData: Boolean) {
        sharedPreferences.edit().putBoolean(
            Prefs.DATA_USAGE,
            mobileData
        ).apply()
    }

    override fun setMobileUpload(mobileUpload: Boolean) {
        sharedPreferences.edit().putBoolean(
            Prefs.MOBILE_UPLOAD_DATA,
            mobileUpload
        ).apply()
    }
    override fun setPassword(password: String) {
        sharedPreferences.edit()
            .putString(Prefs.KEY_PASS, password)
            .apply()
    }

    override fun setUploadMedia(uploadMedia: Boolean) {
        sharedPreferences.edit()
            .putBoolean(
                Prefs.MEDIA_UPLOAD,
                uploadMedia
            ).apply()
    }

    override fun uploadMedia(): Boolean {
        return sharedPreferences.getBoolean(Prefs.MEDIA_UPLOAD, PrefsDefault.MEDIA_UPLOAD)
    }

    override fun getLogLevel(): Int {
        return sharedPreferences.getInt(Prefs.LOG_LEVEL, PrefsDefault.LOG_LEVEL_DEFAULT)
    }

    override fun setLogLevel(level: Int) {
        return sharedPreferences.edit()
            .putInt(
                Prefs.LOG_LEVEL,
                level
            ).apply()
    }

    override fun getFirstLaunch(): Boolean {
       return sharedPreferences.getBoolean(Prefs.FIRST_LAUNCH, PrefsDefault.FIRST_LAUNCH_DEFAULT)
    }

    /**
     * This method is not part of PreferencesHelper, so only callers holding this concrete class
     * can change the flag; getFirstLaunch() returns true until it is set.
     */
    fun setFirstLaunch(isFirstLaunch: Boolean) {
        sharedPreferences.edit().putBoolean(Prefs.FIRST_LAUNCH, isFirstLaunch).apply()
    }

    /**
     * No setter exists here, so this returns the default 30 unless other code writes
     * MIN_BATTERY_UPLOAD to the same preferences.
     */
    override fun getMinBatteryForUpload(): Int {
        return sharedPreferences.getInt(Prefs.MIN_BATTERY_UPLOAD, PrefsDefault.MIN_BATTERY_UPLOAD)
    }
    /**
     * The key is built per database, so "orders" reads "forkid_orders". The non-null default means
     * a missing key yields PrefsDefault.META_DATABASE_ID, and the !! does not throw for an absent
     * entry.
     */
    override fun getLastMetaDatabaseId(databaseName: String): String {
        return sharedPreferences.getString(
            Prefs.META_DATABASE_ID_PREFIX + databaseName,
            PrefsDefault.META_DATABASE_ID
        )!!
    }

    override fun setLastMetaDatabaseId(databaseName: String, id: String) {
        sharedPreferences.edit()
            .putString(
                Prefs.META_DATABASE_ID_PREFIX + databaseName,
                id
            ).apply()
    }
    override var login: String
        get() {
            return sharedPreferences.getString(
                Prefs.KEY_MY_ACCOUNT,
                ""
            )!!
        }
        set(login) {
            sharedPreferences.edit().putString(
                Prefs.KEY_MY_ACCOUNT,
                login
            ).apply()
        }
    override fun getPwd(): String {
        return sharedPreferences.getString(
            Prefs.KEY_PASS,
            ""
        )!!
    }

    override fun getCacheAutomatic(): Boolean {
        return sharedPreferences.getBoolean(Prefs.AUTOMATIC_CACHE, PrefsDefault.AUTOMATIC_CACHE)
    }

    override fun setCacheAutomatic(isActive: Boolean) {
        sharedPreferences.edit()
            .putBoolean(Prefs.AUTOMATIC_CACHE, isActive)
            .apply()
    }

}
