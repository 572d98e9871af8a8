/*
 * Shared steps for the music tests, and a test of the music library screens. openMusic brings the
 * app up at home with computation work on a TestScheduler and io work run in place, starts the
 * services, signs the core in, fires the clock's due actions once and opens /Music with both
 * handlers reset. rows lays a list out and indexes its rows by a text; the test uses it to read
 * the tabs, the artist and album screens opened by taps, and home again after a restart.
 */
package com.dalmenex.lima.mobile.ui.music

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.StartApp
import standin.idle
import standin.CORE_LOGIN
import standin.CORE_PASSWORD

/**
 * The app brought to the foreground at home, where it starts its core service, then signed in; the
 * core service's first status check fetches the core's music index. Then home's "/Music".
 */
fun openMusic(app: DefaultLimaApplication): ActivityController<NodeActionActivity> {
    val clock = TestScheduler()
    RxJavaPlugins.setComputationSchedulerHandler { clock }
    // Trampoline runs io work on the calling thread, so what sign-in queues there is done before
    // the next line.
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    StartApp.bindServices(app)
    StartApp.playStreams()
    // Opening home first puts an activity in the foreground before startServices runs.
    open(app, "/")
    StartApp.startServices(app)
    app.appComponent!!.limaCore.run { setAccount(CORE_LOGIN, CORE_PASSWORD); autoLogin() }
    // triggerActions runs only what is due at the clock's current time without moving it, so
    // periodic checks after the first stay pending.
    clock.triggerActions()
    RxJavaPlugins.setComputationSchedulerHandler(null)
    // Both handlers are reset before /Music opens, so its loading uses the default schedulers.
    RxJavaPlugins.setIoSchedulerHandler(null)
    return open(app, "/Music")
}

/**
 * Each open ends with idle(500), giving the screen's first load time to run.
 */
private fun open(app: DefaultLimaApplication, path: String) = Robolectric.buildActivity(NodeActionActivity::class.java,
    Intent(app, NodeActionActivity::class.java).putExtra("path", path)).setup().also { idle(500) }

/** The rows a list shows, by the text of their view `textId`. */
fun RecyclerView.rows(textId: Int): Map<String, View> {
    // Measuring and laying out at 1080 by 4000 px makes the list create its rows; rows past that
    // height are not children and so are missing, and rows sharing a text keep only the last one.
    measure(0, 0)
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }.associateBy { it.findViewById<TextView>(textId).text.toString() }
}

@RunWith(AppTestRunner::class)
class MusicLibraryTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun tabsListTheMusicAnArtistOpensItsAlbumsAndAnAlbumItsTracks() {
        val screen = openMusic(app)
        val home = screen.get()
        val tabs = home.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(listOf("Files", "Artists", "Albums", "Songs"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The first attached fragment of the type; its view is null-asserted, so a page without a
        // view throws.
        fun page(type: Class<out Fragment>) = home.supportFragmentManager.fragments.first { type.isInstance(it) }.view!!
        val artists = page(MusicArtistFragment::class.java).findViewById<RecyclerView>(R.id.recycler_view_music).rows(R.id.text_title)
        assertEquals(listOf("Loam", "Seed Band"), artists.keys.toList())
        assertEquals(listOf("First Light", "Roots", "Second Wind"),
            page(MusicAlbumsFragment::class.java).findViewById<RecyclerView>(R.id.recycler_view_music).rows(R.id.text_title).keys.toList())
        val tracks = page(MusicTracksFragment::class.java).findViewById<RecyclerView>(R.id.recycler_view_tracks)
        assertEquals(listOf("Breeze", "Dawn", "Dusk", "Noon", "Sprout"), tracks.rows(R.id.text_node_title).keys.toList())

        artists.getValue("Seed Band").performClick()
        // Home is paused and stopped as leaving it would do, so restart later brings it back.
        screen.pause().stop()
        val artist = Robolectric.buildActivity(MusicArtistDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle(500)
        assertEquals("Seed Band", artist.findViewById<TextView>(R.id.text_music_detail_title).text.toString())
        assertEquals("2 albums | 4 tracks", artist.findViewById<TextView>(R.id.text_music_detail_subtitle).text.toString())
        val albums = artist.findViewById<RecyclerView>(R.id.recycler_view_music_detail).rows(R.id.text_title)
        // A set: the order of the artist's albums isn't checked.
        assertEquals(setOf("First Light", "Second Wind"), albums.keys)

        albums.getValue("First Light").performClick()
        val album = Robolectric.buildActivity(MusicAlbumDetailActivity::class.java, shadowOf(artist).nextStartedActivity).setup().get()
        idle(500)
        assertEquals("Seed Band | 3 tracks | 10 minutes", album.findViewById<TextView>(R.id.text_music_detail_subtitle).text.toString())
        // Album order, not the alphabetical order of the Songs tab.
        assertEquals(listOf("Dawn", "Noon", "Dusk"),
            album.findViewById<RecyclerView>(R.id.recycler_view_music_detail).rows(R.id.text_node_title).keys.toList())

        // back home, the tracks list is loaded again, with its one inset
        screen.restart().resume()
        idle(500)
        assertEquals(5, tracks.rows(R.id.text_node_title).size)
        // Reloading must not add a second item decoration.
        assertEquals(1, tracks.itemDecorationCount)
    }
}
