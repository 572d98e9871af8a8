/*
 * Reads the current UI mode type from UiModeManager and compares it with UI_MODE_TYPE_TELEVISION;
 * any other type, such as normal or watch, gives false.
 */
package com.dalmenex.lima.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object TvUtils {

    /**
     * True when the device runs in television mode.
     */
    fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
