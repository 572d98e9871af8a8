/*
 * Finds each bound view of LoginActivity under a root view, casts it to the field's type and
 * stores it in the activity, and sends the sign-in button's clicks to startLogin. The one-argument
 * constructor uses the window's decor view as the root. If a view is missing or has the wrong
 * type, Butter Knife's Utils throws an exception that names the field. unbind reverses all of this
 * and may be called only once.
 */
package com.dalmenex.lima.mobile.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalmenex.lima.mobile.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field has been nulled.
   */
  private View emailSignInButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.button_email_sign_in, "field 'emailSignInButton' and method 'startLogin'");
    target.emailSignInButton = Utils.castView(view, R.id.button_email_sign_in, "field 'emailSignInButton'", Button.class);
    emailSignInButtonView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // call startLogin twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startLogin();
      }
    });
    target.emailTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_email, "field 'emailTextInputLayout'", TextInputLayout.class);
    target.emailView = Utils.findRequiredViewAsType(source, R.id.auto_complete_text_email, "field 'emailView'", AutoCompleteTextView.class);
    target.loginHeaderImageView = Utils.findRequiredViewAsType(source, R.id.image_login_header, "field 'loginHeaderImageView'", ImageView.class);
    target.logoLoginImageView = Utils.findRequiredViewAsType(source, R.id.image_login_logo, "field 'logoLoginImageView'", ImageView.class);
    target.passwordTextInputLayout = Utils.findRequiredViewAsType(source, R.id.text_input_layout_password, "field 'passwordTextInputLayout'", TextInputLayout.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.edit_text_password, "field 'passwordView'", EditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.progress_login, "field 'progressView'");
    target.titleLoginImageView = Utils.findRequiredViewAsType(source, R.id.text_login_title, "field 'titleLoginImageView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The first call sets target to null, so a second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailSignInButton = null;
    target.emailTextInputLayout = null;
    target.emailView = null;
    target.loginHeaderImageView = null;
    target.logoLoginImageView = null;
    target.passwordTextInputLayout = null;
    target.passwordView = null;
    target.progressView = null;
    target.titleLoginImageView = null;

    // Removing the listener drops the button's reference back to the activity through the
    // anonymous class.
    emailSignInButtonView.setOnClickListener(null);
    emailSignInButtonView = null;
  }
}
