/*
 * Hosts the settings screen and answers the settings fragment's callbacks. It picks the dark theme
 * before inflation when night mode is forced on, and re-applies day/night on request. It also
 * holds the progress dialog shown while dissociating. If finishDissociating runs before
 * showProgress has created the dialog, the null check skips the dismissal and the activity only
 * finishes.
 */
package com.dalmenex.lima.mobile.ui.settings

import android.app.ProgressDialog
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import com.dalmenex.lima.mobile.R

class LimaSettingsActivity : AppCompatActivity(), SettingsFragment.Callback {
    private var progress: ProgressDialog? = null

    override fun reloadTheme() {
        // Re-evaluates the current default night mode and applies it to this activity.
        delegate.applyDayNight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and setContentView so that inflated views
        // use it. Only MODE_NIGHT_YES switches the theme here; any other mode keeps the default
        // theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme_Dark)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lima_settings)

        setSupportActionBar(findViewById<Toolbar>(R.id.settings_toolbar))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent
            // activity.
            android.R.id.home -> {
                finish()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun finishDissociating() {
        progress?.dismiss()
        finish()
    }

    // Shown while the device is dissociated; back dismisses it if dissociating fails.
    override fun showProgress() {
        // The dialog is indeterminate and cancelable, and the reference is kept so that
        // finishDissociating can dismiss it.
        progress = ProgressDialog.show(this, null, getString(R.string.pref_title_dissociate_your_device), true, true)
    }
}
