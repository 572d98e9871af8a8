/*
 * Shows a debug screen whose fragment loads preference definitions from XML and wires two of them
 * to app services. The activity only hosts the layout and turns the action bar's Up button into
 * finish(). When its preferences are created, the fragment looks up the preferences helper and the
 * shadow service. The log-level drop-down writes its chosen value through the helper and mirrors
 * it in its summary. The clear-token entry asks the service to invalidate its token.
 */
package com.dalmenex.lima.mobile.ui.debug

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.preference.DropDownPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.view.MenuItem
import android.widget.Toast

import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.vm.service.ShadowService
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.valrotor.core.preferences.PreferencesHelper

/**
 * Lima debug activity
 */
class DebugActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lima_debug)
        setupActionBar()
    }

    /**
     * Set up the support action bar.
     */
    private fun setupActionBar() {
        val actionBar = supportActionBar
        // The call is null-safe: when the theme provides no support action bar, no Up button is
        // shown and nothing fails.
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // This ID represents the Home or Up button. In the case of this
                // activity, the Up button is shown.

                finish()
                return true
            }
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * This fragment shows the debug preferences.
     */
    class DebugFragment : PreferenceFragmentCompat() {

        var corePrefs: PreferencesHelper? = null
        var shadowService: ShadowService? = null

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            addPreferencesFromResource(R.xml.pref_debug)
            // This is null when the application instance or its component is unavailable; the
            // log-level listener then skips storing the value but still updates the summary and
            // shows the toast.
            corePrefs = DefaultLimaApplication.instance?.appComponent?.preferencesHelper
            shadowService = BeyondComponentWrapper.getComponent(context!!)!!.shadowService

            val preference = findPreference(getString(R.string.pref_log_level)) as DropDownPreference
            val pref = preference.value
            // The summary shows the entry label for the stored value; for example, a stored value
            // "3" found at index 2 of the entry values gives entries[2].
            preference.summary = preference.entries[preference.findIndexOfValue(pref)]
            preference.onPreferenceChangeListener = object :
                Preference.OnPreferenceChangeListener {
                override fun onPreferenceChange(changedPreference: Preference, o: Any): Boolean {
                    // The new value arrives as the entry's value string and must parse as an Int,
                    // otherwise toInt throws.
                    corePrefs?.setLogLevel(o.toString().toInt())
                    preference.summary = preference.entries[preference.findIndexOfValue(o.toString())]

                    Toast.makeText(context, R.string.pref_log_level_message, Toast.LENGTH_SHORT)
                        .show()
                    return true
                }
            }

            val tokenPreference = findPreference(getString(R.string.pref_debug_clear_token))
            tokenPreference?.onPreferenceClickListener =
                object : Preference.OnPreferenceClickListener {
                    override fun onPreferenceClick(preference: Preference): Boolean {
                        shadowService!!.invalidateToken()
                        // Returning false leaves the click unconsumed, so the default preference
                        // click handling still runs.
                        return false
                    }
                }
        }
    }
}
