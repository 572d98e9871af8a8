/*
 * Opens DebugActivity from the settings fragment when the preference it is attached to is clicked,
 * and returns true so the click counts as handled.
 */
package com.sylemex.shadow.settings.fragments

import android.content.Intent
import android.support.v7.preference.Preference

import com.dalmenex.lima.mobile.ui.debug.DebugActivity

internal class DebugClickListener(private val fragment: SettingsFragment) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        fragment.startActivity(Intent(fragment.context, DebugActivity::class.java))
        return true
    }

}
