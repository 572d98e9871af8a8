/*
 * Decides when the playback-control bar is visible and turns queue and play requests into calls on
 * an attached music player or on the view. attachPlayer stores the player, registers a callback on
 * it and syncs the bar at once. After that, the song, buffering and play-status callbacks re-run
 * shouldShowControls and change the view only when the result differs from isShown. Album and
 * artist requests load tracks from the meta repository on the io scheduler and handle them on the
 * ui scheduler. start must run before those requests, because their subscriptions live in the
 * CompositeDisposable that stop disposes.
 */
package com.dalmenex.lima.ui.musicplayer

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.musicplayer.playback.MusicPlayer
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class PlaybackControllerPresenter(private val view: PlaybackControllerContract.View,
                                  private val schedulerProvider: ISchedulerProvider,
                                  private val metaRepository: MetaRepository)
    : PlaybackControllerContract.Presenter {

    /**
     * Created in start and disposed in stop. While it is null, the safe call disposables?.add(...)
     * skips evaluating its argument, so album and artist requests never subscribe. After stop,
     * RxJava disposes anything added to the disposed container immediately.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Records what the view was last told, so show and hide are called only on a change. start and
     * stop reset it to false, so the next sync calls showPlaybackControls again even if the bar is
     * still on screen.
     */
    private var isShown: Boolean = false
    private var mediaController: MusicPlayer? = null

    /**
     * Only onSongChanged, onBufferingUpdated and onPlayStatusChanged react. They ignore their
     * arguments and re-read the player through shouldShowControls.
     */
    private val musicPlayerCallback = object : MusicPlayer.Callback {
        override fun onStop() {

        }

        override fun onShuffleModeChanged(shuffleMode: Boolean) {

        }

        override fun onRepeatModeChanged(modeChanged: Int) {

        }

        override fun onQueueChanged(queue: List<MediaSessionCompat.QueueItem>) {
        }

        override fun onItemAdded(queueItem: MediaSessionCompat.QueueItem) {
        }

        override fun onItemRemoved(queueItem: MediaSessionCompat.QueueItem) {
        }

        override fun onCurrentChanged(current: Int) {
        }

        override fun onSongChanged(last: MediaSessionCompat.QueueItem?) {
            if (shouldShowControls()) {
                if (!isShown) {
                    view.showPlaybackControls()
                    isShown = true
                }
            } else {
                Timber.d("mediaControllerCallback.onMetadataChanged: " + "hiding controls because metadata is null")
                if (isShown) {
                    view.hidePlaybackControls()
                    isShown = false
                }
            }
        }

        override fun onBufferingUpdated(isBuffering: Boolean, progress: Int) {
            if (shouldShowControls()) {
                if (!isShown) {
                    view.showPlaybackControls()
                    isShown = true
                }
            } else {
                Timber.d("onPlaybackStateChanged: hiding controls")
                if (isShown) {
                    view.hidePlaybackControls()
                    isShown = false
                }
            }
        }

        override fun onPlayStatusChanged(state: Int) {
            if (shouldShowControls()) {
                if (!isShown) {
                    view.showPlaybackControls()
                    isShown = true
                }
            } else {
                Timber.d("onPlaybackStateChanged: hiding controls")
                if (isShown) {
                    view.hidePlaybackControls()
                    isShown = false
                }
            }
        }
    }

    /**
     * The boolean from add chooses between the success and error message. With no player attached,
     * nothing is added and no message appears.
     */
    override fun addToQueue(node: LINode?) {
        mediaController?.let {
            if (it.add(node!!)) {
                view.showTrackAdded(node.name)
            } else {
                view.showAddError(node.name)
            }
        }
    }

    override fun addToQueue(album: LIMusicAlbum?) {
        // Tracks are added in the order returned, and individual add results are ignored. The view
        // gets the count only when at least one track came back, and load errors are only logged.
        disposables?.add(metaRepository.getTracks(album!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tracks ->
                    for (track in tracks) {
                        mediaController!!.add(track)
                    }
                    if (tracks.isNotEmpty()) {
                        view.showTracksAdded(tracks.size)
                    }
                }, { throwable -> Timber.e(throwable) }))
    }

    override fun addToQueue(artist: LIMusicArtist?) {
        // Same flow as the album overload, with the artist's tracks as the source.
        disposables?.add(metaRepository.getTracks(artist!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tracks ->
                    for (track in tracks) {
                        mediaController!!.add(track)
                    }
                    if (tracks.isNotEmpty()) {
                        view.showTracksAdded(tracks.size)
                    }
                }, { throwable -> Timber.e(throwable) }))
    }

    /**
     * The sync here lets a player that is already playing show the bar without waiting for its
     * first callback.
     */
    override fun attachPlayer(musicPlayer: MusicPlayer) {
        this.mediaController = musicPlayer
        if (this.mediaController != null) {
            this.mediaController?.registerCallback(musicPlayerCallback)
        }
        if (shouldShowControls()) {
            if (!isShown) {
                view.showPlaybackControls()
                isShown = true
            }
        } else if (isShown) {
            view.hidePlaybackControls()
            isShown = false
        }
    }

    /**
     * The loaded list and the unchanged position go to view.startMusic. An empty list is passed on
     * as it is.
     */
    override fun play(album: LIMusicAlbum?, position: Int) {
        disposables?.add(metaRepository.getTracks(album!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tracks -> view.startMusic(tracks, position) },
                        { throwable -> Timber.e(throwable) }))
    }

    override fun play(node: LIMusicArtist?, position: Int) {
        disposables?.add(metaRepository.getTracks(node!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tracks -> view.startMusic(tracks, position) },
                        { throwable -> Timber.e(throwable) }))
    }

    /**
     * With a null list nothing is started.
     */
    override fun play(nodes: MutableList<LINode>?, position: Int) {
        nodes?.let { view.startMusic(it, position) }
    }

    /**
     * A fresh container is needed here because a disposed CompositeDisposable cannot be reused.
     */
    override fun start() {
        disposables = CompositeDisposable()
        isShown = false
    }

    /**
     * Disposing cancels pending track loads so their results never reach the view. The callback is
     * unregistered, but the player reference stays set.
     */
    override fun stop() {
        if (disposables != null) {
            disposables?.dispose()
        }
        isShown = false
        if (this.mediaController != null) {
            this.mediaController?.unregisterCallback(musicPlayerCallback)
        }
    }


    /**
     * Returns true only when a player is attached, it has a playing song, and its state is not
     * STATE_ERROR, STATE_NONE or STATE_STOPPED. For example, a player with a song in STATE_PAUSED
     * returns true, while the same player in STATE_STOPPED returns false.
     */
    private fun shouldShowControls(): Boolean {
        if (mediaController == null || mediaController?.playingSong == null) {
            return false
        }
        val state = mediaController?.state
        return if (state == PlaybackStateCompat.STATE_ERROR) {
            Timber.e("Playback state error %s", mediaController?.state)
            false
        } else if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
            Timber.e("Playback state error %s", mediaController?.state)
            false
        } else {
            true
        }
    }

}
