/*
 * Signs in through LoginActivity and checks what HomeActivity shows: onboarding on the first
 * launch and the dashboard tiles later, the VM button's look for each VM state, navigation from
 * tiles and the settings button, sign-out after a password change made elsewhere, and VM polling
 * in the foreground. home() fills in the login form only when no account is stored, then builds
 * home from the intent the login started. button() turns ShadowVmButton into a text such as
 * "available LOGIN_TO_SHADOW", so awaitButton can poll for an exact look. Waiting is done by
 * await, which idles the main looper until a condition yields a value.
 */
package com.sylemex.shadow.home.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.sylemex.shadow.MyApplication
import com.sylemex.shadow.R
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.ui.BaseLoginActivity
import com.sylemex.shadow.common.utils.UuidManager
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.common.vm.StateService
import com.sylemex.shadow.home.ui.views.ShadowVmButton
import com.sylemex.shadow.ui.login.LoginActivity
import com.valrotor.core.model.LINode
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
import org.robolectric.shadows.ShadowDialog
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.ProcessReset
import standin.gap.GapStandIn
import standin.idle

@RunWith(AppTestRunner::class)
class HomeActivityTest {
    /**
     * This is a var because ProcessReset.restart returns a new application that later steps must
     * use.
     */
    private var app = RuntimeEnvironment.getApplication() as MyApplication
    private val gap = GapStandIn.start()

    /**
     * Runs at most 1500 rounds of idle(20) followed by a check; the inline repeat lets the return
     * leave await with the first non-null value, and it throws only after all rounds.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(1500) { idle(20); what()?.let { return it } }
        throw AssertionError("timed out")
    }

    /** The launcher's sign-in on an approved device (the form the first time), then the home it opens. */
    private fun home(): ActivityController<HomeActivity> {
        // Approving the device's uuid lets sign-in go through without a device step.
        gap.approve(UuidManager.getUuid(app))
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).setup()
        // On a later start the stored account signs in by itself, so the form is filled in only
        // when no account exists yet.
        if (AccountHelper.getAccount(app) == null) login.get().run {
            findViewById<View>(R.id.login_introduction_button).performClick()
            findViewById<EditText>(R.id.login_edit_email).setText(CORE_LOGIN)
            findViewById<EditText>(R.id.login_edit_password).setText(CORE_PASSWORD)
            findViewById<View>(R.id.login_button_login).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        val intent = await { shadowOf(login.get()).nextStartedActivity }
        // The login activity is taken through its whole lifecycle before home starts, so it does
        // not linger alongside home.
        login.pause().stop().destroy()
        return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
    }

    /**
     * Maps each resolved colour int to a label. It is lazy because the colours are resolved from
     * the application's resources on first use; if two resources resolve to the same colour, the
     * later label wins.
     */
    private val looks by lazy {
        mapOf(R.color.vm_button_available to "available", R.color.vm_button_starting to "starting",
                R.color.vm_button_need_action to "needs action", R.color.vm_button_offline to "offline")
                .mapKeys { app.getColor(it.key) }
    }

    /** The VM button's colour (a shimmer while the VM starts) and mode. */
    private fun HomeActivity.button() = findViewById<ShadowVmButton>(R.id.navigation_floating_button).let {
        (if (it.animator != null) "shimmering" else looks[it.backgroundTintList!!.defaultColor]) + " " + it.currentMode::class.simpleName
    }

    private fun HomeActivity.awaitButton(look: String) = await { button().takeIf { it == look } }

    private fun HomeActivity.tiles(): Map<String, View> = await {
        // While the list is absent, returning null keeps await polling.
        val list = findViewById<RecyclerView?>(R.id.beyond_recycler_view) ?: return@await null
        list.layout(0, 0, list.width, 4000) // all of them on screen
        (0 until list.childCount).map { list.getChildAt(it) }
                .associateBy { it.findViewById<TextView>(R.id.list_item_title).text.toString() }.takeIf { it.isNotEmpty() }
    }

    /**
     * Returns the next intent home starts, waiting until there is one.
     */
    private fun HomeActivity.started(): Intent = await { shadowOf(this).nextStartedActivity }

    @Test
    fun firstLaunchShowsTheOnboardingLaterOnesTheDashboard() {
        // the personal cloud isn't activated yet: its session account doesn't exist
        System.setProperty("firebase.auth.rejected", "shadow-user+$CORE_LOGIN@accounts.example")
        // The try and finally clear the property even when an assertion fails, so the restarted
        // process below is not rejected as well.
        try {
            val first = home().get()
            val pager = await { first.findViewById<ViewPager?>(R.id.on_boarding_view_pager) }
            // Onboarding opens on its first page, and next moves to the second page and shows the
            // previous button.
            assertEquals(0, pager.currentItem)
            assertEquals(app.getString(R.string.on_boarding_title), first.findViewById<TextView>(R.id.on_boarding_title).text.toString())
            first.findViewById<View>(R.id.on_boarding_next).performClick()
            assertEquals(1, pager.currentItem)
            assertEquals(View.VISIBLE, first.findViewById<View>(R.id.on_boarding_prev).visibility)
        } finally {
            System.clearProperty("firebase.auth.rejected")
        }
        // Restarts the process and keeps the new application; with an account now stored, home()
        // skips the form.
        app = ProcessReset.restart(app)
        val later = home().get()
        // The dashboard lists these five tiles, in this order.
        assertEquals(listOf("Photos", "Videos", "Games", "Music", "Files"), later.tiles().keys.toList())
        assertNull(later.findViewById<View>(R.id.on_boarding_view_pager))
    }

    @Test
    fun theVmButtonTakesTheLookOfEachVmState() {
        val home = home().get()
        // The button first shimmers while the VM starts, then shows the available colour.
        home.awaitButton("shimmering LOGIN_TO_SHADOW")
        home.awaitButton("available LOGIN_TO_SHADOW")
        // the cloud PC's session says nobody is signed in on it
        FirebaseDatabase.getInstance().reference.child("users/${FirebaseAuth.getInstance().uid}/vmServerInfo/online").setValue(false)
        // With the session reported offline, the button switches to the needs-action colour and
        // its mode becomes SHADOW_TO_LOGIN.
        home.awaitButton("needs action SHADOW_TO_LOGIN")
    }

    @Test
    fun dashboardOpensPicturesAnEmptySectionAndTheSettings() {
        val home = home().get()
        home.findViewById<View>(R.id.navigation_settings).performClick()
        // The settings button starts an intent with this action, not with an explicit component.
        assertEquals("com.sylemex.shadow.settings.SettingsActivity", home.started().action)

        home.tiles().getValue("Photos").performClick()
        val pictures = home.started()
        assertEquals(NodeActionActivity::class.java.name, pictures.component!!.className)
        assertEquals("/Pictures", pictures.getStringExtra("path"))
        // The default of -1 tells a missing extra apart from position 0.
        assertEquals(0, pictures.getIntExtra("start_pager_position", -1))

        // Removing every Music node leaves that root section empty; blockingFirst waits for each
        // removal to finish before the next one.
        for (name in listOf("playlist.m3u", "breeze.mp3", "dawn.mp3", "dusk.mp3", "noon.mp3", "sprout.mp3"))
            app.appComponent!!.nodeRepository.remove(LINode(name = name, path = "/Music/$name", parent = "/Music")).blockingFirst()
        home.tiles().getValue("Music").performClick()
        val title = await { home.findViewById<TextView?>(R.id.content_section_empty_title) }
        assertEquals(app.getString(R.string.navigation_empty_root_section_title), title.text.toString())
        assertEquals(app.getString(R.string.navigation_empty_root_section_music_message),
                home.findViewById<TextView>(R.id.content_section_empty_description).text.toString())
        // The empty section still sets the action bar title to Music.
        assertEquals("Music", home.supportActionBar!!.title)
    }

    @Test
    fun aPasswordChangedElsewhereSignsOutFromHomeBackToTheLoginScreen() {
        val controller = home()
        val home = controller.get()
        val lima = app.appComponent!!.appPreferencesHelper
        // The delete warning is turned off first, so the check at the end shows that sign-out
        // turned it back on.
        lima.setDeleteWarning(false)
        val beyond = BeyondComponentWrapper.getComponent(app)!!.preferencesHelper
        // Waits until activation is recorded, so the final check shows that sign-out cleared it.
        await { beyond.shadowBeyondActivated.takeIf { it } }

        // changed while the app is in the background: back in the foreground, the VM poll is refused
        // and so is the stored password
        controller.pause().stop()
        gap.changePassword("changed-elsewhere")
        controller.restart().resume()
        val login = home.started()
        // Home finishes after starting the login screen.
        assertTrue(home.isFinishing)
        assertEquals(LoginActivity::class.java.name, app.packageManager.resolveActivity(login, 0)!!.activityInfo.name)
        // The login intent carries the reason for being sent back to the login screen.
        assertEquals(BaseLoginActivity.REASON_GAP_AUTH_ERROR, login.getIntExtra(BaseLoginActivity.EXTRA_REASON, -1))
        // The stored account is removed, so the next start would ask for credentials again.
        assertNull(AccountHelper.getAccount(app))
        assertTrue(lima.shouldShowDeleteWarning())
        assertFalse(beyond.shadowBeyondActivated)
    }

    @Test
    fun inTheForegroundTheVmStateIsPolledAndTheButtonFollows() {
        val controller = home()
        val home = controller.get()
        home.awaitButton("available LOGIN_TO_SHADOW")
        controller.pause().stop()
        // count() drains the services started so far, so the check after resume sees only services
        // started from then on.
        generateSequence { shadowOf(app).nextStartedService }.count()
        // the VM's machine is taken for maintenance while the app is in the background
        gap.setMaintenance(true)
        controller.restart().resume()
        // Coming back to the foreground starts StateService, which polls the VM state.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component!!.className == StateService::class.java.name })
        // The VM in maintenance shows as offline, while the mode stays LOGIN_TO_SHADOW.
        home.awaitButton("offline LOGIN_TO_SHADOW")
    }
}
