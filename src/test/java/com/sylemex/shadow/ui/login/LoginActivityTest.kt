package com.sylemex.shadow.ui.login

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.TextInputLayout
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sylemex.shadow.MyApplication
import com.sylemex.shadow.R
import com.google.firebase.auth.FirebaseAuth
import com.sylemex.shadow.common.beyond.state.BeyondState
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.utils.UuidManager
import com.sylemex.shadow.common.vm.state.ShadowState
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.home.ui.home.HomeActivity
import com.sylemex.shadow.ui.approval.ApprovalActivity
import org.junit.Assert.assertEquals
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
import standin.gap.GapStandIn
import standin.idle

@RunWith(AppTestRunner::class)
class LoginActivityTest {
    /**
     * The application Robolectric created for this test; the component wrappers read below hang
     * off it.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    private val gap = GapStandIn.start()

    /**
     * Polls up to 1000 times, and each try first calls idle(20), which lets at least 20 ms of real
     * time pass. It returns the first non-null result, so a test fails only after roughly 20 s.
     * Boolean conditions are passed in as takeIf { it } so that false reads as "not yet".
     */
    private fun <T> await(what: () -> T?): T {
        repeat(1000) { idle(20); what()?.let { return it } }
        throw AssertionError("timed out")
    }

    /**
     * Returns the controller rather than the activity, so a test can still pause, stop and restart
     * the login screen later.
     */
    private fun launch(): ActivityController<LoginActivity> {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val login = Robolectric.buildActivity(LoginActivity::class.java, launch).setup()
        // The form sits behind the introduction screen; its fields are used only after this click.
        login.get().findViewById<View>(R.id.login_introduction_button).performClick()
        return login
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Returns null when the view is absent, which await treats as not yet shown.
     */
    private fun Activity.text(id: Int) = findViewById<TextView?>(id)?.text?.toString()

    /** The user's sign-in with the button, through the metered-network question. */
    private fun LoginActivity.signIn(email: String, password: String) {
        type(R.id.login_edit_email, email)
        type(R.id.login_edit_password, password)
        // Clicking sign-in first raises a dialog; the next line assumes it is an AlertDialog and
        // fails on the cast if it is not.
        findViewById<View>(R.id.login_button_login).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Waits until the activity has started another one and returns that intent; each call takes
     * the next intent in turn.
     */
    private fun Activity.next(): Intent = await { shadowOf(this).nextStartedActivity }

    @Test
    fun signInChecksTheFormRefusesAWrongPasswordAndOpensHome() {
        // Approving this device's UUID beforehand is what sends a successful sign-in straight to
        // home instead of to the approval screen.
        gap.approve(UuidManager.getUuid(app))
        val login = launch().get()
        // An empty form is refused with a snackbar rather than a field error.
        login.findViewById<View>(R.id.login_button_login).performClick()
        idle()
        assertEquals("Check your email and password", login.text(android.support.design.R.id.snackbar_text))
        val enter = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)
        login.type(R.id.login_edit_email, "user@example")
        // Enter is dispatched straight to the password field as a lone ACTION_DOWN. "user@example"
        // has no dot after the @, and the email layout reports the error.
        login.findViewById<View>(R.id.login_edit_password).dispatchKeyEvent(enter)
        assertEquals("Enter a valid email address", login.findViewById<TextInputLayout>(R.id.login_edit_email_layout).error)
        login.type(R.id.login_edit_email, CORE_LOGIN)
        // With a valid email, a one-character password is still refused and shows the password
        // layout's error.
        login.type(R.id.login_edit_password, "x")
        login.findViewById<View>(R.id.login_edit_password).dispatchKeyEvent(enter)
        assertEquals("Enter your password", login.findViewById<TextInputLayout>(R.id.login_edit_layout_password).error)

        login.signIn(CORE_LOGIN, "wrong-password")
        // The refusal arrives asynchronously, so the test waits for that exact snackbar text
        // rather than reading it once.
        await { login.text(android.support.design.R.id.snackbar_text)?.takeIf { it == "Wrong email or password" } }

        login.signIn(CORE_LOGIN, CORE_PASSWORD)
        val home = login.next()
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        // Home gets the activities it launches as class-name strings in its extras, one per ARG_
        // key, in this order.
        assertEquals(listOf("com.sylemex.shadow.login.LoginActivity", "com.sylemex.shadow.player.PlayerActivity",
                "com.sylemex.shadow.settings.SettingsActivity", "com.sylemex.shadow.register.ApprovalCodeActivity"),
                listOf(HomeActivity.ARG_LOGIN_CLASS, HomeActivity.ARG_PLAYER_CLASS, HomeActivity.ARG_SETTINGS_CLASS,
                        HomeActivity.ARG_APPROVAL_CLASS).map { home.getStringExtra(it) })
        // Login finishes itself once home is started, so Back does not return to the form.
        assertTrue(login.isFinishing)
        assertEquals(CORE_LOGIN, AccountHelper.getAccount(app).name)
        // the personal cloud's core and the session sign in with the same account
        val beyond = BeyondComponentWrapper.getComponent(app)!!.beyondService
        // The session side activates asynchronously after the core sign-in, so its state is
        // awaited before the Firebase user is read.
        await { (beyond.beyondState == BeyondState.ACTIVATED).takeIf { it } }
        assertTrue(FirebaseAuth.getInstance().currentUser!!.email!!.startsWith("shadow-user+"))
    }

    @Test
    fun anUnapprovedDeviceEntersTheCodeAndGoesOnToHome() {
        // No gap.approve here, so the same credentials lead to the approval screen.
        val controller = launch()
        controller.get().signIn(CORE_LOGIN, CORE_PASSWORD)
        val approvalIntent = controller.get().next()
        assertEquals(ApprovalActivity::class.java.name, approvalIntent.component!!.className)
        // The login screen is paused and stopped, as it would be while covered by the approval
        // screen; it is resumed at the end.
        controller.pause().stop()
        val approval = Robolectric.buildActivity(ApprovalActivity::class.java, approvalIntent).setup().get()
        // Yields null while the error view is hidden, so await waits until a message is actually
        // shown.
        val shownError = { approval.findViewById<TextView>(R.id.approval_error_message).takeIf { it.visibility == View.VISIBLE }?.text?.toString() }

        for (message in List(gap.maxTries - 1) { "This code is not valid." } + "Too many tries. A new code has been sent to you.") {
            approval.type(R.id.approval_code_input, "ABC123")
            assertEquals(message, await(shownError))
        }
        val shadowService = BeyondComponentWrapper.getComponent(app)!!.shadowService
        // After the last refusal a new code is sent; the test waits for the service to reach
        // WAITING_FOR_VERIFICATION before typing it.
        await { (shadowService.state.status == ShadowState.State.WAITING_FOR_VERIFICATION).takeIf { it } }
        approval.type(R.id.approval_code_input, gap.code)
        await { approval.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_OK, shadowOf(approval).resultCode)

        // Bringing login back to the front after approval makes it go on to home.
        controller.restart().resume()
        assertEquals(HomeActivity::class.java.name, controller.get().next().component!!.className)
    }
}
