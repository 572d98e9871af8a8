/*
 * A screen where the user types a six-digit approval code. A Dagger-injected presenter is attached
 * in onCreate, started in onResume, stopped in onPause and detached in onDestroy. Typing the sixth
 * character sends the code to the presenter. The presenter answers through showLoading,
 * hideLoading, showError and validated. Callers open the screen with startForResult and get
 * RESULT_OK once the code is accepted.
 */
package com.sylemex.shadow.ui.approval

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.sylemex.shadow.R
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.utils.SimpleTextWatcher
import com.sylemex.shadow.ui.approval.di.ApprovalActivityModule
import com.sylemex.shadow.ui.approval.di.DaggerApprovalActivityComponent
import com.bumptech.glide.Glide
import javax.inject.Inject

class ApprovalActivity: AppCompatActivity(), ApprovalContract.View {

    @Inject
    lateinit var presenter: ApprovalContract.Presenter

    /**
     * initUi runs on every resume. Without this flag, each return to the screen would add another
     * watcher, and the code would be sent once per watcher.
     */
    private var codeWatcherAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_approval_code)
        // Injection has to come before attachView, because presenter is lateinit and reading it
        // earlier throws.
        DaggerApprovalActivityComponent
                .builder()
                .beyondCommonComponent(BeyondComponentWrapper.getComponent(this))
                .approvalActivityModule(ApprovalActivityModule())
                .build().inject(this)
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        initUi()
        presenter.start()
    }

    override fun onPause() {
        super.onPause()
        presenter.stop()
    }

    override fun showLoading() {
        hideKeyboard()
        findViewById<TextView>(R.id.approval_error_message).visibility = View.GONE
        findViewById<EditText>(R.id.approval_code_input).visibility = View.GONE
        findViewById<ProgressBar>(R.id.approval_code_loading).visibility = View.VISIBLE
        // Clearing the input also fires the watcher, but with length 0, so validateCode is not
        // called again.
        findViewById<EditText>(R.id.approval_code_input).text.clear()
    }

    override fun hideLoading() {
        findViewById<EditText>(R.id.approval_code_input).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.approval_code_loading).visibility = View.GONE
        // Focus returns to the input so the user can retype right away after a failure.
        findViewById<EditText>(R.id.approval_code_input).requestFocus()
    }

    override fun validated() {
        setResult(Activity.RESULT_OK)
        // The result is set before finishing so that it reaches the activity passed to
        // startForResult.
        finishAfterTransition()
    }

    override fun showError(error: ApprovalError) {
        with(findViewById<TextView>(R.id.approval_error_message)) {
            visibility = View.VISIBLE
            when (error) {
                ApprovalError.WRONG_CODE -> text = getString(R.string.approval_code_gap_wrong_code_error)
                ApprovalError.TOO_MANY_RETRIES -> text = getString(R.string.approval_code_too_many_retries)
                // This closes the screen without setting a result, so the caller receives the
                // default RESULT_CANCELED.
                ApprovalError.NOT_LOGGED_IN -> this@ApprovalActivity.finish()
                ApprovalError.NETWORK_ERROR -> text = getString(R.string.approval_code_network_error)
                else -> text = getString(R.string.approval_code_generic_error, 0)
            }
        }
    }

    private fun initUi() {
        findViewById<EditText>(R.id.approval_code_input).requestFocus()
        if (!codeWatcherAdded) findViewById<EditText>(R.id.approval_code_input).addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                // Validation fires only when the length is exactly six. Typing the last digit of
                // "123456" calls validateCode("123456"), while a longer paste does not.
                if (s?.length == 6) {
                    presenter.validateCode(s.toString())
                }
            }
        })
        codeWatcherAdded = true
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        Glide.with(this).load(R.drawable.background_beyond).into(findViewById<ImageView>(R.id.approval_image_background))
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = findViewById<ConstraintLayout>(R.id.approval_root_view)
        // Hiding the keyboard needs a window token, which comes from the root view. Flag 0 adds no
        // extra conditions.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {

        /**
         * code is the request code the caller will later see in onActivityResult.
         */
        fun startForResult(context: Activity, code: Int) {
            context.startActivityForResult(Intent(context, ApprovalActivity::class.java), code)
        }
    }
}
