/*
 * Shows and drives the now-playing bar. onCreateView binds the views and wires the taps, then the
 * host calls onConnected() to hook the callback to the activity's MediaControllerCompat and paint
 * the current track and state. From then on the callback repaints on every change. onStop()
 * detaches and drops the controller, so onConnected() must run again for the bar to update after a
 * restart.
 */
package com.dalmenex.lima.mobile.ui.musicplayer

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.utils.GlideApp

/**
 * The mini "now playing" bar of the music screens: the current track with its art and a play/pause
 * button, read from the media controller the activity registers. A tap opens the full player.
 */
class PlaybackControlsFragment : Fragment() {

    @BindView(R.id.image_album_art) lateinit var albumArt: ImageView
    @BindView(R.id.text_extra_info) lateinit var extraInfo: TextView
    @BindView(R.id.image_button_play_pause) lateinit var playPause: ImageButton
    @BindView(R.id.text_subtitle) lateinit var subtitle: TextView
    @BindView(R.id.text_title) lateinit var title: TextView

    private var unbinder: Unbinder? = null
    /**
     * Null before onConnected() and after onStop(); while it is null, the play/pause tap calls
     * nothing.
     */
    private var controller: MediaControllerCompat? = null

    private val callback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) = showState(state)

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) = showMetadata(metadata)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_playback_controls, container, false)
        unbinder = ButterKnife.bind(this, view)
        view.setOnClickListener { startActivity(Intent(activity, MusicPlayerActivity::class.java)) }
        playPause.setOnClickListener {
            val controls = controller?.transportControls
            // Decides from the controller's current state, not the icon: anything but
            // STATE_PLAYING, including no state at all, sends play().
            if (controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) controls?.pause() else controls?.play()
        }
        return view
    }

    /**
     * Called once the activity holds the player: follows the controller it registered.
     */
    fun onConnected() {
        // Detaching first keeps a repeated call from leaving the callback on a previous
        // controller.
        controller?.unregisterCallback(callback)
        // Null when the activity has no controller set. The calls below are then skipped,
        // showMetadata returns early and showState shows the play icon.
        controller = MediaControllerCompat.getMediaController(activity!!)
        controller?.registerCallback(callback)
        // Painted now because the callback only reports later changes.
        showMetadata(controller?.metadata)
        showState(controller?.playbackState)
    }

    override fun onStop() {
        super.onStop()
        controller?.unregisterCallback(callback)
        controller = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    private fun showMetadata(metadata: MediaMetadataCompat?) {
        // Null metadata or a null description returns early, leaving the previous title, texts and
        // art on screen.
        val description = metadata?.description ?: return
        title.text = description.title
        subtitle.text = description.subtitle
        extraInfo.text = description.description
        GlideApp.with(this).load(description.iconUri).error(R.drawable.ic_file_music).into(albumArt)
    }

    private fun showState(state: PlaybackStateCompat?) {
        // Only STATE_PLAYING shows the pause icon; paused, buffering or a null state show play.
        val playing = state?.state == PlaybackStateCompat.STATE_PLAYING
        playPause.setImageResource(if (playing) R.drawable.ic_media_pause_dark else R.drawable.ic_media_play_dark)
    }
}
