/*
 * Declares the low-level engine that plays a single QueueItem, which LocalPlayback implements. The
 * owner drives it through play, pause, seekTo and stop. Completion, status changes, errors and
 * buffering come back through the one Callback given to setCallback.
 */
package com.dalmenex.lima.musicplayer.playback

import android.support.v4.media.session.MediaSessionCompat.QueueItem

interface Playback {
    val isConnected: Boolean
    val isPlaying: Boolean
    val currentDuration: Long
    val currentStreamPosition: Long
    var currentMediaId: String
    var state: Int

    fun start()
    fun play(node: QueueItem)
    fun pause()
    fun seekTo(position: Long)
    fun setCallback(callback: Callback)
    fun updateLastKnownStreamPosition()
    fun stop(notifyListeners: Boolean)

    interface Callback {
        val currentMediaId: String
        fun onCompletion()
        fun onPlaybackStatusChanged(state: Int)
        fun onError(error: String)
        fun onBufferingUpdate(isBuffering: Boolean, progress: Int)
    }
}
