/*
 * Keeps the user settings in an injected SharedPreferences store. Each setting uses one key from
 * Prefs and one fallback from PrefsDefault. A getter returns the default until its key has been
 * written. A setter writes through edit() followed by apply(), which updates the in-memory values
 * at once and saves to disk in the background.
 */
package com.dalmenex.lima.data.preferences

import android.content.SharedPreferences
import javax.inject.Inject

class AppPreferencesHelper @Inject constructor(private val sharedPreferences: SharedPreferences):
        PreferencesHelper {


    override fun getReloadNode(): Boolean {
        return sharedPreferences.getBoolean(Prefs.RELOAD_NODE, PrefsDefault.RELOAD_NODE)
    }

    override fun setReloadNode(reload: Boolean){
        sharedPreferences.edit().putBoolean(Prefs.RELOAD_NODE, reload).apply()
    }

    /**
     * Only the delete-warning key is removed, so shouldShowDeleteWarning returns its default true
     * again while grid mode, night mode and node reload keep their stored values.
     */
    override fun clean() {
        sharedPreferences.edit().remove(Prefs.WARNING_DELETE).apply()
    }

    override fun gridMode(): Boolean =
            sharedPreferences.getBoolean(Prefs.GRID_MODE, PrefsDefault.GRID_MODE)

    override fun setDeleteWarning(deleteWarning: Boolean) {
        sharedPreferences.edit().putBoolean(Prefs.WARNING_DELETE, deleteWarning).apply()
    }

    override fun setGridMode(gridMode: Boolean) {
        sharedPreferences.edit().putBoolean(Prefs.GRID_MODE, gridMode).apply()
    }

    override fun shouldShowDeleteWarning(): Boolean = sharedPreferences.getBoolean(Prefs.WARNING_DELETE, PrefsDefault.WARNING_DELETE)

    override fun nightMode(): Int {
        return sharedPreferences.getInt(Prefs.NIGHT_MODE, PrefsDefault.NIGHT_MODE)

    }

    override fun setNightMode(nightMode: Int) {
        sharedPreferences.edit().putInt(Prefs.NIGHT_MODE, nightMode).apply()
    }

}
