/*
 * Checks startup behaviour of MyApplication: the launcher's login form, preference defaults
 * written once and kept across a restart, analytics that follow their preference, and a PIN lock
 * turned on from a validated flag. ProcessReset.restart brings the application up again and
 * returns the new instance. The restart asserts read that instance's default preferences.
 */
package com.sylemex.shadow

import android.preference.PreferenceManager
import android.view.View
import com.github.omadahealth.lollipin.lib.managers.LockManager
import com.sylemex.shadow.common.analytics.Analytics
import com.sylemex.shadow.settings.SetPinCodeActivity
import com.sylemex.shadow.settings.fragments.SettingsFragment
import com.sylemex.shadow.ui.login.LoginActivity
import io.fabric.sdk.android.Fabric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.ProcessReset

@RunWith(AppTestRunner::class)
class MyApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    @Test
    fun launcherShowsTheLoginForm() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(LoginActivity::class.java, launch).setup().get()
        activity.findViewById<View>(R.id.login_introduction_button).performClick()
        // Idles the main looper, so the tap's effect reaches the views before their visibility is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_edit_email).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.login_edit_password).visibility)
    }

    @Test
    fun preferenceDefaultsAreAppliedOnceAndAnalyticsFollowsItsPreference() {
        // "0" is the default written at first start. It is replaced by "10" to show that a restart
        // keeps a user value instead of writing the default again.
        assertEquals("0", prefs.getString(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, null))
        prefs.edit().putString(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, "10").commit()
        // Analytics and Fabric stay off until the analytics preference is set.
        assertFalse(Analytics.enabled)
        assertFalse(Fabric.isInitialized())

        val restarted = ProcessReset.restart(app)
        assertEquals("10", PreferenceManager.getDefaultSharedPreferences(restarted).getString(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, null))
        // Only the preference is written, and the asserts right after expect analytics and Fabric
        // on without another restart, so the change is acted on as it is committed.
        PreferenceManager.getDefaultSharedPreferences(restarted).edit().putBoolean(SettingsFragment.PREF_KEY_ANALYTICS, true).commit()
        assertTrue(Analytics.enabled)
        assertTrue(Fabric.isInitialized())
    }

    @Test
    fun aValidatedPinTurnsThePinLockOnAtTheNextStart() {
        assertFalse(LockManager.getInstance().isAppLockEnabled)
        LockManager.getInstance().enableAppLock(app, SetPinCodeActivity::class.java)
        LockManager.getInstance().appLock.setPasscode("1234")
        // The lock, the passcode and the validated flag are all set before the restart. After it,
        // the lock must be on and pref_key_pin_protect must read true.
        prefs.edit().putBoolean(app.getString(R.string.pref_key_pin_protect_validated), true).commit()
        val restarted = ProcessReset.restart(app)
        assertTrue(LockManager.getInstance().isAppLockEnabled)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(restarted).getBoolean(restarted.getString(R.string.pref_key_pin_protect), false))
    }
}
