/*
 * Base for screens that talk to the music service: it binds the service in onResume and unbinds it
 * in onPause, so the connection lives only while the screen is in the foreground. When the bind
 * completes, the binder supplies the service, a session token used to attach a
 * MediaControllerCompat to this activity, and the player handed to the subclass through
 * connectToPlayer. A disconnect clears the service and calls disconnectPlayer, and subclasses
 * implement these hooks.
 */
package com.dalmenex.lima.ui.music

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import android.support.v4.media.session.MediaControllerCompat

import com.dalmenex.lima.BaseActivity
import com.dalmenex.lima.musicplayer.MusicService
import com.dalmenex.lima.musicplayer.playback.MusicPlayer

import timber.log.Timber

abstract class MusicActivity : BaseActivity() {

    var musicService: MusicService? = null
        private set
    /**
     * Records that bindService was called, so unbindService runs at most once per bind.
     */
    private var isMusicServiceBound: Boolean = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            Timber.d("service connected")
            // The binder is cast to MusicService.ServiceBinder, so the service must return a
            // binder of that type.
            musicService = (service as MusicService.ServiceBinder).service
            try {
                val mediaController = MediaControllerCompat(
                        this@MusicActivity,
                        (service as MusicService.ServiceBinder).sessionToken
                )
                MediaControllerCompat.setMediaController(
                        this@MusicActivity,
                        mediaController
                )
                // The player is connected only after the media controller is set on the activity;
                // a RemoteException from the controller or from connectToPlayer skips the
                // remaining steps and goes to errorConnectMediaController.
                connectToPlayer((service as MusicService.ServiceBinder).mediaPlayer)
            } catch (e: RemoteException) {
                Timber.e(e, "could not connect media controller")
                errorConnectMediaController()
            }

        }

        // Android calls this only when the service connection is lost unexpectedly, not after
        // unbindService, so a normal onPause does not reach disconnectPlayer.
        override fun onServiceDisconnected(name: ComponentName) {
            Timber.d("service disconnected")
            musicService = null
            disconnectPlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        bindMusicService()
    }

    override fun onPause() {
        super.onPause()
        unbindMusicService()
    }

    /**
     * Reports false while no service is connected, which includes the gap between onResume and the
     * connection callback.
     */
    protected val isPlaying: Boolean
        get() = if (musicService == null) false else musicService!!.isPlaying

    private fun bindMusicService() {
        if (serviceConnection != null) {
            bindService(
                    Intent(this, MusicService::class.java),
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
            )
            // The flag is set as soon as the bind is requested, so onPause unbinds even if
            // onServiceConnected never ran.
            isMusicServiceBound = true
        }
    }

    private fun unbindMusicService() {
        if (isMusicServiceBound) {
            unbindService(serviceConnection)
            isMusicServiceBound = false
        }
    }

    /**
     * Declared to throw RemoteException so that such failures are caught in onServiceConnected.
     */
    @Throws(RemoteException::class)
    abstract fun connectToPlayer(musicPlayer: MusicPlayer)

    abstract fun errorConnectMediaController()

    abstract fun disconnectPlayer()
}
