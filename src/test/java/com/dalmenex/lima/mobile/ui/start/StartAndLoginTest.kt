/*
 * Drives the app's start and login screens under Robolectric and checks which activity each one
 * opens. loginScreen creates and starts the core service before it builds the login activity.
 * signIn fills both fields, taps the button and idles. started reads the next activity a screen
 * launched, and each call consumes one recorded launch, so a second call that returns null proves
 * only one launch was made.
 */
package com.dalmenex.lima.mobile.ui.start

import android.app.Activity
import android.view.View
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.activate.ActivateActivity
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.mobile.ui.login.LoginActivity
import com.valrotor.core.service.LimaCoreService
import com.valrotor.core.state.EcoreState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.ProcessReset
import standin.idle

@RunWith(AppTestRunner::class)
class StartAndLoginTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    /**
     * Returns null when the activity has launched nothing that has not already been read.
     */
    private fun Activity.started() = shadowOf(this).nextStartedActivity?.component?.className

    /** The login screen over a started core, as the app has it once in the foreground. */
    private fun loginScreen(): LoginActivity {
        Robolectric.buildService(LimaCoreService::class.java).create().startCommand(0, 1)
        // Idling lets the core finish starting before sign-in uses it.
        idle()
        return Robolectric.buildActivity(LoginActivity::class.java).setup().get()
    }

    private fun LoginActivity.signIn(email: String, password: String) {
        emailView.setText(email)
        passwordView.setText(password)
        emailSignInButton.performClick()
        // The wait after the tap lets the sign-in result reach the fields and buttons before the
        // caller asserts.
        idle(1500)
    }

    @Test
    fun aFirstLaunchGoesToActivationAndLaterOnesToTheBrowser() {
        // A fresh install leads to activation. After ProcessReset.restart the same screen goes
        // straight to the browser.
        assertEquals(ActivateActivity::class.java.name, Robolectric.buildActivity(StartActivity::class.java).setup().get().started())
        ProcessReset.restart(app)
        assertEquals(NodeActionActivity::class.java.name, Robolectric.buildActivity(StartActivity::class.java).setup().get().started())
    }

    @Test
    fun loginRefusesEmptyFieldsThenSignsInAndOpensTheBrowserOnce() {
        val activity = loginScreen()
        activity.signIn("", "")
        // With both fields empty, only the email error is checked. The password error is tried
        // once a valid login is given.
        assertEquals(app.getString(R.string.login_error_invalid_email), activity.emailView.error?.toString())
        activity.signIn(CORE_LOGIN, "")
        // The password error is read from the TextInputLayout, while the email error is read from
        // the EditText itself.
        assertEquals(app.getString(R.string.login_error_invalid_password), activity.passwordTextInputLayout.error?.toString())
        assertNull(activity.started())

        activity.signIn(CORE_LOGIN, CORE_PASSWORD)
        assertEquals(EcoreState.ECORE_STATE_RUNNING, app.appComponent!!.limaCore.stateManager.ecoreState)
        assertEquals(NodeActionActivity::class.java.name, activity.started())
        assertNull(activity.started())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongPasswordMarksThePasswordFieldAlsoWhenTheStoredAccountSignsInAtTheNextStart() {
        val activity = loginScreen()
        activity.signIn(CORE_LOGIN, "wrong")
        assertEquals(app.getString(R.string.login_error_invalid_password), activity.passwordTextInputLayout.error?.toString())
        assertEquals(View.VISIBLE, activity.emailSignInButton.visibility)
        assertNull(activity.started())

        // the account kept from that try signs in by itself when the screen opens again, and fails
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Only idling is needed here, with the same 1500 that signIn waits after its tap.
        idle(1500)
        assertEquals(app.getString(R.string.login_error_invalid_password), again.passwordTextInputLayout.error?.toString())
        // Once the automatic attempt has failed, the progress view is gone and no activity has
        // been started.
        assertEquals(View.GONE, again.progressView.visibility)
        assertNull(again.started())
    }
}
