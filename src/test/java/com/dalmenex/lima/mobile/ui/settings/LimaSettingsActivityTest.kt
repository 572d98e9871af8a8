/*
 * Robolectric tests of the settings screen and the debug screen. settingsScreen adds the device
 * account, signs in and opens settings the way the user does, from the browser's menu; pref finds
 * a preference by its key resource, and pick selects a drop-down entry by calling its spinner's
 * listener. The tests check the auto upload, mobile data and night mode switches against the
 * stored preferences, the cache summary before and after clearing, the help, terms and dissociate
 * entries, and the debug log level.
 */
package com.dalmenex.lima.mobile.ui.settings

import android.accounts.Account
import android.accounts.AccountManager
import android.app.ProgressDialog
import android.content.DialogInterface
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDelegate
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.PreferenceGroupAdapter
import android.widget.Spinner
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.mobile.ui.debug.DebugActivity
import com.dalmenex.lima.mobile.ui.diagnose.DiagnoseActivity
import com.dalmenex.lima.service.MediaUploadService
import com.sylemex.shadow.common.vm.model.User
import com.valrotor.core.model.LINode
import com.valrotor.core.state.EcoreState
import com.valrotor.core.utils.BytesHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.StartApp
import standin.idle
import standin.signInCore

@RunWith(AppTestRunner::class)
class LimaSettingsActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication
    /**
     * A getter, so the preferences helper is read from the component on each use.
     */
    private val core get() = app.appComponent!!.preferencesHelper

    /** The settings screen as the user opens it: Settings in the browser's menu. */
    private fun settingsScreen(): ActivityController<LimaSettingsActivity> {
        // the cloud-PC account the app's sign-in leaves on the device (the screen shows its name)
        AccountManager.get(app).addAccountExplicitly(Account(CORE_LOGIN, User.ACCOUNT_TYPE), CORE_PASSWORD, null)
        signInCore(app)
        StartApp.bindServices(app)
        // The browser is built with no intent; its Settings item only records the start, so the
        // settings screen is built from that intent.
        val browser = Robolectric.buildActivity(NodeActionActivity::class.java).setup().get()
        browser.onOptionsItemSelected(RoboMenuItem(R.id.settings))
        val settings = Robolectric.buildActivity(LimaSettingsActivity::class.java, shadowOf(browser).nextStartedActivity).setup()
        idle(800)
        return settings
    }

    /**
     * Looks the fragment up by the tag "settings"; if it is missing, the cast fails.
     */
    private fun LimaSettingsActivity.pref(key: Int): Preference =
        (supportFragmentManager.findFragmentByTag("settings") as SettingsFragment).findPreference(getString(key))

    /** Picks a drop-down's entry as its spinner tells the preference. */
    private fun PreferenceFragmentCompat.pick(key: String, position: Int) {
        // The list is laid out tall enough that the preference's row gets a view holder; the !!
        // below throws if it doesn't.
        listView.measure(0, 0)
        listView.layout(0, 0, 480, 8000)
        val row = (listView.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        val spinner = listView.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<Spinner>(android.support.v7.preference.R.id.spinner)
        // Calls the listener directly with the position as id, as the spinner would on a user's
        // choice.
        spinner.onItemSelectedListener!!.onItemSelected(spinner, null, position, position.toLong())
    }

    @Test
    fun setsAutoUploadMobileDataAndNightModeUnderTheKeysTheCoreReads() {
        val activity = settingsScreen().get()
        // MODE_NIGHT_NO before any choice, so the later YES comes from the pick.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode()) // opening changed nothing
        activity.pref(R.string.pref_key_auto_upload).performClick()
        assertTrue(core.uploadMedia())
        // any stops at the first MediaUploadService start among the recorded ones.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == MediaUploadService::class.java.name })
        // With auto upload on, its data usage entry is visible; turning mobile data off below
        // hides it again.
        assertTrue(activity.pref(R.string.pref_key_auto_upload_data_usage).isVisible)

        activity.pref(R.string.pref_data_usage).performClick()
        assertFalse(core.canUseMobileData())
        assertFalse(activity.pref(R.string.pref_key_auto_upload_data_usage).isVisible)

        val fragment = activity.supportFragmentManager.findFragmentByTag("settings") as SettingsFragment
        // Entry 2 of the night mode drop-down gives MODE_NIGHT_YES, kept as an int under
        // "night_mode"; -1 would mean nothing was stored.
        fragment.pick(activity.getString(R.string.pref_key_night_mode), 2)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, PreferenceManager.getDefaultSharedPreferences(app).getInt("night_mode", -1))
    }

    @Test
    fun clearsTheCacheThroughTheCoreAlsoAfterTheScreenWasStoppedAndStartedAgain() {
        // the core service's status checks (they pin /.lima) wait on a clock that doesn't move
        RxJavaPlugins.setComputationSchedulerHandler { TestScheduler() }
        // Sign-in runs on the TestScheduler set above, which stays in place only until the screen
        // is open.
        signInCore(app)
        val repository = app.appComponent!!.nodeRepository
        // Pinning a picture makes the cache non-empty; its size is read before the screen opens,
        // for comparison with the summary.
        repository.pin(LINode(path = "/Pictures/sunset.png", keptOffline = true)).blockingFirst()
        val size = app.appComponent!!.cacheManager.cacheSize.blockingFirst()
        val controller = settingsScreen()
        RxJavaPlugins.setComputationSchedulerHandler(null)
        // The summary is the cache size in humanReadableByteCount form.
        assertEquals(BytesHelper.humanReadableByteCount(size), controller.get().pref(R.string.pref_key_clear_cache).summary)

        // A full stop and start cycle comes before clearing, so the clear must still work after
        // the screen came back.
        controller.pause().stop().restart().start().resume()
        controller.get().pref(R.string.pref_key_clear_cache).performClick()
        idle(1500)
        // After clearing, the summary shows the empty-cache text.
        assertEquals(app.getString(R.string.cache_size_empty), controller.get().pref(R.string.pref_key_clear_cache).summary)
        // the core dropped the pinned picture (its status check, back in the foreground, may pin /.lima again)
        assertFalse(repository.getNodes("/Pictures").blockingFirst().single { it.name == "sunset.png" }.keptOffline)
    }

    @Test
    fun helpOpensDiagnoseAndDissociatingShowsProgressThenLeaves() {
        val controller = settingsScreen()
        // Help opens a choice dialog.
        controller.get().pref(R.string.pref_key_help).performClick()
        idle()
        val opener = controller.get()
        // After recreate, controller.get() returns the new activity, while opener keeps the old
        // one.
        controller.recreate() // the screen turns while the choice is open
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // Item 2 starts the diagnose screen, and the start is recorded on the activity that opened
        // the choice.
        assertEquals(DiagnoseActivity::class.java.name, shadowOf(opener).nextStartedActivity.component!!.className)

        val activity = controller.get()
        activity.pref(R.string.pref_key_terms_of_use).performClick()
        assertEquals(activity.getString(R.string.terms_of_use_link), shadowOf(activity).nextStartedActivity.dataString)

        activity.pref(R.string.pref_key_dissociate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1000)
        // By the time the dissociation has run, this dialog is no longer showing.
        val progress = ShadowDialog.getLatestDialog() as ProgressDialog // shown while dissociating
        assertFalse(progress.isShowing)
        assertTrue(activity.isFinishing)
        // The core ends READY after the dissociation.
        assertEquals(EcoreState.ECORE_STATE_READY, app.appComponent!!.limaCore.stateManager.ecoreState)
    }

    @Test
    fun theDebugScreenSetsTheLogLevelTheCoreReads() {
        // Built on its own, without sign-in or the settings screen.
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.debug_fragment) as PreferenceFragmentCompat
        fragment.pick(activity.getString(R.string.pref_log_level), 3)
        // Entry 3 sets log level 30, read back through the preferences helper, and the summary
        // shows 30.
        assertEquals(30, core.getLogLevel())
        assertEquals("30", fragment.findPreference(activity.getString(R.string.pref_log_level)).summary)
    }
}
