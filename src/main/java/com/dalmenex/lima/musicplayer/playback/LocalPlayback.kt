/*
 * Plays one queue item at a time through an Android MediaPlayer, and ties playback to audio focus,
 * the becoming-noisy broadcast, a wifi lock and a partial wake lock. play requests focus and
 * rebuilds the player only when the media id changes or no player exists, then asynchronously
 * prepares it. configurePlayerState then uses the focus state to pause, duck or start. The shared
 * flags playOnFocusGain and isPreparing carry a pending start across the asynchronous prepare, and
 * onPrepared starts the player if that start is still wanted. setCallback must be called before
 * play, pause or any focus change, because those paths dereference the callback with !!.
 */
package com.dalmenex.lima.musicplayer.playback

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import com.dalmenex.lima.musicplayer.MusicService
import java.io.IOException
import timber.log.Timber

class LocalPlayback(private val context: Context) : Playback {
    private var audioNoisyReceiverRegistered: Boolean = false
    /**
     * Compared with each new item's media id in play; a match with an existing player means play
     * only reapplies the focus state instead of rebuilding.
     */
    override var currentMediaId = ""
    override val currentStreamPosition: Long
        get() = when (mediaPlayer != null) {
            true -> mediaPlayer!!.currentPosition.toLong()
            false -> 0
        }
    /**
     * Reports 0 while preparing, because an unprepared player has no duration to give.
     */
    override val currentDuration: Long
        get() = when (mediaPlayer != null && !isPreparing) {
            true -> mediaPlayer!!.duration.toLong()
            false -> 0
        }
    override val isConnected: Boolean
        get() = true
    /**
     * The getter derives the state from the player on every read, so the backing value is never
     * consulted. Preparing or buffering wins over isPlaying: a playing player that reported
     * MEDIA_INFO_BUFFERING_START reads as STATE_BUFFERING.
     */
    override var state = 0
        get() = when {
            mediaPlayer == null -> PlaybackStateCompat.STATE_NONE
            isPreparing || isBuffering -> PlaybackStateCompat.STATE_BUFFERING
            mediaPlayer!!.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            else -> PlaybackStateCompat.STATE_PAUSED
        }

    private var callback: Playback.Callback? = null
    private val audioNoisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Acquired after prepareAsync in play and released in releaseResources, so it keeps wifi up
     * while a stream is set up and playing.
     */
    private val wifiLock: WifiManager.WifiLock = (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager)
            .createWifiLock(WifiManager.WIFI_MODE_FULL, "lima_mediaplayer_lock")
    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Set in play just before prepareAsync and cleared only in onPrepared.
     */
    private var isPreparing = false
    private var isBuffering = false
    /**
     * A start that has been asked for but not yet done. It is set by play, or by a transient focus
     * loss while playing, and cleared once start runs, on pause during preparing, or when the
     * player is released.
     */
    private var playOnFocusGain: Boolean = false
    /**
     * Holds one of the three focus constants. It starts at no focus, so configurePlayerState
     * pauses until tryToGetAudioFocus is granted.
     */
    private var currentAudioFocusState: Int = AUDIO_NO_FOCUS_NO_DUCK

    /**
     * Does not pause directly: when output becomes noisy during playback, it sends a pause command
     * to MusicService so the service drives the pause.
     */
    private val audioNoisyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action && isPlaying) {
                val i = Intent(context, MusicService::class.java)
                i.action = MusicService.ACTION_CMD
                i.putExtra(MusicService.CMD_NAME, MusicService.CMD_PAUSE)
                this@LocalPlayback.context.startService(i)
            }
        }
    }

    /**
     * Maps each focus change to a focus state, then reapplies it through configurePlayerState if a
     * player exists.
     */
    private val onAudioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
            Timber.d("onAudioFocusChange. focusChange= %d", focusChange)
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> currentAudioFocusState = AUDIO_FOCUSED
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> run {
                    currentAudioFocusState = AUDIO_NO_FOCUS_CAN_DUCK
                }
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                    currentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK
                    // Remembers that playback was running, so that a later AUDIOFOCUS_GAIN lets
                    // configurePlayerState start it again.
                    playOnFocusGain = mediaPlayer != null && mediaPlayer!!.isPlaying
                }
                AudioManager.AUDIOFOCUS_LOSS -> {
                    currentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK
                    // playOnFocusGain is left as it was here, so playback that was actually
                    // running is not resumed when focus returns.
                    pause()
                }
            }
            if (mediaPlayer != null) {
                configurePlayerState()
            }
        }
    }

    private val onPreparedListener = LocalPrepareListener()
    private val onBufferingUpdateListener = LocalBufferingListener()
    private val onCompletionListener = LocalCompleteListener()
    private val onErrorListener = LocalErrorListener()

    /**
     * Stays true while a start is pending, for example during prepare or a transient focus loss,
     * so callers see the intended playback rather than only the player's current state.
     */
    override val isPlaying: Boolean
        get() = when {
            !playOnFocusGain -> mediaPlayer != null && mediaPlayer!!.isPlaying
            else -> true
        }

    init {
        this.mediaPlayer = MediaPlayer()
    }

    override fun start() {
    }

    /**
     * The player is paused but kept, so a later play of the same id resumes from its position.
     * Only the wifi lock is released. During preparing, clearing playOnFocusGain stops onPrepared
     * from starting playback.
     */
    override fun pause() {
        if (isPreparing) {
            playOnFocusGain = false
        } else if (mediaPlayer != null) {
            mediaPlayer!!.pause()
        }
        releaseResources(false)
        unregisterAudioNoisyReceiver()
        callback!!.onPlaybackStatusChanged(state)
    }

    override fun updateLastKnownStreamPosition() {
    }

    override fun play(node: QueueItem) {
        // Set before focus is requested, so that configurePlayerState or onPrepared will carry out
        // the start.
        playOnFocusGain = true
        tryToGetAudioFocus()
        registerAudioNoisyReceiver()

        val description = node.description
        var mediaId = description.mediaId
        val mediaChanged = !TextUtils.equals(mediaId, currentMediaId)

        if(mediaChanged) {
            currentMediaId = mediaId!!
        }

        if (mediaChanged || mediaPlayer == null) {
            mediaPlayer?.release()
            mediaPlayer = MediaPlayer()
            // Drops the wifi lock held for the previous item; it is acquired again after
            // prepareAsync below.
            releaseResources(false)

            val url = description.mediaUri?.toString()

            if (url != null) {
                try {
                    // Any existing player is released and replaced, so the data source and
                    // listeners go onto a fresh, idle player.
                    mediaPlayer = when (mediaPlayer) {
                        null -> MediaPlayer()
                        else -> {
                            mediaPlayer?.release()
                            MediaPlayer()
                        }
                    }
                    mediaPlayer?.setDataSource(url)
                    mediaPlayer?.setOnPreparedListener(onPreparedListener)
                    mediaPlayer?.setOnCompletionListener(onCompletionListener)
                    mediaPlayer?.setOnBufferingUpdateListener(onBufferingUpdateListener)
                    // One object handles both download percentages and stall start/end info
                    // events.
                    mediaPlayer?.setOnInfoListener(onBufferingUpdateListener)
                    mediaPlayer?.setOnErrorListener(onErrorListener)

                    // Set before prepareAsync so that configurePlayerState below does not call
                    // start on an unprepared player. onPrepared clears the flag and starts
                    // playback if it is still requested.
                    isPreparing = true
                    mediaPlayer?.prepareAsync()

                    // A partial wake lock keeps the CPU running while the player plays with the
                    // screen off.
                    mediaPlayer?.setWakeMode(context.applicationContext, PowerManager.PARTIAL_WAKE_LOCK)

                    wifiLock.acquire()
                } catch (e: IOException) {
                    e.printStackTrace()
                    releaseResources(true)
                    callback!!.onError(e.toString())
                }
            } else {
                callback!!.onError("Url is null")
            }
        }
        // Runs on both the rebuild and the resume path: it sets volume from focus and starts at
        // once unless preparing.
        configurePlayerState()
    }

    /**
     * Position is in milliseconds and is narrowed to Int for MediaPlayer.
     */
    override fun seekTo(position: Long) {
        Timber.d("seekTo called with %d", position)
        if (mediaPlayer != null) {
            registerAudioNoisyReceiver()
            mediaPlayer?.seekTo(position.toInt())
        }
    }

    override fun setCallback(callback: Playback.Callback) {
        this.callback = callback
    }

    /**
     * After this, state reads STATE_NONE, and the next play builds a new player because
     * mediaPlayer is null.
     */
    override fun stop(notifyListeners: Boolean) {
        giveUpAudioFocus()
        unregisterAudioNoisyReceiver()
        releaseResources(true)
    }

    /**
     * Example: with focus CAN_DUCK, playOnFocusGain true and not preparing, the volume becomes 0.2
     * on both channels, start runs and the flag is cleared. With NO_DUCK it goes straight to
     * pause.
     */
    private fun configurePlayerState() {
        Timber.d("configurePlayerState. currentAudioFocusState=%d", currentAudioFocusState)
        if (currentAudioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
            pause()
        } else {
            registerAudioNoisyReceiver()

            if (currentAudioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
                mediaPlayer?.setVolume(VOLUME_DUCK, VOLUME_DUCK)
            } else {
                mediaPlayer?.setVolume(VOLUME_NORMAL, VOLUME_NORMAL)
            }

            if (playOnFocusGain) {
                // While preparing, start is left to onPrepared and playOnFocusGain stays set until
                // then.
                if(!isPreparing) {
                    mediaPlayer?.start()
                    playOnFocusGain = false
                }
            }
        }
        callback!!.onPlaybackStatusChanged(state)
    }

    /**
     * The focus state is reset only when the release is granted.
     */
    private fun giveUpAudioFocus() {
        if (audioManager.abandonAudioFocus(onAudioFocusChangeListener) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            currentAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK
        }
    }

    /**
     * The flag keeps the receiver from being registered twice; unregistering the receiver reads
     * the same flag.
     */
    private fun registerAudioNoisyReceiver() {
        if (!audioNoisyReceiverRegistered) {
            context.registerReceiver(audioNoisyReceiver, audioNoisyIntentFilter)
            audioNoisyReceiverRegistered = true
        }
    }

    /**
     * Passing true also drops the player and any pending start; the wifi lock is released either
     * way.
     */
    private fun releaseResources(releasePlayer: Boolean) {
        if (releasePlayer && mediaPlayer != null) {
            mediaPlayer?.release()
            mediaPlayer = null
            playOnFocusGain = false
        }

        if (wifiLock.isHeld) {
            wifiLock.release()
        }
    }

    private fun tryToGetAudioFocus() {
        Timber.d("tryToGetAudioFocus")
        // Any result other than granted is treated as no focus, which makes configurePlayerState
        // pause.
        currentAudioFocusState = if (audioManager.requestAudioFocus(
                onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            AUDIO_FOCUSED
        } else {
            AUDIO_NO_FOCUS_NO_DUCK
        }
    }

    /**
     * Guarded because Context.unregisterReceiver throws for a receiver that is not registered.
     */
    private fun unregisterAudioNoisyReceiver() {
        if (audioNoisyReceiverRegistered) {
            context.unregisterReceiver(audioNoisyReceiver)
            audioNoisyReceiverRegistered = false
        }
    }

    private inner class LocalPrepareListener : MediaPlayer.OnPreparedListener {
        /**
         * Starts only if a start is still pending and focus allows it, then reports the new state,
         * which no longer counts as buffering from preparing.
         */
        override fun onPrepared(mp: MediaPlayer) {
            isPreparing = false
            if (playOnFocusGain && currentAudioFocusState != AUDIO_NO_FOCUS_NO_DUCK) {
                mediaPlayer?.start()
                playOnFocusGain = false
            }
            callback?.onPlaybackStatusChanged(state)
        }
    }

    private inner class LocalBufferingListener : MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnInfoListener {
        override fun onBufferingUpdate(mp: MediaPlayer, percent: Int) {
            // percent is download progress; it is passed along with the current stall flag.
            callback?.onBufferingUpdate(isBuffering, percent)
        }

        override fun onInfo(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            val prevIsBuffering = isBuffering
            // Only a playback stall counts as buffering, not the download percentage.
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> isBuffering = true
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> isBuffering = false
            }

            // Reports only on a change, so repeated START or END events do not cause duplicate
            // status updates.
            if (prevIsBuffering != isBuffering) {
                callback?.onPlaybackStatusChanged(state)
            }
            return false
        }
    }

    private inner class LocalCompleteListener : MediaPlayer.OnCompletionListener {
        override fun onCompletion(mp: MediaPlayer) {
            callback?.onCompletion()
        }
    }

    private inner class LocalErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            // The error text joins the two codes with a dash, so what 100 and extra 0 give
            // "100-0". Returning false makes MediaPlayer also call the completion listener.
            callback?.onError("$what-$extra")
            return false
        }
    }

    companion object {

        /**
         * Audio focus state - no focus, and playback must not continue even at a lower volume.
         */
        private val AUDIO_NO_FOCUS_NO_DUCK = 0

        /**
         * Audio focus state - no focus, but playback may continue at a lower volume.
         */
        private val AUDIO_NO_FOCUS_CAN_DUCK = 1

        /**
         * Audio focus state - focus is held.
         */
        private val AUDIO_FOCUSED = 2

        /**
         * Full volume for focus held, and one fifth of full while ducking.
         */
        private val VOLUME_NORMAL = 1.0f
        private val VOLUME_DUCK = 0.2f
    }
}
