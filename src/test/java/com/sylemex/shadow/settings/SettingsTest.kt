/*
 * Opens the settings from home as a signed-in user and checks them: which preference rows show on
 * wide and narrow screens, EDID upload enabling scaled resolution and warning, the stored quality
 * and its summary, turning on analytics, signing out, and a PIN lock that applies across a process
 * restart. settings() approves the device and stores an account with its password, so the launcher
 * signs in without the form and starts home; from there the settings button's intent is resolved
 * and built. row() lays out the preference list so adapter positions and view holders exist, and
 * enter() types a PIN as key events.
 */
package com.sylemex.shadow.settings

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.preference.PreferenceGroupAdapter
import android.view.KeyEvent
import android.view.View
import android.widget.Spinner
import com.dalmenex.lima.mobile.ui.settings.LimaSettingsActivity
import com.github.omadahealth.lollipin.lib.managers.LockManager
import com.sylemex.shadow.MyApplication
import com.sylemex.shadow.R
import com.sylemex.shadow.common.analytics.Analytics
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.utils.UuidManager
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.common.vm.model.User
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState
import com.sylemex.shadow.home.ui.home.HomeActivity
import com.sylemex.shadow.settings.fragments.SettingsFragment
import com.sylemex.shadow.ui.login.LoginActivity
import io.fabric.sdk.android.Fabric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.ProcessReset
import standin.gap.GapStandIn
import standin.idle

@RunWith(AppTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val gap = GapStandIn.start()

    /** The signed-in user's start: the launcher signs in with the device's account and opens home. */
    private fun home(): ActivityController<HomeActivity> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Only create() runs; the home intent is read right after, so with a stored account the
        // login activity must start home during onCreate.
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).create().get() // it finishes there
        return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(login).nextStartedActivity).setup()
    }

    /** Settings as the user opens them from home. */
    private fun settings(): LimaSettingsActivity {
        gap.approve(UuidManager.getUuid(app))
        // An account with its password is added straight to AccountManager, so sign-in needs no
        // form.
        AccountManager.get(app).addAccountExplicitly(Account(CORE_LOGIN, User.ACCOUNT_TYPE), CORE_PASSWORD, null)
        val home = home().get()
        home.findViewById<View>(R.id.navigation_settings).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // The intent is resolved through the package manager, so this checks which activity it
        // actually opens.
        assertEquals(LimaSettingsActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(LimaSettingsActivity::class.java, intent).setup().get()
    }

    private val LimaSettingsActivity.fragment get() = supportFragmentManager.findFragmentByTag("settings") as SettingsFragment

    /** The row a preference shows in the list, or -1 when it is not shown. */
    private fun LimaSettingsActivity.row(key: String): Int {
        // The large layout lets findViewHolderForAdapterPosition find a holder for any row;
        // getPreferenceAdapterPosition returns -1 for a key that is not listed.
        fragment.listView.measure(0, 0)
        fragment.listView.layout(0, 0, 1920, 20000)
        return (fragment.listView.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
    }

    /**
     * Sends one ACTION_DOWN per character at KEYCODE_0 plus the digit's offset; for example, '3'
     * gives KEYCODE_0 + 3, which is KEYCODE_3, because the digit key codes are consecutive.
     */
    private fun Activity.enter(pin: String) = pin.forEach { dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    @Config(qualifiers = "w960dp-h540dp-xhdpi")
    fun showsTheCloudPcSettingsStoresTheQualityThePlayerReadsAndTurnsAnalyticsOn() {
        val settings = settings()
        val keys = listOf(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, SettingsFragment.PREF_KEY_RENDERING_SCALED_RESOLUTION,
                SettingsFragment.PREF_KEY_RENDERING_UPLOAD_EDID, SettingsFragment.PREF_KEY_RENDERING_PINCH_TO_ZOOM,
                SettingsFragment.PREF_KEY_ANALYTICS, app.getString(R.string.pref_key_pin_protect), app.getString(R.string.pref_key_signout))
        keys.forEach { assertTrue(it, settings.row(it) >= 0) }
        val resolution = settings.fragment.findPreference(SettingsFragment.PREF_KEY_RENDERING_SCALED_RESOLUTION)
        // Scaled resolution stays disabled until EDID upload is turned on.
        assertFalse(resolution.isEnabled)
        settings.fragment.findPreference(SettingsFragment.PREF_KEY_RENDERING_UPLOAD_EDID).performClick()
        assertTrue(resolution.isEnabled)
        assertTrue(latestAlert().isShowing) // the warning about the device's screen

        val quality = settings.fragment.listView.findViewHolderForAdapterPosition(settings.row(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY))!!
                .itemView.findViewById<Spinner>(android.support.v7.preference.R.id.spinner)
        // Selecting spinner position 2 goes through the listener, just as a user's choice would,
        // and stores that entry's value.
        quality.onItemSelectedListener!!.onItemSelected(quality, null, 2, 2)
        assertEquals("10", PreferenceManager.getDefaultSharedPreferences(app).getString(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, null))
        assertEquals("10 Mbit/s", settings.fragment.findPreference(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY).summary)

        // Analytics starts off, and the preference click turns it on and initializes Fabric.
        assertFalse(Analytics.enabled)
        settings.fragment.findPreference(SettingsFragment.PREF_KEY_ANALYTICS).performClick()
        assertTrue(Analytics.enabled)
        assertTrue(Fabric.isInitialized())
    }

    @Test
    fun aNarrowScreenLeavesTheScaledResolutionOutAndStillWarnsWhenEdidIsTurnedOn() {
        val settings = settings()
        // On the default narrow screen the scaled-resolution row is not listed at all.
        assertEquals(-1, settings.row(SettingsFragment.PREF_KEY_RENDERING_SCALED_RESOLUTION))
        settings.fragment.findPreference(SettingsFragment.PREF_KEY_RENDERING_UPLOAD_EDID).performClick()
        assertTrue(latestAlert().isShowing)
    }

    @Test
    fun signOutReturnsToTheLoginScreen() {
        val settings = settings()
        val auth = BeyondComponentWrapper.getComponent(app)!!.shadowService.authenticationService
        // Polls for up to 500 rounds until authentication is reached, without failing on a
        // timeout.
        repeat(500) { if (auth.state.status != ShadowAuthenticationState.State.AUTHENTICATED) idle(20) } // signed in
        settings.fragment.findPreference(app.getString(R.string.pref_key_signout)).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Confirming sign-out first shows a ProgressDialog.
        assertTrue(ShadowDialog.getLatestDialog() is ProgressDialog)
        var next = shadowOf(settings).nextStartedActivity
        // Polls up to 500 times for the activity that settings starts after sign-out.
        repeat(500) { if (next == null) { idle(20); next = shadowOf(settings).nextStartedActivity } }
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(next, 0)!!.activityInfo.name)
        assertNull(AccountHelper.getAccount(app))
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().get()
        // With the account removed, the login screen stays open instead of finishing.
        assertFalse(login.isFinishing) // no account left to sign in with
    }

    @Test
    fun aPinSetInSettingsLocksTheNextStartUntilTheRightPinIsEntered() {
        val settings = settings()
        // The PIN preference opens SetPinCodeActivity, where the PIN is typed twice: once to set
        // it and once to confirm it.
        settings.fragment.findPreference(app.getString(R.string.pref_key_pin_protect)).performClick()
        val setPin = shadowOf(settings).nextStartedActivity
        val pinScreen = Robolectric.buildActivity(SetPinCodeActivity::class.java, setPin).setup().get()
        pinScreen.enter("1234")
        pinScreen.enter("1234")
        assertTrue(pinScreen.isFinishing)
        // The PIN screen's result is handed back to settings, which is what turns the app lock on.
        shadowOf(settings).receiveResult(setPin, shadowOf(pinScreen).resultCode, null)
        assertTrue(LockManager.getInstance().isAppLockEnabled)

        ProcessReset.restart(app)
        val home = home()
        // Draws started activities until the lock screen appears; the sequence ends at null, and
        // first throws if the lock screen never started.
        val unlock = generateSequence { shadowOf(home.get()).nextStartedActivity }.first { it.component?.className == SetPinCodeActivity::class.java.name }
        val lockScreen = Robolectric.buildActivity(SetPinCodeActivity::class.java, unlock).setup().get()
        // A wrong PIN keeps the lock screen open, and the right one finishes it.
        lockScreen.enter("4321")
        assertFalse(lockScreen.isFinishing)
        lockScreen.enter("1234")
        assertTrue(lockScreen.isFinishing)
        home.pause().resume()
        // After unlocking, pausing and resuming home does not ask for the PIN again.
        assertTrue(generateSequence { shadowOf(home.get()).nextStartedActivity }.none { it.component?.className == SetPinCodeActivity::class.java.name })
    }
}
