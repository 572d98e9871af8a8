/*
 * MusicService is an Android service that owns a MediaSessionCompat and joins the injected
 * PlaybackManager and QueueManager to it. It also exposes the MusicPlayer interface to bound
 * clients through ServiceBinder. Some client commands go out as session transport controls (next,
 * previous, seek, repeat, shuffle) and are handled by the session callback that playbackManager
 * supplies. Others call playbackManager or queueManager directly. Playback and queue events come
 * back through PlaybackServiceCallback and MetadataUpdateListener, are written into the session
 * and then fanned out to every registered MusicPlayer.Callback. onCreate must run first, because
 * session and the lateinit fields are set only there and most members dereference session with !!.
 */
package com.dalmenex.lima.musicplayer

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaButtonReceiver
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.musicplayer.di.DaggerMusicPlayerComponent
import com.dalmenex.lima.musicplayer.di.MusicPlayerModule
import com.dalmenex.lima.musicplayer.playback.MusicPlayer
import com.dalmenex.lima.musicplayer.playback.PlaybackManager
import com.dalmenex.lima.musicplayer.playback.QueueManager
import com.valrotor.core.LimaCore
import com.valrotor.core.model.LINode

import javax.inject.Inject

import timber.log.Timber

class MusicService : Service(), PlaybackManager.PlaybackServiceCallback, QueueManager.MetadataUpdateListener, MusicPlayer {

  companion object {
    /**
     * onStartCommand handles intents with ACTION_CMD and a CMD_NAME extra itself and passes every
     * other non-null intent to MediaButtonReceiver.
     */
    val ACTION_CMD = "com.dalmenex.lima.android.ACTION_CMD"
    val CMD_NAME = "CMD_NAME"
    val CMD_PAUSE = "CMD_PAUSE"
    val CMD_START = "CMD_START"
    val EXTRA_MUSIC_PLAYER_TRACKS = "tracks"
    val EXTRA_MUSIC_PLAYER_TRACK_POSITION = "position"
    val REQUEST_CODE_PLAYER_ACTIVITY = 99
  }

  @Inject
  lateinit var playbackManager: PlaybackManager
  @Inject
  lateinit var queueManager: QueueManager
  @Inject
  lateinit var notificationManager: MediaNotificationManager
  @Inject
  lateinit var limaCore: LimaCore

  private val binder = ServiceBinder()
  /**
   * A plain ArrayList: a callback registered twice is notified twice per event, and
   * unregisterCallback removes only one occurrence.
   */
  private val callbacks = ArrayList<MusicPlayer.Callback>()
  /**
   * Null until onCreate, so members that use session!! throw if they are called earlier.
   */
  private var session: MediaSessionCompat? = null

  override fun add(node: LINode) = playbackManager.handleAdd(node)

  /**
   * The !! throws if playbackManager has no playback yet; position and isPlaying depend on it the
   * same way.
   */
  override val duration: Long get() {
    return playbackManager.playback!!.currentDuration
  }

  override val playingSong: MediaSessionCompat.QueueItem? get() {
    return queueManager.currentTrack()
  }


  override val playingSongPosition: Int get() {
    return queueManager.currentQueuePosition
  }


  override val position: Long get() {
    return playbackManager.playback!!.currentStreamPosition
  }


  /**
   * Example: nodeList [A, B, C] with indices [2, 0, 1] lists as [C, A, B] in shuffle mode and as
   * [A, B, C] otherwise.
   */
  override val queue: List<MediaSessionCompat.QueueItem> get() {
    return if (isShuffleMode) {
      // In shuffle mode the queue is listed in the shuffled index order
      val nodeList = queueManager.nodeList
      queueManager.indices.map { nodeList[it] }
    } else
      queueManager.nodeList
  }

  /**
   * The setter only sends a transport command, so the getter shows the new mode only once
   * session.setRepeatMode runs, as onRepeatMode does.
   */
  override var repeatMode: Int get() {
    return session!!.controller.repeatMode
  }
  set(playMode) {
    session!!.controller.transportControls.setRepeatMode(playMode)
  }

  fun getSessionToken(): MediaSessionCompat.Token {
    return session!!.sessionToken
  }

  override val state: Int get() {
    return session!!.controller.playbackState?.state ?: PlaybackStateCompat.STATE_NONE
  }

  override val isPlaying get() = playbackManager.playback!!.isPlaying

  override var isShuffleMode: Boolean get() {
    // Any mode other than SHUFFLE_MODE_NONE (0), such as SHUFFLE_MODE_GROUP, reads as shuffle on.
    return session!!.controller.shuffleMode != 0
  }
  set(shuffleMode) {
    session!!.controller.transportControls.setShuffleMode(if (shuffleMode) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE)
  }

  override fun hasNext() = queueManager.hasNext()

  override fun hasPrevious() = queueManager.hasPrevious()

  override fun next() {
    session!!.controller.transportControls.skipToNext()
  }


  override fun onBind(intent: Intent): IBinder? = binder

  override fun onCreate() {
    super.onCreate()
    session = MediaSessionCompat(this, "MusicService")
    session?.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or
            MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
            MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
    DaggerMusicPlayerComponent.builder()
            .appComponent(DefaultLimaApplication.instance?.appComponent)
            .musicPlayerModule(MusicPlayerModule(this))
            .build().inject(this)
    // Must follow inject(this), because playbackManager and queueManager are lateinit and unset
    // before it.
    playbackManager.setServiceCallback(this)

    queueManager.setMetadataUpdateListener(this)

    session?.setCallback(playbackManager.mediaSessionCallback)
    session?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS or MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
  }


  override fun onDestroy() {
    super.onDestroy()
    // Runs before session.release(), so any state update it produces still reaches a live session
    // in onPlaybackStateUpdated.
    playbackManager.handleStopRequest(null)
    session?.release()
    notificationManager.stopNotification()
  }


  override fun onCurrentQueueIndexUpdated(queueIndex: Int) {
    for (cb in callbacks) cb.onCurrentChanged(queueIndex)
  }


  override fun onItemAdded(queueItem: MediaSessionCompat.QueueItem) {
    Timber.d("Session ${session!!}")
    Timber.d("QueueItem description ${queueItem.description}")
    // Mirrors the new item into the session's own queue through its controller before clients are
    // told.
    session!!.controller.addQueueItem(queueItem.description)
    for (cb in callbacks) cb.onItemAdded(queueItem)

  }

  override fun onItemRemoved(queueItem: MediaSessionCompat.QueueItem) {
    session!!.controller.removeQueueItem(queueItem.description)
    for (cb in callbacks) cb.onItemRemoved(queueItem)

    // Callbacks get onStop when the last item is removed, but nothing here stops playback itself.
    if (queueManager.nodeList.size == 0) {
      for (cb in callbacks) cb.onStop()
    }
  }

  override fun onMetadataChanged(metadata: MediaMetadataCompat) {
    session!!.setMetadata(metadata)
    // Clients get queueManager's current track, not the metadata object that was passed in.
    for (cb in callbacks) cb.onSongChanged(playingSong)

  }

  override fun onMetadataRetrieveError() {
  }

  override fun onNotificationRequired() {
    notificationManager.startNotification()
  }

  override fun onPlaybackStart() {
    session!!.isActive = true
    // Makes the service started as well as bound, so it survives client unbinding while playing;
    // onPlaybackStop undoes this with stopSelf.
    startService(Intent(applicationContext, MusicService::class.java))
    // Each setHold(true) here is matched by setHold(false) in the stop, pause, none and error
    // paths.
    limaCore.setHold(true)
  }

  override fun onPlaybackStateUpdated(newState: PlaybackStateCompat) {
    session!!.setPlaybackState(newState)
    // STATE_STOPPED is not forwarded here; callbacks learn of a stop through onStop in
    // onPlaybackStop.
    if (newState.state != PlaybackStateCompat.STATE_STOPPED) {
      for (cb in callbacks) cb.onPlayStatusChanged(newState.state)
    }

    when (newState.state) {
      PlaybackStateCompat.STATE_NONE,
      PlaybackStateCompat.STATE_STOPPED,
      PlaybackStateCompat.STATE_ERROR -> {
        session!!.isActive = false
        // stopForeground(true) also removes the notification, while the paused branch passes false
        // so the notification stays up.
        stopForeground(true)
        limaCore.setHold(false)
        notificationManager.stopNotification()

      }
      PlaybackStateCompat.STATE_PAUSED -> {
        session!!.isActive = false
        stopForeground(false)
        limaCore.setHold(false)
      }

    }
  }

  override fun onBufferingUpdated(isBuffering: Boolean, progress: Int) {
    for (cb in callbacks) cb.onBufferingUpdated(isBuffering, progress)
  }

  override fun onPlaybackStop() {
    session!!.isActive = false
    // Undoes onPlaybackStart's startService; bound clients keep the service until they unbind.
    stopSelf()
    stopForeground(true)
    limaCore.setHold(false)
    notificationManager.stopNotification()
    for (cb in callbacks) cb.onStop()
  }

  override fun onQueueUpdated(title: String, newQueue: MutableList<MediaSessionCompat.QueueItem>) {
    session!!.setQueue(newQueue)
    session!!.setQueueTitle(title)
    // Sends the shuffle-aware queue property rather than newQueue, so clients see the shuffled
    // order.
    for (cb in callbacks) cb.onQueueChanged(queue)
  }

  override fun onRepeatMode(repeatMode: Int) {
    session!!.setRepeatMode(repeatMode)
    for (cb in callbacks) cb.onRepeatModeChanged(repeatMode)
  }

  override fun onShuffleMode(shuffleMode: Boolean) {
    session!!.setShuffleMode(if (shuffleMode) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE)
    for (cb in callbacks) cb.onShuffleModeChanged(shuffleMode)
  }

  // Service.
  override fun onStartCommand(startIntent: Intent?, flags: Int, startId: Int): Int {
    // On a sticky restart Android can deliver a null intent, and it is then ignored.
    if (startIntent != null) {
      val action = startIntent.action
      val command = startIntent.getStringExtra(CMD_NAME)
      if (ACTION_CMD == action) {
        if (CMD_PAUSE == command) {
          playbackManager.handlePauseRequest()
        } else if (CMD_START == command) {
          // The track list is required, and a missing extra throws; a missing position falls back
          // to getInt's default of 0.
          val tracks = startIntent.extras!!.getParcelableArrayList<LINode>(EXTRA_MUSIC_PLAYER_TRACKS)!!
          val position = startIntent.extras!!.getInt(EXTRA_MUSIC_PLAYER_TRACK_POSITION)
          playbackManager.handleStartRequest(tracks, position)
        }
      } else {
        // Any intent without ACTION_CMD is treated as a media-button event and routed to the
        // session.
        MediaButtonReceiver.handleIntent(session, startIntent)
      }
    }
    return START_STICKY
  }

  override fun pause() {
    playbackManager.handlePauseRequest()
  }

  override fun play() {
    playbackManager.handlePlayRequest()
  }

  override fun play(queueItem: MediaSessionCompat.QueueItem) {
    // Selects the track by mediaId, and throws if the item's description has none.
    playbackManager.setCurrentMediaId(queueItem.description.mediaId!!)
  }


  override fun previous() {
    session!!.controller.transportControls.skipToPrevious()
  }

  override fun registerCallback(callback: MusicPlayer.Callback) {
    callbacks.add(callback)
  }

  override fun releasePlayer() {
  }

  override fun remove(queueItem: MediaSessionCompat.QueueItem) {
    playbackManager.handleRemove(queueItem)
  }

  override fun removeCallbacks() {
  }


  override fun seekTo(time: Long) {
    session!!.controller.transportControls.seekTo(time)
  }

  override fun swap(first: Int, second: Int) {
    queueManager.move(first, second)
  }

  override fun unregisterCallback(callback: MusicPlayer.Callback) {
    callbacks.remove(callback)
  }

  /**
   * Gives in-process clients the service itself, its session token for building a
   * MediaControllerCompat, and the same object typed as MusicPlayer.
   */
  inner class ServiceBinder : Binder() {
    val service: MusicService
      get() = this@MusicService
    val sessionToken: MediaSessionCompat.Token
      get() = this@MusicService.getSessionToken()
    val mediaPlayer: MusicPlayer
      get() = this@MusicService
  }

}
