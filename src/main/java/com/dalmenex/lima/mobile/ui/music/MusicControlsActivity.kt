/*
 * Connects music browse lists and a playback-controls fragment to a playback presenter and to
 * MusicService. The activity lifecycle drives the presenter: onStart finds the controls fragment,
 * starts the presenter and hides the controls, and onStop stops the presenter. Queue requests from
 * the artist, album and track listeners go to the presenter. Playing a list sends the nodes and a
 * start position to MusicService in an intent. Presenter results appear as toasts, and connecting
 * a player attaches it to the presenter before the fragment is told.
 */
package com.dalmenex.lima.mobile.ui.music

import android.content.Intent
import android.os.RemoteException
import android.widget.Toast
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.musicplayer.PlaybackControlsFragment
import com.dalmenex.lima.musicplayer.MusicService
import com.dalmenex.lima.musicplayer.playback.MusicPlayer
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.ui.music.MusicActivity
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode
import javax.inject.Inject

/**
 * Music controls activity for the base music activity.
 *
 *
 * This activity also handles Music Controls related events generically.
 *
 */
open class MusicControlsActivity : MusicActivity(), PlaybackControllerContract.View,
        OnMusicArtistsActionListener, OnMusicAlbumsActionListener, OnMusicTracksActionListener {

    /**
     * Injected instance of PlaybackControllerContract.Presenter, this is the presenter for the music
     * controls.
     */
    @Inject
    lateinit var mediaControlsPresenter: PlaybackControllerContract.Presenter

    /**
     * Media controls fragment instance for this activity.
     */
    private var mediaControlsFragment: PlaybackControlsFragment? = null

    override fun onStart() {
        super.onStart()

        // The layout must contain this fragment; the show and hide methods below dereference it
        // with !!, so they only work once this lookup has succeeded.
        mediaControlsFragment = supportFragmentManager.findFragmentById(R.id.fragment_playback_controls) as PlaybackControlsFragment?

        if (mediaControlsFragment == null) {
            throw IllegalStateException("Missing fragment with id 'controls'. Cannot continue.")
        }

        // The presenter is started only after the fragment check, so a missing fragment throws
        // before the presenter runs.
        mediaControlsPresenter.start()

        // The controls begin hidden each time the activity starts.
        hidePlaybackControls()
    }

    override fun onStop() {
        super.onStop()
        mediaControlsPresenter.stop()
    }

    override fun addToQueue(artist: LIMusicArtist) {
        mediaControlsPresenter.addToQueue(artist)
    }

    override fun open(artist: LIMusicArtist) {

    }

    override fun open(album: LIMusicAlbum) {

    }

    override fun addToQueue(album: LIMusicAlbum) {
        mediaControlsPresenter.addToQueue(album)
    }

    override fun addToQueue(browseViewModel: BrowseViewModel) {
        // A browse item is queued through its underlying node.
        mediaControlsPresenter.addToQueue(browseViewModel.node)
    }

    @Throws(RemoteException::class)
    override fun connectToPlayer(musicPlayer: MusicPlayer) {
        // The player is attached first, so the presenter already holds it when the fragment reacts
        // to onConnected.
        mediaControlsPresenter.attachPlayer(musicPlayer)
        mediaControlsFragment?.onConnected()
    }

    override fun disconnectPlayer() {

    }

    override fun errorConnectMediaController() {

    }

    override fun showConnected() {

    }

    override fun hidePlaybackControls() {
        // commitAllowingStateLoss does not throw if the activity's state has already been saved,
        // but the change can then be lost when the activity is restored.
        supportFragmentManager
                .beginTransaction()
                .hide(mediaControlsFragment!!)
                .commitAllowingStateLoss()
    }

    override fun open(browseViewModels: List<BrowseViewModel>, position: Int) {
        // The conversion keeps the list order, so position still points at the same item.
        startMusic(BrowseViewModelListLINodes.toNodes(browseViewModels), position)
    }

    override fun setPresenter(presenter: BasePresenter) {

    }

    override fun showAddError(name: String) {
        Toast.makeText(this, getString(R.string.added_to_queue_error, name), Toast.LENGTH_SHORT).show()
    }

    override fun showPlaybackControls() {
        supportFragmentManager
                .beginTransaction()
                .show(mediaControlsFragment!!)
                .commitAllowingStateLoss()
    }

    override fun showTrackAdded(name: String) {
        Toast.makeText(this, getString(R.string.added_to_queue_valid, name), Toast.LENGTH_SHORT).show()
    }

    override fun showTracksAdded(number: Int) {
        // Only a count of exactly 1 uses the singular string. For example, 3 picks
        // track_count_multiple, which is formatted with 3 and then placed inside
        // added_to_queue_valid.
        val res = if (number == 1) R.string.track_count else R.string.track_count_multiple
        val numberResolved = resources.getString(res, number)
        Toast.makeText(this, getString(R.string.added_to_queue_valid, numberResolved), Toast.LENGTH_SHORT).show()
    }

    override fun startMusic(nodes: List<LINode>, position: Int) {
        val intentStart = Intent(this, MusicService::class.java)
        intentStart.action = MusicService.ACTION_CMD
        intentStart.putExtra(MusicService.CMD_NAME, MusicService.CMD_START)

        // The nodes are copied into an ArrayList because this extra requires one. The position is
        // passed on without a bounds check.
        intentStart.putParcelableArrayListExtra(MusicService.EXTRA_MUSIC_PLAYER_TRACKS, ArrayList(nodes))
        intentStart.putExtra(MusicService.EXTRA_MUSIC_PLAYER_TRACK_POSITION, position)
        startService(intentStart)
    }

}
