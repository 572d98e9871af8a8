/*
 * Binds a MusicPlayer to the player view. User actions are forwarded to the player, and player
 * events arrive through a MusicPlayer.Callback that refreshes the track, queue, modes, buffering
 * and navigation buttons. A self-rescheduling Handler runnable pushes position and duration to the
 * view about once a second while playback runs. attachPlayer() registers the callback and syncs
 * the whole view. stop() unregisters the callback and halts the progress loop, but the player
 * field stays set.
 */
package com.dalmenex.lima.ui.musicplayer

import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat

import com.dalmenex.lima.musicplayer.playback.MusicPlayer
import com.dalmenex.lima.utils.TimeUtils
import com.valrotor.core.model.LINode

import timber.log.Timber

class MusicPlayerPresenter(private val view: MusicPlayerContract.View)
  : MusicPlayerContract.Presenter {

  private var musicPlayer: MusicPlayer? = null
  /**
   * Handler() binds to the looper of the thread that constructs it, so the presenter must be
   * created on a thread that has one, normally the main thread.
   */
  private val handler = Handler()

  /**
   * Does anything only while the player is playing. It reposts itself every
   * UPDATE_PROGRESS_INTERVAL ms, so the loop ends by itself once playback pauses or the position
   * goes negative. Several callers remove it before posting so that only one loop runs.
   */
  private val progressCallback = object : Runnable {
    override fun run() {
      musicPlayer?.let {
        if (it.isPlaying) {
          val duration = it.duration
          val position = it.position
          view.setProgress(position, duration)
          if (position >= 0) {
            handler.postDelayed(this, UPDATE_PROGRESS_INTERVAL)
          }
        }
      }
    }
  }

  private val mediaControllerCallback = object : MusicPlayer.Callback {

    override fun onStop() {
      view.stop()
    }

    override fun onCurrentChanged(current: Int) {
      musicPlayer?.let {
        val description = it.playingSong?.description
        view.setCurrentTrack(it.playingSongPosition,
          description?.mediaId, description?.title,
          description?.subtitle, description?.iconUri?.toString())
        view.setBuffering(false)
        view.enableNext(it.hasNext())
        view.enablePrevious(it.hasPrevious())
      }
    }

    override fun onItemAdded(queueItem: QueueItem) {
      view.add(queueItem)
    }

    override fun onItemRemoved(queueItem: QueueItem) {
      view.remove(queueItem)
    }

    override fun onPlayStatusChanged(state: Int) {
      updateCurrentState(state)
    }

    override fun onQueueChanged(queue: List<QueueItem>) {
      view.setQueue(queue)
    }

    override fun onRepeatModeChanged(modeChanged: Int) {
      musicPlayer?.let {
        view.setRepeatMode(modeChanged)
        view.enableNext(it.hasNext())
        view.enablePrevious(it.hasPrevious())
      }
    }

    override fun onShuffleModeChanged(shuffleMode: Boolean) {
      musicPlayer?.let {
        val description = it.playingSong?.description
        view.setShuffleMode(shuffleMode)
        view.setQueue(it.queue)
        view.setCurrentTrack(it.playingSongPosition,
          description?.mediaId, description?.title,
          description?.subtitle, description?.iconUri?.toString())
      }
    }

    // Uses the queueId of the new item as the track position, then restarts the progress loop for
    // the new song.
    override fun onSongChanged(last: QueueItem?) {
      last?.let {
        view.setCurrentTrack(it.queueId.toInt(),
          it.description.mediaId, it.description.title,
          it.description.subtitle, it.description.iconUri?.toString())
        view.enableNext(musicPlayer!!.hasNext())
        view.enablePrevious(musicPlayer!!.hasPrevious())
        handler.removeCallbacks(progressCallback)
        handler.post(progressCallback)
      }
    }

    override fun onBufferingUpdated(isBuffering: Boolean, progress: Int) {
      view.setBuffering(isBuffering)
      view.setPlayPause(musicPlayer!!.isPlaying)
    }
  }

  override fun addToQueue(node: LINode) {
    musicPlayer?.add(node)
  }

  override fun attachPlayer(musicPlayer: MusicPlayer?) {
    this.musicPlayer = musicPlayer
    this.musicPlayer?.registerCallback(mediaControllerCallback)
    handler.removeCallbacks(progressCallback)
    handler.post(progressCallback)
    // The player must not be null from here on. The view is synced from the player's current
    // state, track and queue.
    updateCurrentState(musicPlayer!!.state)
    val description = musicPlayer.playingSong?.description
    view.setCurrentTrack(musicPlayer.playingSongPosition,
      description?.mediaId, description?.title,
      description?.subtitle, description?.iconUri?.toString())
    view.setQueue(musicPlayer.queue)
  }

  override fun next() {
    musicPlayer?.next()
  }

  override fun play(queueItem: QueueItem) {
    musicPlayer?.play(queueItem)
    // The loop is halted here and restarted when onSongChanged or a playing state arrives.
    handler.removeCallbacks(progressCallback)
  }

  override fun playPause() {
    musicPlayer?.let {
      if (it.isPlaying) {
        it.pause()
        handler.removeCallbacks(progressCallback)
        view.setPlayPause(false)
      } else {
        // Posted before play() without removing a pending run. The runnable only reschedules while
        // isPlaying holds.
        handler.post(progressCallback)
        it.play()
        view.setPlayPause(true)
      }
    }
  }

  override fun previous() {
    musicPlayer?.previous()
  }

  override fun remove(queueItem: QueueItem) {
    musicPlayer?.remove(queueItem)
  }

  /**
   * Cycles NONE to ALL to ONE and back to NONE. Any other repeat mode is left unchanged.
   */
  override fun repeatMode() {
    musicPlayer?.let {
      when (it.repeatMode) {
        PlaybackStateCompat.REPEAT_MODE_NONE -> it.repeatMode = PlaybackStateCompat.REPEAT_MODE_ALL
        PlaybackStateCompat.REPEAT_MODE_ONE -> it.repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE
        PlaybackStateCompat.REPEAT_MODE_ALL -> it.repeatMode = PlaybackStateCompat.REPEAT_MODE_ONE
      }
    }
  }

  override fun seekTo(progress: Int) {
    musicPlayer?.let {
      val duration = it.duration
      // Converts the seek-bar progress into a time using the track duration, then updates the view
      // at once rather than waiting for the next tick.
      val time = TimeUtils.progressToTime(progress, duration).toLong()
      it.seekTo(time)
      view.setProgress(time, duration)
    }
  }

  override fun shuffleMode() {
    musicPlayer?.let {
      it.isShuffleMode = !it.isShuffleMode
    }
  }

  override fun start() {

  }

  override fun start(queueItem: QueueItem) {
    musicPlayer?.play(queueItem)
  }

  /**
   * Pauses progress updates while the user drags, so ticks do not move the bar under them.
   * stopSeeking() resumes the loop.
   */
  override fun startSeeking() {
    handler.removeCallbacks(progressCallback)
  }

  override fun stop() {
    musicPlayer?.unregisterCallback(mediaControllerCallback)
    handler.removeCallbacks(progressCallback)
  }

  override fun stopSeeking() {
    handler.post(progressCallback)
  }

  override fun swap(first: Int, second: Int) {
    musicPlayer?.swap(first, second)
  }

  /**
   * Play/pause follows the reported state, while the progress loop follows the player's isPlaying.
   * Next and previous are refreshed only outside STOPPED and ERROR.
   */
  private fun updateCurrentState(state: Int) {
    val playing = state == PlaybackStateCompat.STATE_PLAYING
    musicPlayer?.let {
      val position = it.position
      val duration = it.duration
      view.setProgress(position, duration)
      view.setRepeatMode(it.repeatMode)
      view.setShuffleMode(it.isShuffleMode)
      view.setPlayPause(playing)
      if (!it.isPlaying) {
        handler.removeCallbacks(progressCallback)
      } else {
        handler.removeCallbacks(progressCallback)
        handler.post(progressCallback)
      }
      Timber.d("update current state %s", state)
      if (state != PlaybackStateCompat.STATE_STOPPED && state != PlaybackStateCompat.STATE_ERROR) {
        view.setBuffering(false)
        view.enableNext(it.hasNext())
        view.enablePrevious(it.hasPrevious())
      }
      // This last step decides buffering: it is true only for BUFFERING or CONNECTING, and it
      // overrides the false set above.
      if (state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_CONNECTING) {
        view.setBuffering(true)
      } else {
        view.setBuffering(false)
      }
    }
  }

  companion object {
    private const val UPDATE_PROGRESS_INTERVAL = 1000L
  }
}
