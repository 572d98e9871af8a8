/*
 * Robolectric test of music playback. From the Albums tab opened by openMusic it opens an album,
 * taps its middle track and then drives the mini controls, the full player with its queue, next,
 * previous, repeat and shuffle, and finally the notification's pause action. Each step waits with
 * idle and then checks the music service's state and song as well as the icon or title the views
 * show.
 */
package com.dalmenex.lima.mobile.ui.musicplayer

import android.app.NotificationManager
import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.music.MusicAlbumDetailActivity
import com.dalmenex.lima.mobile.ui.music.MusicAlbumsFragment
import com.dalmenex.lima.mobile.ui.music.openMusic
import com.dalmenex.lima.mobile.ui.music.rows
import com.dalmenex.lima.musicplayer.MediaNotificationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.AppTestRunner
import standin.StartApp
import standin.idle

@RunWith(AppTestRunner::class)
class MusicPlaybackTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun playsAnAlbumFromTheTappedTrackWithMiniAndFullControlsAndTheNotification() {
        val home = openMusic(app).get()
        home.supportFragmentManager.fragments.first { it is MusicAlbumsFragment }.view!!
            .findViewById<RecyclerView>(R.id.recycler_view_music).rows(R.id.text_title).getValue("First Light").performClick()
        val album = Robolectric.buildActivity(MusicAlbumDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        idle(500)
        album.findViewById<RecyclerView>(R.id.recycler_view_music_detail).rows(R.id.text_node_title).getValue("Noon").performClick()
        // The services are started after the tap and before the service is read; musicService!!
        // throws if the album screen holds none by then.
        StartApp.startServices(app)
        idle(500)
        val service = album.musicService!!
        assertEquals("Noon", service.playingSong!!.description.title)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.state)

        // the mini controls
        val controls = album.supportFragmentManager.findFragmentById(R.id.fragment_playback_controls) as PlaybackControlsFragment
        assertFalse(controls.isHidden)
        assertEquals("Noon", controls.title.text.toString())
        // createdFromResId tells which drawable resource the button shows: pause while playing.
        assertEquals(R.drawable.ic_media_pause_dark, shadowOf(controls.playPause.drawable).createdFromResId)
        controls.playPause.performClick()
        idle()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, service.state)
        assertEquals(R.drawable.ic_media_play_dark, shadowOf(controls.playPause.drawable).createdFromResId)
        // Play again, so the full player below starts from a playing Noon.
        controls.playPause.performClick()
        idle()

        // the full player and its queue
        controls.view!!.performClick()
        val player = Robolectric.buildActivity(MusicPlayerActivity::class.java, shadowOf(album).nextStartedActivity).setup().get()
        idle()
        player.onOptionsItemSelected(RoboMenuItem(R.id.list))
        // The queue is the album in its own order; Noon, the tapped track, is its second entry.
        assertEquals(listOf("Dawn", "Noon", "Dusk"), player.recyclerView.rows(R.id.text_node_title).keys.toList())
        fun shown() = player.titleTextView.text.toString()
        assertEquals("Noon", shown())
        player.nextImageView.performClick()
        idle()
        assertEquals("Dusk", shown())
        // Dusk is last and repeat is off, so next is disabled.
        assertFalse(player.nextImageView.isEnabled)
        player.previousImageView.performClick()
        idle()
        assertEquals("Noon", shown())
        player.repeatImageView.performClick() // none → all: the end of the queue leads back to its start
        idle()
        assertTrue(player.repeatImageView.isActivated)
        // From Noon, one next reaches Dusk and the second wraps to Dawn.
        repeat(2) { player.nextImageView.performClick(); idle() }
        assertEquals("Dawn", shown())
        player.shuffleImageView.performClick()
        idle()
        assertTrue(player.shuffleImageView.isActivated)
        // Shuffle keeps the current song and the same three tracks, in an order not checked.
        assertEquals("Dawn", service.playingSong!!.description.title)
        assertEquals(setOf("Dawn", "Noon", "Dusk"), service.queue.map { it.description.title.toString() }.toSet())

        // the notification's pause button
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .getNotification(MediaNotificationManager.NOTIFICATION_MEDIA_ID)
        // Picks the action whose pending intent carries ACTION_PAUSE and fires it as a tap on the
        // notification would.
        notification.actions.first { shadowOf(it.actionIntent).savedIntent.action == MediaNotificationManager.ACTION_PAUSE }.actionIntent.send()
        idle()
        assertEquals(PlaybackStateCompat.STATE_PAUSED, service.state)
        // The full player's button shows the play icon once paused.
        assertEquals(R.drawable.ic_play_circle_filled, shadowOf(player.playPauseImageView.drawable).createdFromResId)
    }
}
