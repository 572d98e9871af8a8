/*
 * Checks the music playback service end to end, and its queue on its own. The service test creates
 * three tracks through the node repository and registers each stream with ShadowMediaPlayer as
 * 1000 ms of media. It then starts MusicService with the track list and a start position, and
 * follows the playback state through headset presses to the end of the queue. The queue test
 * drives QueueManager directly with nodes built in memory.
 */
package com.dalmenex.lima.musicplayer

import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.musicplayer.playback.QueueHelper
import com.dalmenex.lima.musicplayer.playback.QueueManager
import com.valrotor.core.model.LINode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.AppTestRunner
import standin.idle
import standin.signInCore

@RunWith(AppTestRunner::class)
class MusicServiceTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun playsTheChosenTrackMovesOnAndEndsAfterTheLast() {
        signInCore(app)
        val repository = app.appComponent!!.nodeRepository
        val tracks = listOf("one", "two", "three").map { name ->
            val node = LINode(name = "$name.mp3", path = "/Music/$name.mp3", parent = "/Music")
            repository.create(node, "$name-audio".byteInputStream()).blockingFirst()
            // The node is read back, so its url, which ShadowMediaPlayer matches on, is the one
            // the repository gives.
            repository.getNode(node.path!!).blockingFirst().also {
                // the device's media player: each stream is a second long
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.url), ShadowMediaPlayer.MediaInfo(1000, 0))
            }
        }

        val start = Intent(app, MusicService::class.java).setAction(MusicService.ACTION_CMD)
            .putExtra(MusicService.CMD_NAME, MusicService.CMD_START)
            .putParcelableArrayListExtra(MusicService.EXTRA_MUSIC_PLAYER_TRACKS, ArrayList(tracks))
            .putExtra(MusicService.EXTRA_MUSIC_PLAYER_TRACK_POSITION, 1)
        val service = Robolectric.buildService(MusicService::class.java, start).create().startCommand(0, 1).get()
        idle()
        assertEquals("two.mp3", service.playingSong!!.description.title)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.state)

        // a headset's play/pause button: a key-down, then a key-up
        fun press(code: Int) = listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach {
            // A down event and then an up event are sent for each press. The asserts after each
            // press expect one pair to toggle between playing and paused exactly once.
            service.playbackManager.mediaSessionCallback.onMediaButtonEvent(
                Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(it, code)))
        }
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertEquals(PlaybackStateCompat.STATE_PAUSED, service.state)
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)
        assertEquals(PlaybackStateCompat.STATE_PLAYING, service.state)

        // Each track lasts 1000, so idling 1200 passes the end of two.mp3 and the service moves to
        // three.mp3. After 1500 more, the last track has ended, the state is NONE and the service
        // has stopped itself.
        idle(1200)
        assertEquals("three.mp3", service.playingSong!!.description.title)
        idle(1500)
        assertEquals(PlaybackStateCompat.STATE_NONE, service.state)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun theQueueKeepsThePlayingTrackWhenItIsMovedOrRemoved() {
        val queue = QueueManager()
        queue.setNodeList(QueueHelper.nodesToQueueItemList(listOf("one", "two", "three").map {
            LINode(id = it, name = it, path = "/Music/$it.mp3", url = "http://localhost/$it.mp3")
        }).toMutableList(), 0)
        // Moving index 0 to 2 gives [two, three, one]. The current track follows "one" to its new
        // place, so previous gives "three".
        queue.move(0, 2)
        assertEquals("one", queue.currentTrack()!!.description.title)
        assertEquals("three", queue.previous()!!.description.title)
        // Removing the current track must still leave currentTrack returning "one".
        queue.removeTrack(queue.currentTrack()!!)
        assertEquals("one", queue.currentTrack()!!.description.title)
    }
}
