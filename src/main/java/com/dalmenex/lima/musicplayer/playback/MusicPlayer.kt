/*
 * Declares the higher-level player contract over a queue of QueueItems. It covers play, pause and
 * seek, moving to the next or previous item, editing the queue, and shuffle and repeat modes.
 * Clients register any number of Callback listeners to hear about changes to the queue, the
 * current song, modes, play status and buffering.
 */
package com.dalmenex.lima.musicplayer.playback

import android.support.v4.media.session.MediaSessionCompat.QueueItem
import com.valrotor.core.model.LINode

interface MusicPlayer {
    val state: Int
    var isShuffleMode: Boolean
    val isPlaying: Boolean
    val queue: List<QueueItem>
    val playingSong: QueueItem?
    val playingSongPosition: Int
    val duration: Long
    val position: Long
    var repeatMode: Int

    fun registerCallback(callback: Callback)
    fun unregisterCallback(callback: Callback)
    fun removeCallbacks()
    fun releasePlayer()
    fun swap(first: Int, second: Int)
    fun play(queueItem: QueueItem)
    fun play()
    fun pause()
    fun hasNext(): Boolean
    fun hasPrevious(): Boolean
    fun next()
    fun previous()
    fun seekTo(time: Long)
    fun add(node: LINode): Boolean
    fun remove(queueItem: QueueItem)

    interface Callback {
        fun onQueueChanged(queue: List<QueueItem>)
        fun onRepeatModeChanged(modeChanged: Int)
        fun onShuffleModeChanged(shuffleMode: Boolean)
        fun onSongChanged(last: QueueItem?)
        fun onStop()
        fun onPlayStatusChanged(state: Int)
        fun onCurrentChanged(current: Int)
        fun onItemAdded(queueItem: QueueItem)
        fun onItemRemoved(queueItem: QueueItem)
        fun onBufferingUpdated(isBuffering: Boolean, progress: Int)
    }
}
