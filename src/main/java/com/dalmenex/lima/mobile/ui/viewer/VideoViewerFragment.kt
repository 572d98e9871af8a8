/*
 * Shows one video node as a thumbnail with a play button, then switches to an inline player when
 * that button is pressed. The player is driven by an injected VideoPlayerInterface. onAttach
 * injects dependencies, and onCreate reads the node and any saved MediaState. initVideoPlayer
 * hides the preview, wires the controller callbacks, starts playback, then restores or requests
 * the saved position. Player events toggle the keep-screen-on flag and the loading spinner. Pager
 * visibility changes and onStop stop playback and bring the preview back, and the controls fade
 * out five seconds after the last interaction.
 */
package com.dalmenex.lima.mobile.ui.viewer

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.Unbinder
import com.bumptech.glide.Priority
import com.dalmenex.lima.data.videoplayer.MediaState
import com.dalmenex.lima.data.videoplayer.VideoPlayerTrack
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.utils.GlideApp
import com.dalmenex.lima.mobile.ui.viewer.di.DaggerVideoViewerComponent
import com.dalmenex.lima.mobile.ui.viewer.di.VideoViewerModule
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.videoplayer.VideoControllerView
import com.dalmenex.lima.ui.videoplayer.VideoPlayerInterface
import com.dalmenex.lima.ui.videoplayer.VideoView
import com.dalmenex.lima.ui.videoplayer.VideoViewerContract
import com.valrotor.core.model.LINode
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class VideoViewerFragment : Fragment(), VideoViewerContract.View, VideoPlayerInterface.OnEventListener {

    @Inject lateinit var presenter: VideoViewerContract.Presenter
    @Inject lateinit var videoPlayerInterface: VideoPlayerInterface
    @Inject lateinit var featureHelper: FeaturesHelper

    /**
     * Filled from the arguments bundle in onCreate; its name, thumbnail URL and URL drive the
     * preview and the player.
     */
    private var node: LINode? = null
    /**
     * True from initVideoPlayer until reset; onStop and onSaveInstanceState only capture player
     * state while it is set.
     */
    private var playingState: Boolean = false
    /**
     * Comes from the saved-instance bundle or from onStop; when non-null, initVideoPlayer restores
     * from it instead of asking the presenter.
     */
    private var mediaState: MediaState? = null
    /**
     * The host activity, cleared in onDetach; showControls and hideControls do nothing while it is
     * null.
     */
    private var fragmentListener: OnPlayerViewerListener? = null
    /**
     * Pending auto-hide timer for the controls; stopHideAnimationDelay disposes it before a new
     * one starts.
     */
    private var animationDisposable: Disposable? = null
    /**
     * Subscription to the activity's interaction stream, taken while the page is visible and
     * disposed when it is hidden.
     */
    private var keysDisposable: Disposable? = null
    private var unbinder: Unbinder? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A host that does not implement OnPlayerViewerListener fails here with a
        // ClassCastException that names the context.
        try {
            fragmentListener = context as OnPlayerViewerListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context?.toString() + " must implement OnVideoViewerListener")
        }

        // The injected lateinit fields are only set for this host type, so onCreateView's
        // presenter.start() needs a PlayerViewerActivity host.
        if (context is PlayerViewerActivity) {
            DaggerVideoViewerComponent
                .builder()
                .viewerComponent(context.viewerComponent)
                .videoViewerModule(VideoViewerModule(this))
                .build().inject(this)
        }
    }

    override fun onDetach() {
        super.onDetach()
        fragmentListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The local named node is the arguments Bundle; the parcelable LINode is read only when
        // the key is present.
        val node = arguments
        if (node != null && node.containsKey(ARGUMENT_NODE)) {
            this.node = arguments?.getParcelable(ARGUMENT_NODE)
        }

        // This key is only written while playback was active, so a fragment saved from the preview
        // state starts with no mediaState.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_INSTANCE_MEDIA_STATE)) {
            mediaState = savedInstanceState.getParcelable(SAVED_INSTANCE_MEDIA_STATE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.item_viewpager_viewer_video, container, false)
        // The presenter is started with each view inflation and stopped only in onDestroy.
        presenter.start()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView?>(R.id.text_view_file_description)?.text = node?.name
        view.findViewById<ImageView?>(R.id.image_view_play)?.setOnClickListener { initVideoPlayer() }

        view.findViewById<ImageView?>(R.id.image_background)?.visibility = View.VISIBLE
        // Loads the node thumbnail as the preview background at high priority, with a 10% size
        // thumbnail pass first; context!! relies on the fragment being attached.
        GlideApp.with(context!!)
            .load(node?.thumbnailUrl)
            .dontAnimate()
            .centerInside()
            .priority(Priority.HIGH)
            .thumbnail(0.1f)
            .into(view.findViewById<ImageView>(R.id.image_background))

        // Brighten the play button while it has focus
        view.findViewById<ImageView?>(R.id.image_view_play)?.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                val number = if (hasFocus) 0xFF else 0xBE
                // The same value goes to all three channels, so the filter is a gray tint, and
                // 0xFF is the brightest.
                this@VideoViewerFragment.view?.findViewById<ImageView?>(R.id.image_view_play)
                    ?.setColorFilter(Color.rgb(number, number, number))
            }
        // Gives the play button initial focus so a key press can start playback without touching
        // the screen.
        view.findViewById<ImageView?>(R.id.image_view_play)?.requestFocus()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerInterface.pause()
    }

    override fun onStop() {
        super.onStop()
        // Playback cannot continue in the background, so the screen may turn off again once the
        // fragment stops.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Position and tracks are captured only if playback had begun, then reset puts the preview
        // back.
        if (playingState) {
            mediaState = videoPlayerInterface.getState()
            presenter.saveMediaState(node, mediaState)
        }
        reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player views are released only when the layout contains a video view.
        if (view?.findViewById<VideoView>(R.id.video_view) != null) {
            view?.findViewById<VideoView>(R.id.video_view)?.release()
            view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.clearAnimation()
        }
        // Matches the addEventListener call in initVideoPlayer so a destroyed view gets no more
        // player events.
        videoPlayerInterface.removeEventListener(this)
        unbinder?.unbind()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.stop()
        dispose(keysDisposable)
        dispose(animationDisposable)
    }

    override fun started() {
    }

    /**
     * The screen stays on only while the player reports playing; paused() clears the flag again.
     */
    override fun playing() {
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun paused() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * The progress value is ignored; only the spinner's visibility follows the buffering flag.
     */
    override fun buffering(buffering: Boolean, progress: Float) {
        if (buffering)
            view!!.findViewById<ProgressBar>(R.id.progress_bar_loading).visibility = View.VISIBLE
        else
            view!!.findViewById<ProgressBar>(R.id.progress_bar_loading).visibility = View.GONE
    }

    override fun stopped() {
    }

    override fun changeSurfaceSize() {
    }

    override fun timeChanged() {
    }

    override fun subtitleAdded() {
        Timber.d("subtitles added")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the pager moves away, playback stops and the preview returns, but only if both
        // player views exist.
        if (!isVisibleToUser) {
            if ((view?.findViewById<VideoControllerView>(R.id.video_controller_view) != null)
                && view?.findViewById<VideoView>(R.id.video_view) != null
            ) {
                view?.findViewById<VideoView>(R.id.video_view)?.stop()
                view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.visibility = View.GONE
                view?.findViewById<ImageView>(R.id.image_view_play)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.image_background)?.visibility = View.VISIBLE
                view?.findViewById<ImageView>(R.id.image_view_play)?.isFocusable = true
                view?.findViewById<TextView>(R.id.text_view_file_description)?.visibility = View.VISIBLE
            }
        }
        // The hint may arrive before injection has happened
        if (isVisibleToUser) {
            // While visible, any interaction reported by the activity shows the controls and
            // restarts the five-second hide timer.
            keysDisposable = PlayerViewerActivity.getInteractionObservable()
                .subscribe { showControls(true) }
            if (this::presenter.isInitialized) {
                presenter.subscribeBus()
            }
        } else {
            dispose(keysDisposable)
            if (this::presenter.isInitialized) {
                presenter.unsubscribeBus()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only an active player has state worth saving; onCreate reads this key back.
        if (playingState) {
            outState.putParcelable(SAVED_INSTANCE_MEDIA_STATE, videoPlayerInterface.getState())
        }
    }

    /**
     * Presenter callback that delivers a stored state after initVideoPlayer calls getMediaState.
     */
    override fun setMediaState(state: MediaState) {
        videoPlayerInterface.restoreState(state)
    }

    override fun recoverLastState() {
    }

    override fun addSubtitle(file: File, select: Boolean) {
        // Subtitles are added only when the subtitles feature is enabled; a failed add is logged
        // and otherwise ignored.
        if (featureHelper.subtitles) {
            val subtitleAdded = videoPlayerInterface.addSubtitle(file, select)
            if (!subtitleAdded)
                Timber.e("Can't add subtitle for %s", file.path)
        }
    }

    private fun initVideoPlayer() {
        // The preview is hidden and the play button loses focus, so key presses go to the
        // controller instead.
        view?.findViewById<ImageView>(R.id.image_view_play)?.isFocusable = false
        view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.text_view_file_description)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.image_view_play)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.image_background)?.visibility = View.GONE

        // The controller is attached and given its callbacks before the video view starts, so its
        // buttons act on the same player instance.
        view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.attachVideoPlayer(videoPlayerInterface)
        view?.findViewById<VideoControllerView>(R.id.video_controller_view)
            ?.setCallback(object : VideoControllerView.Callback {
                override fun addSubtitle() {
                    fragmentListener?.addSubtitles(node)
                }
                override fun audio() = audioSelect()
                override fun lockToggle(lock: Boolean) {
                    fragmentListener?.lock(lock)
                }
                override fun play() {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                override fun pause() {
                    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }
                override fun selectSubtitle() = subtitleSelect()
            })

        view?.findViewById<VideoView>(R.id.video_view)?.setVideoPlayer(videoPlayerInterface)
        view?.findViewById<VideoView>(R.id.video_view)?.setPath(node?.url)
        view?.findViewById<VideoView>(R.id.video_view)?.start()

        // The fragment starts receiving player events for spinner and screen-on handling from
        // here.
        videoPlayerInterface.addEventListener(this)
        playingState = true
        // A locally saved state takes priority; otherwise the presenter may answer later through
        // setMediaState.
        if (mediaState != null) {
            videoPlayerInterface.restoreState(mediaState!!)
        } else {
            presenter.getMediaState(node)
        }

        // The cache directory path is null when the fragment is detached.
        presenter.loadExternalSubtitles(node, context?.cacheDir?.getAbsolutePath())
        showControls(true)
    }

    /**
     * Restarting rather than stacking timers means the controls hide five seconds after the most
     * recent call.
     */
    private fun startHideAnimationDelay() {
        stopHideAnimationDelay()
        context?.let {
            // The emitted string is ignored and only the delay matters; observeOn makes
            // hideControls run on the main thread.
            animationDisposable = Maybe.just("")
                .delay(5000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe {
                    hideControls()
                }
        }
    }

    private fun stopHideAnimationDelay() = dispose(animationDisposable)

    private fun dispose(d: Disposable?) {
        if (d != null && !d.isDisposed) {
            d.dispose()
        }
    }

    /**
     * Fades the controller fully opaque and tells the host, optionally scheduling the auto-hide.
     */
    private fun showControls(hideAfterDelay: Boolean) {
        fragmentListener?.let {
            view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.animate()?.alpha(1.0f)?.start()
            if (hideAfterDelay) {
                startHideAnimationDelay()
            }
            it.showControls()
        }
    }

    /**
     * Fades the controller to transparent, cancels any pending timer and tells the host.
     */
    private fun hideControls() {
        fragmentListener?.let {
            view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.animate()?.alpha(0.0f)?.start()
            stopHideAnimationDelay()
            it.hideControls()
        }
    }

    /**
     * The controller is only faded out, not set GONE, while the preview views come back and
     * playback stops.
     */
    private fun reset() {
        if (view?.findViewById<VideoControllerView>(R.id.video_controller_view) != null) {
            view?.findViewById<VideoControllerView>(R.id.video_controller_view)?.animate()?.alpha(0.0f)?.start()
            view?.findViewById<ImageView>(R.id.image_background)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.text_view_file_description)?.visibility = View.VISIBLE
            view?.findViewById<ImageView>(R.id.image_view_play)?.visibility = View.VISIBLE
            playingState = false
            view?.findViewById<VideoView>(R.id.video_view)?.stop()
            stopHideAnimationDelay()
        }
    }

    /**
     * Playback pauses first, and the dialog only opens when a current audio track exists, so
     * otherwise the player stays paused.
     */
    private fun audioSelect() {
        videoPlayerInterface.pause()
        val tracks = videoPlayerInterface.getAudioTracks()
        if (videoPlayerInterface.currentAudio() != null) {
            videoTracksSelect(tracks, videoPlayerInterface.currentAudio(), R.string.audio_select, false)
        }
    }

    /**
     * Subtitles open the dialog even with no current track, and then no item is pre-checked.
     */
    private fun subtitleSelect() {
        videoPlayerInterface.pause()
        val tracks = videoPlayerInterface.getSubtitles()
        videoTracksSelect(tracks, videoPlayerInterface.currentSubtitle(), R.string.subtitle_select, true)
    }

    /**
     * Dialog rows follow the SparseArray's index order, and selected becomes the index whose track
     * equals the current one, or -1.
     */
    private fun videoTracksSelect(
        tracks: SparseArray<VideoPlayerTrack>,
        currentSubtitleTrack: VideoPlayerTrack?,
        @StringRes title: Int,
        isSubtitle: Boolean
    ) {
        val size = tracks.size()
        var selected = -1
        val items = arrayOfNulls<CharSequence>(size)
        for (i in 0 until size) {
            val key = tracks.keyAt(i)
            val track = tracks.get(key)
            items[i] = track.name
            if (track == currentSubtitleTrack) selected = i
        }
        val mBuilder = AlertDialog.Builder(context, R.style.CustomDialogTheme)
            .setTitle(getString(title))
            .setSingleChoiceItems(items, selected) { dialog, item ->
                val trackID = tracks.keyAt(item)
                // Keys below -1 are ignored, so the dialog stays open and playback stays paused.
                if (trackID < -1) return@setSingleChoiceItems
                val selectResult =
                    if (isSubtitle)
                        videoPlayerInterface.selectSubtitle(tracks.get(trackID))
                    else
                        videoPlayerInterface.selectAudio(tracks.get(trackID))
                if (!selectResult)
                    Timber.e("Failed to load video track trackID= %d", trackID)
                // Playback resumes and the dialog closes even if the selection failed; the failure
                // is only logged.
                videoPlayerInterface.play()
                dialog.dismiss()
            }

        val mAlertDialog = mBuilder.create()
        mAlertDialog.setCanceledOnTouchOutside(true)
        // Ties the dialog to the hosting activity.
        mAlertDialog.setOwnerActivity(activity)
        mAlertDialog.show()
    }

    override fun setPresenter(presenter: BasePresenter) {
    }

    companion object {

        const val ARGUMENT_NODE = "node"
        const val SAVED_INSTANCE_MEDIA_STATE = "media_state"

        /**
         * Stores the node under ARGUMENT_NODE, the key onCreate reads back.
         */
        fun newInstance(node: LINode): VideoViewerFragment {
            val bundle = Bundle().apply { putParcelable(ARGUMENT_NODE, node) }
            val videoViewerFragment = VideoViewerFragment().apply { arguments = bundle }
            return videoViewerFragment
        }
    }
}
