/*
 * Fallback values that AppPreferencesHelper returns for settings never stored.
 */
package com.dalmenex.lima.data.preferences

object PrefsDefault {

    val RELOAD_NODE = false

    val WARNING_DELETE = true

    val GRID_MODE = false

    val NIGHT_MODE = 1

}
