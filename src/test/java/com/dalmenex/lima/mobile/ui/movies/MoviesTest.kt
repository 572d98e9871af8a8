/*
 * Robolectric test of the movies flow. It signs the core in while computation work runs on a
 * TestScheduler, then opens /Movies and keeps advancing that clock and pausing and resuming the
 * screen until the list shows rows. It then follows one movie into its detail screen and from
 * there into the player, checking the texts each screen shows.
 */
package com.dalmenex.lima.mobile.ui.movies

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.mobile.ui.viewer.PlayerViewerActivity
import com.valrotor.core.model.LINode
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.StartApp
import standin.idle
import standin.signInCore
import java.util.concurrent.TimeUnit

@RunWith(AppTestRunner::class)
class MoviesTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the looper until [get] gives a value: the app's work runs on worker threads. */
    private fun <T : Any> until(get: () -> T?): T {
        // Up to 300 tries with idle(100) between them; a non-null value returns from until at
        // once, through repeat's inline lambda.
        repeat(300) { get()?.let { return it }; idle(100) }
        // One last try after the 300 rounds, so the 30 s in the message is 300 times 100.
        return get() ?: throw AssertionError("not seen within 30 s")
    }

    @Test
    fun theMoviesTabListsTheCoreMoviesAndOpensOneToItsDetailAndPlayer() {
        val clock = TestScheduler() // the core service's status check runs every minute on it
        // Only Schedulers.computation() calls made during sign-in get this clock, so the core's
        // periodic check stays on it and moves only when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        signInCore(app)
        // Later computation work gets the default scheduler again.
        RxJavaPlugins.setComputationSchedulerHandler(null)
        StartApp.bindServices(app)
        val screen = Robolectric.buildActivity(NodeActionActivity::class.java, Intent(app, NodeActionActivity::class.java)
            .putExtra("path", "/Movies").putExtra("single", true)).setup()
        val home = screen.get()
        val movies = until {
            clock.advanceTimeBy(1, TimeUnit.MINUTES) // the status check fetches the core's movies.db
            screen.pause().resume() // the tab, shown again, reads it
            // Laying out at 1080 by 4000 px makes the list create its row views so their texts can
            // be read.
            val list = home.findViewById<RecyclerView>(R.id.recycler_view_music).apply { measure(0, 0); layout(0, 0, 1080, 4000) }
            (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.text(R.id.text_movie_title) }.takeIf { it.isNotEmpty() }
        }
        // associateBy keeps the rows in layout order, so the order is checked too; takeIf turned
        // an empty map into null, which kept until trying.
        assertEquals(listOf("City Lights", "The Trip"), movies.keys.toList())
        // the first, empty read hid the list; the movies show it again
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.recycler_view_music).visibility)
        assertEquals("2016", movies.getValue("The Trip").text(R.id.text_movie_subtitle))

        movies.getValue("The Trip").performClick()
        // The click only records the detail intent; the test builds the screen from it.
        val detail = Robolectric.buildActivity(MovieDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        val shown = detail.window.decorView
        until { shown.text(R.id.text_movie_subtitle).takeIf { it.isNotEmpty() } } // the casting, read from movies.db
        assertEquals("The Trip", shown.text(R.id.text_movie_title))
        assertEquals("Ana Ruiz", shown.text(R.id.text_movie_subtitle))
        assertEquals("2016, 90 minutes", shown.text(R.id.text_movie_release_date))
        assertEquals("Two old friends drive along the coast to the sea, one town at a time.", shown.text(R.id.text_movie_short_description))
        // The cast lines are bulleted and joined by a newline; trim drops whitespace around them.
        assertEquals("• Chloe Martin as Maya\n• Ben Okafor as Tom", shown.text(R.id.text_movie_info).trim())

        detail.findViewById<View>(R.id.fab).performClick()
        val started = shadowOf(detail).nextStartedActivity
        // The play button passes the movie's file as a node extra.
        assertEquals("/Movies/trip.mp4", started.getParcelableExtra<LINode>(PlayerViewerActivity.ARGUMENT_NODE)!!.path)
        val viewer = Robolectric.buildActivity(PlayerViewerActivity::class.java, started).setup()
        idle(300)
        assertEquals("trip", viewer.get().window.decorView.text(R.id.text_view_file_description))
        assertTrue(viewer.get().findViewById<View>(R.id.image_view_play).isShown)
        // Takes the player through pause, stop and destroy before the test returns.
        viewer.pause().stop().destroy()
    }
}
