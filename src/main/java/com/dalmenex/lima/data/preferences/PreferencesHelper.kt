/*
 * Declares the settings contract: reads and writes for grid mode, night mode, node reload and
 * delete warning, plus clean.
 */
package com.dalmenex.lima.data.preferences

interface PreferencesHelper {

    fun clean()

    fun gridMode(): Boolean

    fun nightMode(): Int

    fun getReloadNode(): Boolean

    fun shouldShowDeleteWarning(): Boolean

    fun setDeleteWarning(deleteWarning: Boolean)

    fun setGridMode(gridMode: Boolean)

    fun setReloadNode(reload: Boolean)

    fun setNightMode(nightMode: Int)

}
