/*
 * Opens files from the app's folder browser into PlayerViewerActivity and checks paging through
 * pictures, video playback with its tracks and saved state, and the chooser intents for sharing
 * and opening with another app. home signs in, binds the app's services and builds the browser on
 * a path. open lays out the browser's list, taps the row with the given title and builds the
 * viewer from the activity that tap started. The app's work finishes on worker threads, so until
 * polls a condition between idles. runDownloads creates DownloadService for each download intent
 * the app queued.
 */
package com.dalmenex.lima.mobile.ui.viewer

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.service.DownloadRequest
import com.dalmenex.lima.service.DownloadService
import com.valrotor.core.model.LINode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import standin.AppTestRunner
import standin.StartApp
import standin.idle
import standin.signInCore

@RunWith(AppTestRunner::class)
class PlayerViewerActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    /** Home's folder screen, as home opens "/Pictures" and "/Movies". */
    private fun home(path: String, single: Boolean): ActivityController<NodeActionActivity> {
        signInCore(app)
        StartApp.bindServices(app)
        val home = Robolectric.buildActivity(NodeActionActivity::class.java,
            Intent(app, NodeActionActivity::class.java).putExtra("path", path).putExtra("single", single)).setup()
        idle(500)
        return home
    }

    /** Runs the looper until [get] gives a value: the app's work runs on worker threads. */
    private fun <T : Any> until(get: () -> T?): T {
        // Returns as soon as get gives a non-null value. After 300 rounds, one last try either
        // returns a value or fails the test.
        repeat(300) { get()?.let { return it }; idle(100) }
        return get() ?: throw AssertionError("not seen within 30 s")
    }

    /** A tap on the file in the folder's list, and the viewer it starts. */
    private fun open(home: NodeActionActivity, name: String): ActivityController<PlayerViewerActivity> {
        until {
            // The list is laid out at 320×4000 on every poll, so rows for items that arrived since
            // the last poll get created.
            val list = home.findViewById<RecyclerView>(R.id.recycler_view_browse).apply { measure(0, 0); layout(0, 0, 320, 4000) }
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView?>(R.id.text_node_title)?.text == name }
        }.performClick()
        // The viewer is built from whatever intent the tap started, and until waits because that
        // launch may be recorded after the click.
        val viewer = Robolectric.buildActivity(PlayerViewerActivity::class.java, until { shadowOf(home).nextStartedActivity }).setup()
        idle(300)
        return viewer
    }

    private fun PlayerViewerActivity.text(id: Int) = window.decorView.findViewById<TextView>(id).text.toString()

    /** The system's part: the download service runs the downloads the app started. */
    private fun runDownloads() {
        // Drains every pending started service. Intents for other services are consumed and
        // dropped, so call this only when no other started service is still needed.
        generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == DownloadService::class.java.name }
            .forEach { Robolectric.buildService(DownloadService::class.java, it).create().startCommand(0, 1) }
    }

    @Test
    fun aPictureOpensAndSwipingShowsTheNextSiblingPicture() {
        val viewer = open(home("/Pictures", false).get(), "river.png").get()
        val pager = viewer.findViewById<ViewPager>(R.id.view_pager)
        // Among the folder's three files, the tapped river.png is expected at index 1, so the
        // pager opens on the middle page.
        until { pager.takeIf { it.adapter!!.count == 3 } } // the folder's files: captions.txt, river.png, sunset.png
        assertEquals(1, pager.currentItem)
        assertEquals("river.png", viewer.text(R.id.title))

        pager.currentItem = 2
        idle(300)
        assertEquals("sunset.png", viewer.text(R.id.title))
        // The page is found through its node argument instead of its place in the fragment list.
        val page = viewer.supportFragmentManager.fragments.filterIsInstance<PictureViewerFragment>()
            .first { it.arguments!!.getParcelable<LINode>("node")!!.name == "sunset.png" }.view as FrameLayout
        // Resolves only once the page's ImageView has a drawable, meaning the picture has loaded.
        until { (page.getChildAt(0) as ImageView).drawable } // fetched from the core's HTTP server
    }

    @Test
    fun aVideoPlaysWithItsControlsTracksAndFolderSubtitleAndResumesWhereItWasLeft() {
        val home = home("/Movies", true)
        var viewer = open(home.get(), "trip.mp4")
        viewer.get().findViewById<View>(R.id.image_view_play).performClick()
        // The player is read from viewerComponent after the play tap and is used for every
        // playback check below.
        var player = viewer.get().viewerComponent!!.videoPlayerInterface
        // The regex accepts 00:01 through 00:09, so playback must have moved past zero and be read
        // within its first ten seconds.
        until { viewer.get().text(R.id.text_current_time).takeIf { it.matches(Regex("00:0[1-9]")) } }
        assertTrue(player.isPlaying)
        assertEquals("1:30:00", viewer.get().text(R.id.text_duration))
        assertEquals("trip.srt", until { player.currentSubtitle() }.name) // the folder's trip.srt
        assertTrue(viewer.get().findViewById<View>(R.id.image_button_subtitles).isShown)

        viewer.get().findViewById<View>(R.id.image_button_audio).performClick()
        // Index 2 picks Commentary, in a list where index 0 disables audio.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2) // Disable, English, Commentary
        idle(300)
        assertEquals("Commentary", player.currentAudio()?.name)
        viewer.get().findViewById<View>(R.id.image_button_play_pause).performClick()
        idle(300)
        assertFalse(player.isPlaying)
        // The position after pausing is kept so it can be compared with the reopened viewer.
        val left = player.position()
        // The viewer goes through pause, stop and destroy, so whatever it keeps for the file is
        // saved before the second open.
        viewer.pause().stop().destroy()

        viewer = open(home.get(), "trip.mp4")
        viewer.get().findViewById<View>(R.id.image_view_play).performClick()
        player = viewer.get().viewerComponent!!.videoPlayerInterface
        // Waits for the restored audio track. The position and the paused state must then match
        // how they were left.
        until { player.currentAudio()?.takeIf { it.name == "Commentary" } } // the saved state, restored
        assertEquals(left, player.position())
        assertFalse(player.isPlaying)
        viewer.pause().stop().destroy()
    }

    @Test
    fun anotherFileOffersOpenWithAndAShareFinishingInTheViewerOffersTheFile() {
        // The package manager gets an activity that takes VIEW and SEND for any MIME type, so both
        // chooser intents have a target.
        val other = ComponentName("org.example.viewer", "org.example.viewer.Main") // an app that takes any file
        shadowOf(app.packageManager).addActivityIfNotPresent(other)
        for (action in listOf(Intent.ACTION_VIEW, Intent.ACTION_SEND)) {
            shadowOf(app.packageManager).addIntentFilterForActivity(other, IntentFilter(action).apply { addDataType("*/*") })
        }
        val home = home("/Pictures", false)
        val sunset = app.appComponent!!.nodeRepository.getNode("/Pictures/sunset.png").blockingFirst()
        // The share download is started before the viewer opens, so its result arrives while the
        // viewer is in front.
        app.appComponent!!.downloadHelper.download(sunset, DownloadRequest.DownloadAction.SHARE) // shared from the list
        val viewer = open(home.get(), "river.png").get()
        // Pausing and stopping the browser leaves the viewer as the resumed screen when the
        // download finishes, and the chooser is expected from the viewer.
        home.pause().stop()
        runDownloads()
        val share = until { shadowOf(viewer).nextStartedActivity }
        // The share must come as a chooser that wraps an ACTION_SEND intent carrying the file's
        // image type.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        assertEquals("image/png", share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.type)

        viewer.findViewById<ViewPager>(R.id.view_pager).currentItem = 0
        idle(300)
        assertEquals("captions.txt", viewer.text(R.id.title))
        viewer.findViewById<View>(R.id.button_open_with).performClick()
        // Open with also goes through a download, so the download service has to run again before
        // the chooser appears.
        runDownloads()
        val chooser = until { shadowOf(viewer).nextStartedActivity }
        assertEquals("Open with", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val open = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("text/plain", open.type)
        // The VIEW intent's data must end in the file's name.
        assertEquals("captions.txt", open.data!!.lastPathSegment)
    }
}
