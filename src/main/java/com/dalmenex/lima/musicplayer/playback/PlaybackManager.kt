/*
 * PlaybackManager connects a media session to a Playback engine. Session commands and hardware
 * media keys arrive through MediaSessionCallback and become position changes on QueueManager,
 * followed by play, pause or stop calls on the Playback. The Playback reports back through the
 * Playback.Callback overrides. Each report is rebuilt into a PlaybackStateCompat and sent out
 * through PlaybackServiceCallback. Every service notification uses a safe call, so notifications
 * are silently dropped until setServiceCallback has been called.
 */
package com.dalmenex.lima.musicplayer.playback

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import com.valrotor.core.model.LINode
import javax.inject.Inject
import timber.log.Timber

class PlaybackManager @Inject constructor(private val queueManager: QueueManager,
                                          playback: Playback)
    : Playback.Callback {
    /**
     * Stays null until setServiceCallback runs.
     */
    private var serviceCallback: PlaybackServiceCallback? = null
    val mediaSessionCallback = MediaSessionCallback()
    var playback: Playback? = null
        private set
    override var currentMediaId = ""
        private set

    /**
     * Registering this manager as the Playback's callback is what routes onCompletion, onError and
     * status changes back here.
     */
    init {
        this.playback = playback
        this.playback?.setCallback(this)
    }

    /**
     * Builds the action bitmask advertised in each published state. PLAY_PAUSE is always present,
     * and PAUSE or PLAY is added depending on isPlaying. The skip actions depend only on the
     * queue. For example, playing with a next track but no previous gives PLAY_PAUSE or PAUSE or
     * SKIP_TO_NEXT. With no Playback, only PLAY_PAUSE and any skip actions are set.
     */
    private fun availableActions(): Long {
        var actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
        actions = if (playback != null) {
            if (playback!!.isPlaying) {
                actions or PlaybackStateCompat.ACTION_PAUSE
            } else {
                actions or PlaybackStateCompat.ACTION_PLAY
            }
        } else {
            actions
        }
        if (queueManager.hasNext()) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
        if (queueManager.hasPrevious()) {
            actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
        return actions
    }

    fun getMediaSessionCallback_2(): MediaSessionCompat.Callback {
        return mediaSessionCallback
    }

    /**
     * The queue id is the current size plus one, so with three items queued the added item gets id
     * 4. The result is whatever QueueManager.addTrack reports.
     */
    fun handleAdd(node: LINode): Boolean {
        return queueManager.addTrack(QueueHelper.nodeToQueueItem(node, (queueManager.nodeList.size + 1).toLong()))
    }

    fun handlePauseRequest() {
        Timber.d("handlePauseRequest: mState=${playback?.state}")
        // Pausing when not playing does nothing, and no state is published from here.
        if (playback != null && playback!!.isPlaying) {
            playback!!.pause()
        }
    }

    /**
     * Does nothing when the queue has no current track. onPlaybackStart is sent before play is
     * called.
     */
    fun handlePlayRequest() {
        val item = queueManager.currentTrack()
        if (item != null) {
            serviceCallback?.onPlaybackStart()
            playback?.play(item)
        }
    }

    /**
     * With items left, this plays whatever the queue now treats as current. With none, it stops
     * with an empty but non-null message, which updatePlaybackState treats as an error.
     */
    fun handleRemove(item: MediaSessionCompat.QueueItem) {
        queueManager.removeTrack(item)
        if (queueManager.nodeList.isNotEmpty()) {
            handlePlayRequest()
        } else if (queueManager.nodeList.isEmpty()) {
            handleStopRequest("")
        }
    }

    fun handleRepeatMode(repeatMode: Int) {
        serviceCallback?.onRepeatMode(repeatMode)
    }

    fun handleShuffleMode(shuffleMode: Boolean) {
        serviceCallback?.onShuffleMode(shuffleMode)
    }

    /**
     * Stops the previous track with false, whereas handleStopRequest passes true. The cast to
     * MutableList relies on the list built by nodesToQueueItemList being mutable at runtime. Here
     * play runs before onPlaybackStart, the reverse of handlePlayRequest.
     */
    fun handleStartRequest(nodes: List<LINode>, position: Int) {
        playback?.stop(false)
        queueManager.setNodeList(
                QueueHelper.nodesToQueueItemList(nodes) as MutableList<MediaSessionCompat.QueueItem>, position)
        val item = queueManager.currentTrack()
        if (item != null) {
            playback?.play(item)
            serviceCallback?.onPlaybackStart()
        }
    }

    /**
     * The order matters. Stopping first means the published state reads the Playback's post-stop
     * state, and the service hears onPlaybackStop only after that state has gone out.
     */
    fun handleStopRequest(withError: String?) {
        Timber.d("handleStopRequest: mState=${playback?.state} error=%s", withError)
        playback?.stop(true)
        updatePlaybackState(withError)
        serviceCallback?.onPlaybackStop()
    }

    /**
     * At the end of the queue this stops with a null error, so the final state is the Playback's
     * own state rather than STATE_ERROR.
     */
    override fun onCompletion() {
        if (queueManager.hasNext()) {
            queueManager.next()
            handlePlayRequest()
            queueManager.updateMetadata()
        } else {
            handleStopRequest(null)
        }
    }

    /**
     * The passed state is ignored, and updatePlaybackState reads playback.state directly.
     */
    override fun onPlaybackStatusChanged(state: Int) {
        updatePlaybackState(null)
    }

    override fun onBufferingUpdate(isBuffering: Boolean, progress: Int) {
        serviceCallback?.onBufferingUpdated(isBuffering, progress)
    }

    override fun onError(error: String) {
        Timber.e(error)
        // Any error string forces STATE_ERROR with ERROR_CODE_UNKNOWN_ERROR.
        updatePlaybackState(error)
    }

    /**
     * Moves the queue pointer to the given media id and starts that track.
     */
    fun setCurrentMediaId(mediaId: String) {
        Timber.d("setCurrentMediaId %s", mediaId)
        queueManager.setCurrent(mediaId)
        handlePlayRequest()
    }

    fun setServiceCallback(serviceCallback: PlaybackServiceCallback) {
        this.serviceCallback = serviceCallback
    }

    /**
     * Does nothing at all when there is no Playback. The position is unknown while the Playback is
     * not connected. Speed 1.0 with the elapsedRealtime timestamp lets controllers extrapolate the
     * position from the moment of the update.
     */
    private fun updatePlaybackState(error: String?) {
        if (playback != null) {
            Timber.d("updatePlaybackState, playback getState=${playback?.state}")
            val position: Long = if (playback!!.isConnected) {
                playback!!.currentStreamPosition
            } else {
                PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN
            }
            val stateBuilder = PlaybackStateCompat.Builder()
                    .setActions(availableActions())
            var state = playback!!.state
            // A non-null error, even an empty one, overrides whatever state the Playback reports.
            if (error != null) {
                stateBuilder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error)
                state = PlaybackStateCompat.STATE_ERROR
            }
            stateBuilder.setState(state, position, 1.0f, SystemClock.elapsedRealtime())
            val latestTrack = queueManager.currentTrack()
            if (latestTrack != null) {
                stateBuilder.setActiveQueueItemId(latestTrack.queueId)
            }
            serviceCallback?.onPlaybackStateUpdated(stateBuilder.build())
            // Only playing, paused and connecting ask for a notification. Stopped and error states
            // are published without one.
            if (state == PlaybackStateCompat.STATE_PLAYING ||
                    state == PlaybackStateCompat.STATE_PAUSED ||
                    state == PlaybackStateCompat.STATE_CONNECTING) {
                serviceCallback?.onNotificationRequired()
            }
        }
    }

    interface PlaybackServiceCallback {
        fun onPlaybackStart()
        fun onNotificationRequired()
        fun onPlaybackStop()
        fun onPlaybackStateUpdated(newState: PlaybackStateCompat)
        fun onShuffleMode(shuffleMode: Boolean)
        fun onRepeatMode(repeatMode: Int)
        fun onBufferingUpdated(isBuffering: Boolean, progress: Int)
    }

    /**
     * Is an inner class so it can call the manager's handle methods and read playback.
     */
    inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        override fun onCustomAction(action: String, extras: Bundle?) {
            Timber.e("Unsupported action: %s", action)
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            /**
             * Search is not implemented
             */
        }

        override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
            val event: KeyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT)
            // A press is a key-down and a key-up event. Only the key-down acts; the default
            // handling ignores the key-up.
            if (event.action != KeyEvent.ACTION_DOWN) return super.onMediaButtonEvent(mediaButtonEvent)
            // Each branch here handles the key, so the method returns true afterwards. Any other
            // key code falls through to the default handling.
            when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PAUSE -> handlePauseRequest()
                KeyEvent.KEYCODE_MEDIA_PLAY -> handlePlayRequest()
                // The toggle follows isPlaying. With no Playback nothing happens, yet the key
                // still counts as handled.
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (playback != null) {
                    if (!playback!!.isPlaying) {
                        handlePlayRequest()
                    } else {
                        handlePauseRequest()
                    }
                }
                KeyEvent.KEYCODE_MEDIA_NEXT -> onSkipToNext()
                KeyEvent.KEYCODE_MEDIA_PREVIOUS -> onSkipToPrevious()
                else -> return super.onMediaButtonEvent(mediaButtonEvent)
            }
            // Handled here, so the default handling doesn't act on the same key again.
            return true
        }

        override fun onPause() {
            Timber.d("pause. current getState=${playback?.state}")
            handlePauseRequest()
        }

        override fun onPlay() {
            Timber.d("play")
            handlePlayRequest()
        }

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            Timber.d("playFromMediaId mediaId: %s extras=%s", mediaId, extras)
            queueManager.setCurrent(mediaId)
            handlePlayRequest()
        }

        override fun onSeekTo(position: Long) {
            Timber.d("onSeekTo: %d", position)
            playback?.seekTo(position)
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            super.onSetRepeatMode(repeatMode)
            // The queue records the mode before the service is told about it.
            queueManager.repeatMode = repeatMode
            handleRepeatMode(repeatMode)
        }

        override fun onSetShuffleMode(shuffleMode: Int) {
            super.onSetShuffleMode(shuffleMode)
            // Any non-zero shuffle mode counts as on.
            queueManager.isShuffleMode = shuffleMode != 0
            handleShuffleMode(shuffleMode != 0)
        }

        override fun onSkipToNext() {
            Timber.d("skipToNext")
            // Metadata is refreshed before playback starts, unlike onCompletion. At the end of the
            // queue, metadata is still refreshed and playback stops with the "Cannot skip" error,
            // so the published state becomes STATE_ERROR.
            if (queueManager.hasNext()) {
                queueManager.next()
                queueManager.updateMetadata()
                handlePlayRequest()
            } else {
                queueManager.updateMetadata()
                handleStopRequest("Cannot skip")
            }
        }

        override fun onSkipToPrevious() {
            // Mirrors onSkipToNext. When there is no previous track, it stops with the same error.
            if (queueManager.hasPrevious()) {
                queueManager.previous()
                queueManager.updateMetadata()
                handlePlayRequest()
            } else {
                queueManager.updateMetadata()
                handleStopRequest("Cannot skip")
            }
        }

        /**
         * Only moves the pointer and refreshes metadata. No play request is made here.
         */
        override fun onSkipToQueueItem(queueId: Long) {
            Timber.d("OnSkipToQueueItem:$queueId")
            queueManager.setCurrent(queueId)
            queueManager.updateMetadata()
        }

        override fun onStop() {
            Timber.d("stop. current getState=${playback?.state}")
            handleStopRequest(null)
        }
    }
}
