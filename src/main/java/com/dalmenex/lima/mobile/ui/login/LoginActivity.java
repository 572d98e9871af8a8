/*
 * Shows an email and password login form and leaves login decisions to the injected presenter,
 * which answers through the LoginContract.View methods to show progress, errors or success. The
 * order of setup matters: the theme is chosen before super.onCreate, views are bound before
 * injection, and the presenter is started in onPostCreate, once the graph and views are ready.
 * Sign-in comes from the button or the password field's editor action, and both go through
 * startLogin. On success it starts an initial media upload and lets the navigator move to the home
 * screen, which finishes this activity.
 */
package com.dalmenex.lima.mobile.ui.login;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalmenex.lima.DefaultLimaApplication;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.login.di.DaggerLoginComponent;
import com.dalmenex.lima.mobile.ui.login.di.LoginPresenterModule;
import com.dalmenex.lima.service.MediaUploadService;
import com.dalmenex.lima.ui.BasePresenter;
import com.dalmenex.lima.ui.login.LoginContract;
import com.dalmenex.lima.ui.login.LoginPresenter;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity implements LoginContract.View {

    /**
     * Set by the login component during onCreate and null before that; only showLoggedIn uses it.
     */
    @Inject
    public LoginContract.Navigator loginNavigator;

    /**
     * Set by injection in onCreate and can be replaced through setPresenter; it must be non-null
     * by onPostCreate, which calls start on it.
     */
    @Inject
    public LoginContract.Presenter loginPresenter;

    // UI references.
    @BindView(R.id.auto_complete_text_email)
    public AutoCompleteTextView emailView;
    @BindView(R.id.edit_text_password)
    public EditText passwordView;
    @BindView(R.id.progress_login)
    public View progressView;
    @BindView(R.id.text_input_layout_email)
    public TextInputLayout emailTextInputLayout;
    @BindView(R.id.text_input_layout_password)
    public TextInputLayout passwordTextInputLayout;
    @BindView(R.id.image_login_header)
    public ImageView loginHeaderImageView;
    @BindView(R.id.image_login_logo)
    public ImageView logoLoginImageView;
    /**
     * Holds a TextView; showProgress hides and shows it together with the form fields.
     */
    @BindView(R.id.text_login_title)
    public TextView titleLoginImageView;
    /**
     * The view binding routes its clicks to startLogin; canLogin enables it from any thread.
     */
    @BindView(R.id.button_email_sign_in)
    public Button emailSignInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be applied before super.onCreate and setContentView, so the inflated
        // layout uses the dark style instead of the activity's declared theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate
                .MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme_Dark_NoActionBar);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_lima);
        // Binding has to come before anything reads the view fields, such as passwordView in the
        // listener below.
        ButterKnife.bind(this);

        // The module carries this activity as the LoginContract.View, so the presenter built by
        // the component calls back into this instance.
        LoginPresenterModule loginPresenterModule = new LoginPresenterModule(this);
        // The builder throws IllegalStateException if the app component or the module is missing;
        // after inject, loginNavigator and loginPresenter are both set.
        DaggerLoginComponent.builder()
                .appComponent(DefaultLimaApplication.Companion.getInstance().getAppComponent())
                .loginPresenterModule(loginPresenterModule)
                .build().inject(this);

        // Set up the login form.
        passwordView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Handles the keyboard action whose id is R.id.login, and IME_NULL, which a
                // hardware Enter key produces. Returning true consumes the event, and any other
                // action returns false so it gets default handling.
                if (id == R.id.login || id == EditorInfo.IME_NULL) {
                    startLogin();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The argument must be a LoginPresenter or the cast throws ClassCastException; it replaces
        // the instance set by injection.
        loginPresenter = (LoginPresenter) presenter;
    }

    @Override
    public void showInit() {
    }

    @Override
    public void showProgress() {
        showProgress(true);
    }

    @Override
    public void hideProgress() {
        showProgress(false);
    }

    @Override
    public void skipInit() {
    }

    @Override
    public void askPermission() {
        // Asks only when the permission is not yet granted; the request is asynchronous, so this
        // returns before the user answers.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .READ_EXTERNAL_STORAGE}, 10);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate has bound the views and injected the presenter, so callbacks made
        // from start can use the view fields.
        loginPresenter.start();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to views this activity
        // inflates, which is why it must happen before any inflation.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void showEmailError() {
        // This message is set on the text field itself, while the other errors go on the
        // surrounding TextInputLayout.
        emailView.setError(getString(R.string.login_error_invalid_email));
    }

    @Override
    public void showErrorDeviceBlocked() {
        emailTextInputLayout.setError(getString(R.string.error_login_device_blocked));
    }

    @Override
    public void showErrorCredentials() {
        passwordTextInputLayout.setError(getString(R.string.login_error_invalid_password));
    }

    @Override
    public void showErrorNoUserKnow() {
        emailTextInputLayout.setError(getString(R.string.error_login_no_account));
    }

    @Override
    public void showErrorAuthConnect() {
        emailTextInputLayout.setError(getString(R.string.error_invalid_unable_to_connect_server));
    }

    @Override
    public void showErrorInstallNotFinished() {
        emailTextInputLayout.setError(getString(R.string.error_installation_not_finished));
    }

    @Override
    public void showLoggedIn() {
        // A manual login reports success twice (its result and the core turning RUNNING); the
        // first one has already left for the browser.
        if (isFinishing()) return;
        // Uses the application context so the upload is not tied to this activity, then navigates.
        // goToHome finishes the activity, and that is what makes the isFinishing check above stop
        // the second success report.
        MediaUploadService.Companion.startActionInitialUpload(getApplicationContext());
        loginNavigator.goToHome(this);
    }

    @Override
    public void showLoggedInError(int errorCode) {
        // For example, errorCode 42 shows the unknown-error text followed by " (42)" under the
        // email field.
        String unknownErrorMessage = getString(R.string.error_login_unknown) + " (" + errorCode +
                ")";
        emailTextInputLayout.setError(unknownErrorMessage);
    }

    @Override
    public void canLogin() {
        // Posted to the main thread so callers on any thread can use it, because views may only be
        // changed on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emailSignInButton.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.button_email_sign_in)
    public void startLogin() {
        // Reads both fields at click time and passes the raw strings on; validation is left to the
        // presenter, which reports through the show methods.
        loginPresenter.login(emailView.getText().toString(),
                passwordView.getText().toString());
    }

    /**
     * Shows the progress UI and hides the login form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private void showProgress(final boolean show) {
        // The system's short animation duration in milliseconds, used as the length of the spinner
        // fade.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // The form views become INVISIBLE rather than GONE, so they keep their place in the layout
        // while progress shows.
        emailTextInputLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        passwordTextInputLayout.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        titleLoginImageView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        emailSignInButton.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        // Fade the progress spinner in or out.
        progressView.animate().setDuration(shortAnimTime).alpha(show ? 1 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Re-applies the final visibility once the fade has ended. setListener
                        // replaces any listener left by an earlier call, so only the latest show
                        // value wins.
                        progressView.setVisibility(show ? View.VISIBLE :
                                View.GONE);
                    }
                });
    }
}
