// Stand-in for what the removed kotlin-android-extensions plugin generated for layout
// activity_beyond_home: one findViewById property per view id HomeActivity uses.
package kotlinx.android.synthetic.main.activity_beyond_home

import android.app.Activity
import android.support.v7.widget.Toolbar
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.sylemex.shadow.home.R
import com.sylemex.shadow.home.ui.views.ShadowVmButton

/**
 * Searches anew on each access and throws on a missing id; the plugin caches views and gives null.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.home_progress_bar: ProgressBar get() = findViewById<ProgressBar>(R.id.home_progress_bar)!!
val Activity.logout_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.logout_progress)!!
val Activity.navigation: FrameLayout get() = findViewById<FrameLayout>(R.id.navigation)!!
val Activity.navigation_settings: ImageView get() = findViewById<ImageView>(R.id.navigation_settings)!!
val Activity.navigation_floating_button: ShadowVmButton get() = findViewById<ShadowVmButton>(R.id.navigation_floating_button)!!
