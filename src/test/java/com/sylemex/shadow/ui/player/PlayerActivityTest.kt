package com.sylemex.shadow.ui.player

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.support.v7.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.sylemex.shadow.MyApplication
import com.sylemex.shadow.R
import com.sylemex.shadow.common.utils.UuidManager
import com.sylemex.shadow.settings.fragments.SettingsFragment
import com.sylemex.shadow.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.gap.GapStandIn
import standin.idle
import standin.stream.Stream
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class PlayerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val gap = GapStandIn.start()
    /**
     * Names that Stream.running() must all contain before the session counts as streaming.
     */
    private val engines = listOf("Audio", "CtrlChan", "Input", "VMProxy", "Video")

    private fun <T> await(what: () -> T?): T {
        repeat(1000) { idle(20); what()?.let { return it } }
        throw AssertionError("timed out")
    }

    /** Signs in from the launcher (which starts the VM), then opens the player as home's VM button does. */
    private fun openPlayer(): PlayerActivity {
        // Approving the device first lets sign-in lead straight to home.
        gap.approve(UuidManager.getUuid(app))
        val login = Robolectric.buildActivity(LoginActivity::class.java,
                app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        login.findViewById<View>(R.id.login_introduction_button).performClick()
        login.findViewById<EditText>(R.id.login_edit_email).setText(CORE_LOGIN)
        login.findViewById<EditText>(R.id.login_edit_password).setText(CORE_PASSWORD)
        login.findViewById<View>(R.id.login_button_login).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The started home intent is only awaited, never built; reaching it means the sign-in and
        // the VM start have happened.
        await { shadowOf(login).nextStartedActivity }
        val intent = Intent("com.sylemex.shadow.player.PlayerActivity")
        // Resolving the action string through the package manager checks that the manifest maps it
        // to PlayerActivity. The activity is then built with an explicit class name.
        val player = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(PlayerActivity::class.java.name, player.name)
        return Robolectric.buildActivity(PlayerActivity::class.java, intent.setClassName(app, player.name)).setup().get()
    }

    /**
     * Returns true or null, so it fits await directly.
     */
    private fun streaming() = Stream.running().containsAll(engines).takeIf { it }

    private fun PlayerActivity.menu(item: Int) {
        findViewById<View>(R.id.player_menu).performClick()
        idle()
        // The menu is a bottom sheet found by its fragment tag; the idle before this lets the
        // fragment transaction commit.
        val sheet = supportFragmentManager.findFragmentByTag("node_detail_bottom_sheet") as PlayerMenuBottomSheetDialogFragment
        val items = sheet.dialog.findViewById<RecyclerView>(R.id.player_menu_recycler_view)
        // The item's view holder exists only once the list is laid out; otherwise the !! throws.
        items.findViewHolderForAdapterPosition(item)!!.itemView.performClick()
        // Runs the click's handlers before the caller looks at dialogs or Stream.
        idle()
    }

    @Test
    fun theStartedVmStreamsAndTakesATapAndAKey() {
        val player = openPlayer()
        await(::streaming)
        assertTrue(gap.vmRunning())

        // A single finger at (100, 200). Down and up share downTime, and both are stamped 50 ms
        // later.
        val touch = MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_FINGER }
        val at = MotionEvent.PointerCoords().apply { x = 100f; y = 200f }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            player.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, action, 1, arrayOf(touch), arrayOf(at),
                    0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS) // past the double-tap wait
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            // The event carries scan code 30; the expectation below shows that the scan code, not
            // KEYCODE_A, is what reaches the VM.
            player.dispatchKeyEvent(KeyEvent(down, down, action, KeyEvent.KEYCODE_A, 0, 0, -1, 30, 0, InputDevice.SOURCE_KEYBOARD))
        }
        // Order matters: an absolute move to the tap point, button one down and up, then the key's
        // down and up.
        assertEquals(listOf("onMouseAbsoluteMoveEvent(0, 100, 200)", "onMouse1Event(100, 200, true)", "onMouse1Event(100, 200, false)",
                "onScanCodeEvent(30, true)", "onScanCodeEvent(30, false)"), Stream.input())
    }

    @Test
    fun theMenuSendsASpecialKeyRebootsTheStreamAndStopsTheVm() {
        val player = openPlayer()
        await(::streaming)

        player.menu(0)
        // Item 0 opens a list dialog of special keys; its item 1 is chosen.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1) // Ctrl+Alt+Del
        // All three keys are pressed in order, then released in the same order.
        assertEquals(listOf(29, 56, 57427).map { "onScanCodeEvent($it, true)" } + listOf(29, 56, 57427).map { "onScanCodeEvent($it, false)" },
                Stream.input())

        player.menu(2) // reboot stream: the capture quits, the player connects anew
        // Waiting for the input log to empty first ensures the next streaming check sees the new
        // connection, not the old one still running.
        await { Stream.input().isEmpty().takeIf { it } }
        await(::streaming)

        player.menu(3) // stop
        // Stopping is asynchronous; the VM is awaited off before the player is checked to be
        // finishing.
        await { (!gap.vmRunning()).takeIf { it } }
        assertTrue(player.isFinishing)
    }

    @Test
    fun theHevcSettingGetsAnH265Decoder() {
        // commit() writes the preference before openPlayer, so the player sees it when it sets up
        // its decoder.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(SettingsFragment.PREF_KEY_OCAPTURE_HEVC, true).commit()
        openPlayer()
        await(::streaming)
        assertTrue("H.265 decoder" in Stream.running())
    }
}
