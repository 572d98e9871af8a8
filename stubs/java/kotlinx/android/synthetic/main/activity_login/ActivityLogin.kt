// Stand-in for what the removed kotlin-android-extensions plugin generated for layout
// activity_login: one findViewById property per view id LoginActivity uses.
package kotlinx.android.synthetic.main.activity_login

import android.app.Activity
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.TextInputEditText
import android.support.design.widget.TextInputLayout
import android.widget.ImageView
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton
import com.sylemex.shadow.R

/**
 * No view cache here: every read calls findViewById, and !! throws for an absent id, where the
 * plugin's cached lookup returns null.
 */
val Activity.login_root_view: CoordinatorLayout get() = findViewById<CoordinatorLayout>(R.id.login_root_view)!!
val Activity.login_image_background: ImageView get() = findViewById<ImageView>(R.id.login_image_background)!!
val Activity.login_edit_email_layout: TextInputLayout get() = findViewById<TextInputLayout>(R.id.login_edit_email_layout)!!
val Activity.login_edit_email: TextInputEditText get() = findViewById<TextInputEditText>(R.id.login_edit_email)!!
val Activity.login_edit_layout_password: TextInputLayout get() = findViewById<TextInputLayout>(R.id.login_edit_layout_password)!!
val Activity.login_edit_password: TextInputEditText get() = findViewById<TextInputEditText>(R.id.login_edit_password)!!
val Activity.login_button_login: CircularProgressButton get() = findViewById<CircularProgressButton>(R.id.login_button_login)!!
