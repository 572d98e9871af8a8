/*
 * Keeps a media-style notification for the music service in step with the service's media session,
 * and makes the service a foreground service while it shows. The constructor gets a controller for
 * the session token, creates the channel on Android O and later, and builds five broadcast
 * PendingIntents for the buttons. startNotification reads the current metadata and playback state,
 * builds the first notification, registers the controller callback and this receiver, and calls
 * startForeground; after that the callback rebuilds and reposts the notification or stops it.
 * Button taps come back as broadcasts to onReceive, which forwards them to the transport controls,
 * while artwork arrives later from Glide. The started flag and the current notificationBuilder are
 * shared state that prevent double registration and stop late artwork from posting stale
 * notifications.
 */
package com.dalmenex.lima.musicplayer

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.RemoteException
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.dalmenex.lima.R

import timber.log.Timber

/**
 * Listens for its own button broadcasts, so the same object is both the notification owner and the
 * receiver registered in startNotification.
 */
class MediaNotificationManager(private val musicService: MusicService): BroadcastReceiver() {
    private var sessionToken: MediaSessionCompat.Token? = null

    private var controller: MediaControllerCompat? = null
    private var transportControls: MediaControllerCompat.TransportControls? = null

    /**
     * True between a startNotification that built a notification and the next stopNotification; it
     * decides whether a new controller gets the callback.
     */
    private var started = false
    private var playbackStateCompat: PlaybackStateCompat? = null
    internal var notificationManagerCompat: NotificationManagerCompat? = null
    /**
     * Replaced on every createNotification, so an artwork request can compare its builder by
     * identity to tell whether it is still current.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var metadataCompat: MediaMetadataCompat? = null
    private var notificationChannel: NotificationChannel? = null
    private val previousIntent: PendingIntent
    private val nextIntent: PendingIntent
    private val stopIntent: PendingIntent
    private val pauseIntent: PendingIntent
    private val playIntent: PendingIntent

    private val notificationChannelId: String

    /**
     * Runs before mediaControllerCompatCallback and notification are initialised, because Kotlin
     * runs initialisers in textual order; updateSessionToken does not touch the callback here only
     * because controller is still null and started is false.
     */
    init {
        try {
            updateSessionToken()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        // Below Android O no channel is created and the builder gets an empty channel id.
        notificationChannelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel()
        else ""
        notificationManagerCompat = NotificationManagerCompat.from(musicService)
        val packageName: String = musicService.packageName
        // Clears any notification left with this id before the first one is built.
        notificationManagerCompat?.cancel(NOTIFICATION_MEDIA_ID)
        // All five intents share REQUEST_CODE, but their actions differ, so the system keeps them
        // as separate PendingIntents; setPackage keeps the broadcasts inside this app.
        pauseIntent = PendingIntent.getBroadcast(musicService, REQUEST_CODE, Intent(ACTION_PAUSE).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT)
        playIntent = PendingIntent.getBroadcast(musicService, REQUEST_CODE, Intent(ACTION_PLAY).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT)
        previousIntent = PendingIntent.getBroadcast(musicService, REQUEST_CODE, Intent(ACTION_PREV).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT)
        nextIntent = PendingIntent.getBroadcast(musicService, REQUEST_CODE, Intent(ACTION_NEXT).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT)
        stopIntent = PendingIntent.getBroadcast(musicService, REQUEST_CODE, Intent(ACTION_STOP).setPackage(packageName),
            PendingIntent.FLAG_CANCEL_CURRENT)
    }

    private val mediaControllerCompatCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            metadataCompat = metadata
            // Repost under the same id so the system replaces the existing notification instead of
            // adding one.
            notification = createNotification(true)
            notification?.let {
                notificationManagerCompat?.notify(NOTIFICATION_MEDIA_ID, it)
            }
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            playbackStateCompat = state
            when(state.state) {
                // Stopped, none and error end the foreground service and remove the notification;
                // every other state, such as paused or buffering, keeps it and refreshes its
                // buttons.
                PlaybackStateCompat.STATE_STOPPED, PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.STATE_ERROR -> {
                    stopNotification()
                }
                else -> {
                    notification = createNotification(false)
                    notification?.let {
                        notificationManagerCompat?.notify(NOTIFICATION_MEDIA_ID, it)
                    }
                }
            }
        }

        // The service may hand out a new session, so a new controller is created and the callback
        // moves to it when started.
        override fun onSessionDestroyed() {
            super.onSessionDestroyed()
            Timber.d("Session was destroyed, resetting to the new session token")
            try {
                updateSessionToken()
            } catch (e: RemoteException) {
                Timber.e(e, "could not connect media controller")
            }
        }
    }

    fun startNotification() {
        // A second call while started does nothing, which keeps the receiver and callback from
        // being registered twice.
        if (!started) {
            metadataCompat = controller?.metadata
            playbackStateCompat = controller?.playbackState

            // Registration and startForeground only happen if both metadata and playback state
            // were available; otherwise started stays false and a later call can try again.
            val notification: Notification? = createNotification(true)
            notification?.let {
                controller?.registerCallback(mediaControllerCompatCallback)
                val filter = IntentFilter()
                filter.addAction(ACTION_NEXT)
                filter.addAction(ACTION_PAUSE)
                filter.addAction(ACTION_PLAY)
                filter.addAction(ACTION_PREV)
                filter.addAction(ACTION_STOP)
                musicService.registerReceiver(this, filter)
                musicService.startForeground(NOTIFICATION_MEDIA_ID, it)
                started = true
            }
        }
    }

    /**
     * Safe to call from the playback callback and from outside; the started check makes a second
     * call a no-op.
     */
    fun stopNotification() {
        if (started) {
            started = false
            // Artwork that arrives later finds no builder, so it cannot post the notification again.
            notificationBuilder = null
            controller?.unregisterCallback(mediaControllerCompatCallback)
            try {
                notificationManagerCompat?.cancel(NOTIFICATION_MEDIA_ID)
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, which is swallowed so stopForeground still runs.
                musicService.unregisterReceiver(this)
            } catch (ex: IllegalArgumentException) {}
            // Passing true also removes the notification from the shade.
            musicService.stopForeground(true)
        }
    }

    /**
     * Actions must match the strings in the companion object and the filter built in
     * startNotification; anything else is only logged.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val action: String? = intent.action
        Timber.v("Received intent with action %s", action)
        when(action){
            ACTION_PAUSE -> transportControls?.pause()
            ACTION_PLAY -> transportControls?.play()
            ACTION_NEXT -> transportControls?.skipToNext()
            ACTION_PREV -> transportControls?.skipToPrevious()
            ACTION_STOP -> transportControls?.stop()
            else -> Timber.w("Unknown intent ignored. Action=%s", action)
        }
    }

    /**
     * When playing, the button shows pause and sends pauseIntent; in every other state, including
     * a null playback state, it shows play and sends playIntent.
     */
    private fun addPlayPauseAction(builder: NotificationCompat.Builder) {
        Timber.d("updatePlayPauseAction")
        var label: String = ""
        var icon: Int = 0
        var intent: PendingIntent?

        if (playbackStateCompat != null && playbackStateCompat!!.state == PlaybackStateCompat.STATE_PLAYING) {
            label = musicService.getString(R.string.play_pause_music_button_content_description)
            icon = R.drawable.ic_media_pause_dark
            intent = pauseIntent
        } else {
            label = musicService.getString(R.string.play_pause_music_button_content_description)
            icon = R.drawable.ic_media_play_dark
            intent = playIntent
        }

        builder.addAction(NotificationCompat.Action(icon, label, intent))
    }

    private var notification: Notification? = null

    /**
     * Returns null unless both metadata and playback state are set, so callers must check before
     * posting.
     */
    private fun createNotification(newNotification: Boolean?): Notification? {
        Timber.d("createNotification. metadata = $metadataCompat")
        metadataCompat?.let { metadataNotif ->
            playbackStateCompat?.let { playbackState ->
                notificationBuilder = NotificationCompat.Builder(musicService, notificationChannelId)
                // Index of the play/pause button in the action list, used for the compact view: if
                // the state allows skip to previous, previous is action 0 and play/pause is 1,
                // otherwise play/pause is 0.
                var playPauseIndex = 0

                if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L) {
                    playPauseIndex += 1
                    notificationBuilder?.addAction(R.drawable.ic_skip_previous, musicService.getString(R.string.next), previousIntent)
                }

                notificationBuilder?.let {
                    addPlayPauseAction(it)
                }

                if (playbackState.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L) {
                    notificationBuilder?.addAction(R.drawable.ic_skip_next, musicService.getString(R.string.next), nextIntent)
                }

                // An empty URL skips the artwork request, so the notification keeps no large icon.
                val imgUrl = metadataNotif.description?.iconUri?.toString() ?: ""

                var bitmap: Bitmap? = null

                notificationBuilder?.apply {
                    setStyle(android.support.v4.media.app.NotificationCompat.MediaStyle()
                        .setShowActionsInCompactView(playPauseIndex)
                        .setMediaSession(sessionToken))
                        .setSmallIcon(R.drawable.ic_queue_music)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setUsesChronometer(true)
                        .setContentTitle(metadataNotif.description?.title)
                        .setContentText(metadataNotif.description?.subtitle)
                        .setDeleteIntent(stopIntent)
                        .setColor(ResourcesCompat.getColor(musicService.getResources(), R.color.color_primary, null))
                        .setLargeIcon(bitmap)

                    // Sets timing and ongoing flags before build, so the notification returned
                    // here already carries them.
                    setNotificationPlaybackState(this)

                    if (imgUrl.isNotEmpty()) {
                        // Loads asynchronously; the notification returned below has no large icon,
                        // and the artwork is posted later as a rebuilt notification.
                        fetchBitmapFromURLAsync(imgUrl, this)
                    }

                    setOnlyAlertOnce(true)
                    // Returns from createNotification itself, not just from apply.
                    return build()
                }
            }
        }
        return null
    }
    
    private fun fetchBitmapFromURLAsync(bitmapUrl: String,
                                        builder: NotificationCompat.Builder ) {
        // centerCrop into a 100 by 100 request gives a square bitmap for the large icon.
        val options: RequestOptions = RequestOptions()
            .dontAnimate()
            .centerCrop()

        Glide.with(musicService).asBitmap()
            .load(bitmapUrl)
            .apply(options)
            .listener(object : RequestListener<Bitmap> {
                override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    // Drops the bitmap when a newer createNotification replaced the builder or
                    // stopNotification cleared it, so artwork for an old track cannot overwrite
                    // the current notification.
                    if (builder === notificationBuilder) {
                        builder.setLargeIcon(resource)
                        notificationManagerCompat?.notify(NOTIFICATION_MEDIA_ID, builder.build())
                    }
                    // Returning true tells Glide the result was handled, so nothing else receives
                    // the bitmap.
                    return true
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                    // Returning false lets Glide carry on with its normal failure handling; the
                    // notification simply keeps no artwork.
                    return false
                }

            })
            .into(100, 100)
    }

    private fun setNotificationPlaybackState(builder: NotificationCompat.Builder) {
        Timber.d("updateNotificationPlaybackState. mPlaybackState=${playbackStateCompat!!}")
        // When not started, the service leaves the foreground instead of updating the builder.
        if (playbackStateCompat == null || !started) {
            Timber.d("updateNotificationPlaybackState. cancelling notification!")
            musicService.stopForeground(true)
        } else {
            var isPlaying = playbackStateCompat != null &&
                    playbackStateCompat?.state == PlaybackStateCompat.STATE_PLAYING
            if (playbackStateCompat != null && isPlaying && playbackStateCompat!!.position >= 0) {
                Timber.d("updateNotificationPlaybackState. updating playback position to %d seconds",
                    (System.currentTimeMillis() - playbackStateCompat!!.position) / 1000)
                // The chronometer counts from the when time, so subtracting the position shows
                // elapsed playback: at now 1,000,000 ms and position 30,000 ms, when becomes
                // 970,000 and the chronometer reads 0:30.
                builder.setWhen(System.currentTimeMillis() - playbackStateCompat!!.position)
                    .setShowWhen(true)
                    .setUsesChronometer(true)
            } else {
                Timber.d("updateNotificationPlaybackState. hiding playback position")
                // Not playing or a negative position hides the time entirely, so a paused track
                // shows no running clock.
                builder.setWhen(0)
                    .setShowWhen(false)
                    .setUsesChronometer(false)
            }

            // Make sure that the notification can be dismissed by the user when we are not playing:
            isPlaying = playbackStateCompat != null &&
                    playbackStateCompat?.state == PlaybackStateCompat.STATE_PLAYING
            builder.setOnlyAlertOnce(true)
            // Ongoing only while playing; otherwise the user can swipe it away, which fires
            // stopIntent through setDeleteIntent.
            builder.setOngoing(isPlaying)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(): String {
        // Default importance with public lock-screen visibility lets the controls show on the lock
        // screen.
        notificationChannel = NotificationChannel(
            NOTIFICATION_CHANNEL_ID,
            NOTIFICATION_CHANNEL_NAME,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationChannel?.apply {
            lightColor = Color.BLUE
            importance = NotificationManagerCompat.IMPORTANCE_DEFAULT
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        val notificationManager =
            musicService.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an id that already exists does not add a second channel, so this
        // can run each time the manager is built.
        notificationManager.createNotificationChannel(notificationChannel)

        return NOTIFICATION_CHANNEL_ID
    }

    @Throws(RemoteException::class)
    private fun updateSessionToken() {
        val freshToken = musicService.getSessionToken()
        // True when there is no token yet or the service now returns a different one; the same
        // token leaves the controller untouched.
        if (sessionToken == null || sessionToken != null && sessionToken != freshToken) {
            // The old controller loses the callback before being replaced, so events from a dead
            // session stop reaching this manager.
            controller?.unregisterCallback(mediaControllerCompatCallback)
            sessionToken = freshToken
            sessionToken?.let {
                controller = MediaControllerCompat(musicService, it)
                transportControls = controller?.transportControls
                // Only registered here when already started; before that startNotification
                // registers it, which avoids registering twice.
                if (started) {
                    controller!!.registerCallback(mediaControllerCompatCallback)
                }
            }
        }
    }

    /**
     * Action strings are shared by the PendingIntents, the intent filter and onReceive, and the
     * notification id by every post, cancel and startForeground call.
     */
    companion object {
        private val REQUEST_CODE = 100
        val ACTION_PAUSE = "com.dalmenex.lima.pause"
        val ACTION_PLAY = "com.dalmenex.lima.play"
        val ACTION_PREV = "com.dalmenex.lima.prev"
        val ACTION_NEXT = "com.dalmenex.lima.next"
        val ACTION_STOP = "com.dalmenex.lima.stop"
        val NOTIFICATION_CHANNEL_ID = "lima_music_service"
        val NOTIFICATION_CHANNEL_NAME = "Lima Music Service"
        val NOTIFICATION_MEDIA_ID = 99
    }
}
