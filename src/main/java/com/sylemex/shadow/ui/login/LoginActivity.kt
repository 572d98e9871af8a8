/*
 * Login screen that either sends a user with a stored account straight to the home screen or
 * collects an email and password and passes them to an injected presenter. The activity is the
 * passive view of LoginContract. Dagger injects the presenter in onCreate, the view is attached
 * there and detached in onDestroy, and the presenter is started and stopped in onResume and
 * onPause. User actions (the login button, the Enter key, the introduction button and the
 * metered-network confirmation) call the presenter. The presenter answers through the View
 * methods, which toggle loading, report a LoginError, switch between introduction and form, open
 * approval or finish on success.
 */
package com.sylemex.shadow.ui.login

import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ScrollView
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.sylemex.shadow.R
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.ui.BaseLoginActivity
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.home.ui.home.HomeActivity
import com.sylemex.shadow.ui.approval.ApprovalActivity
import com.sylemex.shadow.ui.login.di.DaggerLoginActivityComponent
import com.sylemex.shadow.ui.login.di.LoginActivityModule
import com.sylemex.shadow.utils.EmailValidator
import com.sylemex.shadow.utils.PasswordValidator
import com.bumptech.glide.Glide
import com.valrotor.core.LimaCore
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_login.*
import timber.log.Timber

class LoginActivity : BaseLoginActivity(), LoginContract.View {

    @Inject
    lateinit var presenter: LoginContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must complete before anything below touches presenter, including the
        // auto-login path, which calls presenter.startShadow.
        DaggerLoginActivityComponent.builder()
                .beyondCommonComponent(BeyondComponentWrapper.getComponent(this))
                .loginActivityModule(LoginActivityModule())
                .build()
                .inject(this)

        setContentView(R.layout.activity_login)

        // The reason extra is read only on a fresh start, so recreating the activity after a
        // configuration change does not repeat auto-login, the sign-out or the snackbar.
        if (savedInstanceState == null) {
            // A missing extra yields -1 and tries auto-login. 0 only shows a message. 1 removes
            // the stored account first and then shows a message. Any other value does nothing
            // here.
            when (intent.getIntExtra("com.sylemex.shadow.login.extra.REASON", -1)) {
                -1 -> isLoggedIn()
                0 -> {
                    showSnackMessage(getString(R.string.login_error_login_required_vmm))
                }
                1 -> {
                    signOut()
                    showSnackMessage(getString(R.string.login_error_login_required_gap))
                }
            }
        }

        // This still runs after auto-login has called finish, because finish does not cut onCreate
        // short.
        presenter.attachView(this)
        initUi()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    /**
     * Removing the stored account means a later launch without the extra finds nothing for
     * isLoggedIn to use.
     */
    private fun signOut() {
        AccountHelper.removeAccountExplicitly(this)
    }

    // Logs in automatically with the stored account, if there is one
    private fun isLoggedIn() {
        AccountHelper.getAccount(this)?.let { account ->
            Timber.d("Auto login ...")

            val accountManager = AccountManager.get(this)
            // The account name and the password held by AccountManager are handed to LimaCore
            // before the home screen starts.
            LimaCore.getInstance().setAccount(account.name, accountManager.getPassword(account))

            startHomeActivity()
            presenter.startShadow()
            // Zero for both animation resources suppresses the transition into the home screen.
            overridePendingTransition(0, 0)
            finish()
        }
    }

    private fun startHomeActivity() {
        HomeActivity.start(this,
                "com.sylemex.shadow.login.LoginActivity",
                "com.sylemex.shadow.player.PlayerActivity",
                "com.sylemex.shadow.settings.SettingsActivity",
                "com.sylemex.shadow.register.ApprovalCodeActivity")
    }

    private fun initUi() {
        findViewById<CircularProgressButton>(R.id.login_button_login).setOnClickListener {
            // The fields are checked locally first, so malformed input shows the generic input
            // error without calling the presenter.
            if (isLoginValid()) {
                // force is false here. The dialog in showAlertMeteredNetwork repeats this call
                // with force set to true.
                presenter.login(login_edit_email.editableText.toString(),
                        login_edit_password.editableText.toString(),
                        false)
            } else {
                showSnackMessage(getString(R.string.error_input))
            }
        }
        findViewById<Button>(R.id.login_introduction_button).setOnClickListener {
            presenter.leaveIntroduction()
        }

        login_edit_password.setOnEditorActionListener { v, actionId, event ->
            var handled = false

            // The Done action only hides the keyboard and does not submit the form.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(login_root_view.windowToken, 0)

                handled = true
            }

            handled
        }


        // Hardware Enter or D-pad center submits the form directly, without the isLoginValid check
        // that the login button applies.
        login_edit_password.setOnKeyListener { v, keyCode, event ->
            var handled = false

            // Only ACTION_DOWN is counted, so one key press, which also delivers ACTION_UP, leads
            // to a single login call.
            if (event.action == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(login_root_view.windowToken, 0)

                presenter.login(login_edit_email.editableText.toString(),
                        login_edit_password.editableText.toString(),
                        false)

                handled = true
            }

            handled
        }

        Glide.with(this)
                .load(R.drawable.login_background)
                .into(login_image_background)
    }

    /**
     * This is the same hand-off as auto-login. Here stop is called explicitly before finish, and
     * onPause calls it again when the activity pauses.
     */
    override fun loginSuccess() {
        startHomeActivity()
        presenter.startShadow()
        presenter.stop()
        finish()
    }

    override fun showLoading() {
        // Both fields are disabled so the submitted values cannot be edited while the button
        // animates. hideLoading reverses each step.
        login_button_login.startAnimation()
        login_edit_password.isEnabled = false
        login_edit_email.isEnabled = false
    }

    override fun hideLoading() {
        login_button_login.revertAnimation()
        login_edit_password.isEnabled = true
        login_edit_email.isEnabled = true
    }

    override fun showError(error: LoginError) {
        var dialogMessage: String? = null
        var snackMessage: String? = null

        // All field errors are cleared first so an error from an earlier attempt does not remain
        // beside a new one.
        login_edit_email_layout.error = null
        login_edit_password.error = null
        login_edit_layout_password.error = null

        // The two field cases set an inline error and move focus, leaving both strings null so
        // nothing else appears. SHADOW_NOT_READY sets both strings, which produces a dialog. Every
        // other case produces only a snackbar.
        when (error) {
            LoginError.INVALID_EMAIL -> {
                login_edit_email_layout.error = getString(R.string.login_error_email)
                login_edit_email.requestFocus()
            }
            LoginError.INVALID_PASSWORD -> {
                login_edit_layout_password.error = getString(R.string.login_error_password)
                login_edit_password.requestFocus()
            }
            LoginError.NO_CONNECTION -> {
                snackMessage = getString(R.string.login_error_not_connected_to_internet_desc)
            }
            LoginError.SHADOW_NOT_READY -> {
                snackMessage = getString(R.string.player_popup_vm_not_ready_yet_title)
                dialogMessage = getString(R.string.player_popup_vm_not_ready_yet_desc)
            }
            LoginError.USER_UNKNOWN -> {
                snackMessage = getString(R.string.error_wrong_login)
            }
            LoginError.DJANGO_EXCEPTION -> {
                snackMessage = getString(R.string.login_error_unknown_error_desc)
            }
            LoginError.NETWORK_ERROR -> {
                snackMessage = getString(R.string.login_error_network_error_desc)
            }
            LoginError.UNKNOWN_ERROR -> {
                snackMessage = getString(R.string.login_error_unknown_error)
            }
        }

        // When a dialog message exists, the snack text becomes the dialog title instead of being
        // shown as a snackbar.
        if (snackMessage != null && dialogMessage != null) {
            showAlertMessage(snackMessage, dialogMessage)
        } else if (snackMessage != null) {
            showSnackMessage(snackMessage)
        }
    }

    override fun showApproval() {
        ApprovalActivity.startForResult(this, 6542)
    }

    override fun showIntroduction() {
        // The introduction and the form are always toggled opposite to each other, so only one of
        // them is visible at a time.
        findViewById<View>(R.id.login_introduction).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.login_form).visibility = View.GONE
    }

    override fun skipIntroduction() {
        findViewById<View>(R.id.login_introduction).visibility = View.GONE
        findViewById<ScrollView>(R.id.login_form).visibility = View.VISIBLE
    }

    /**
     * Confirming resubmits the current field contents with force set to true. The negative button
     * only dismisses the dialog.
     */
    override fun showAlertMeteredNetwork() {
        AlertDialog.Builder(this)
                .setTitle(R.string.login_error_metered_connection)
                .setMessage(getString(R.string.login_error_metered_connection_desc))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter.login(login_edit_email.editableText.toString(),
                            login_edit_password.editableText.toString(),
                            true)
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
    }

    private fun showSnackMessage(message: String) {
        // The snackbar is anchored to the root view and stays for LENGTH_LONG.
        Snackbar.make(findViewById(R.id.login_root_view), message, Snackbar.LENGTH_LONG).show()
    }

    private fun showAlertMessage(title: String, message: String) {
        android.app.AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
    }

    /**
     * Returns true only when both fields are non-empty and pass their validators. For example, a
     * valid email with an empty password returns false.
     */
    private fun isLoginValid(): Boolean {
        val loginIsOk = EmailValidator.isValidEmail(login_edit_email.editableText.toString())
        val passwordIsOk = PasswordValidator.isAcceptablePassword(login_edit_password.editableText.toString())

        return (login_edit_email.editableText.isNotEmpty() && loginIsOk) &&
                (login_edit_password.editableText.isNotEmpty() && passwordIsOk)
    }

}
