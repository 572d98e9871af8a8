/*
 * Reads and writes four boolean feature flags in the injected SharedPreferences, one key per
 * property, with a fixed default when a key is absent. Each setter writes with apply, so a getter
 * called right after a set sees the new value from memory while the disk write finishes later.
 */
package com.dalmenex.lima.mobile.ui.utils

import android.content.SharedPreferences

import javax.inject.Inject

class FeaturesHelper @Inject constructor(private val sharedPreferences: SharedPreferences) {

    var pin: Boolean
        get() {
            return sharedPreferences.getBoolean(PIN, PIN_DEFAULT)
        }
        set(newValue) {
            sharedPreferences.edit().putBoolean(PIN, newValue).apply()
        }

    var status: Boolean
        get() {
            return sharedPreferences.getBoolean(STATUS, STATUS_DEFAULT)
        }
        set(newValue) {
            sharedPreferences.edit().putBoolean(STATUS, newValue).apply()
        }

    var multiselect: Boolean
        get() {
            return sharedPreferences.getBoolean(MULTI_SELECT, MULTISELECT_DEFAULT)
        }
        set(newValue) {
            sharedPreferences.edit().putBoolean(MULTI_SELECT, newValue).apply()
        }

    var subtitles: Boolean
        get() = sharedPreferences.getBoolean(SUBTITLES, SUBTITLES_DEFAULT)
        set(newValue) {
            sharedPreferences.edit().putBoolean(SUBTITLES, newValue).apply()
        }

    companion object {
        /**
         * Changing a key string leaves previously saved values unread, and the getters fall back
         * to their defaults.
         */
        const val PIN = "debug_pin"
        const val PIN_DEFAULT = false

        const val MULTI_SELECT = "debug_multiselect"
        const val MULTISELECT_DEFAULT = false

        const val STATUS = "debug_status"
        const val STATUS_DEFAULT = false

        const val SUBTITLES = "debug_subtitles"
        const val SUBTITLES_DEFAULT = true
    }
}
