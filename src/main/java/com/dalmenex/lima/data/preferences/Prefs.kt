/*
 * Holds the SharedPreferences key strings that AppPreferencesHelper uses, one per setting.
 */
package com.dalmenex.lima.data.preferences

object Prefs {

    val RELOAD_NODE = "reloadNode"

    val WARNING_DELETE = "showDialogDelete"

    val GRID_MODE = "gridMode"

    val NIGHT_MODE = "night_mode"
}
