/*
 * Shows the tracks found under a path as a scrolling list, with separate empty and error states.
 * newInstance stores the path and a playing flag in the arguments, and onCreateView reads them
 * back. Dagger injects the presenter in onCreate. onStart and onStop start and stop the presenter,
 * and each onResume asks it for the tracks again. The presenter answers through setList, setEmpty
 * or setErrorLoading. Adapter clicks come back here through OnMusicClickListener and go on to the
 * host's listeners, which onAttach captures.
 */
package com.dalmenex.lima.mobile.ui.music

import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.Unbinder
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.music.di.DaggerMusicTracksFragmentComponent
import com.dalmenex.lima.mobile.ui.music.di.MusicTracksFragmentModule
import com.dalmenex.lima.mobile.ui.nodeaction.OnNodeActionFragmentListener
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.views.AutoFitRecyclerView
import com.dalmenex.lima.mobile.ui.views.InsetDecoration
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.ui.music.tracks.MusicTracksContract
import com.pluscubed.recyclerfastscroll.RecyclerFastScroller
import javax.inject.Inject

class MusicTracksFragment @Inject
constructor() : Fragment(), MusicTracksContract.View, OnMusicClickListener<BrowseViewModel> {

    private var unbinder: Unbinder? = null
    private var onNodeActionFragmentListener: OnNodeActionFragmentListener? = null
    private var adapter: MusicTracksAdapter? = null
    private var onTracksActionFragmentListener: OnMusicTracksActionListener? = null
    // Null until the arguments supply a path; it is passed unchanged to presenter.getTracks.
    private var path: String? = null
    // Kept here so that a new adapter built by setList starts in the latest playing state.
    private var playing: Boolean = false
    // The last list given to setList; open looks up the clicked item's position in it.
    private var browseViewModels: List<BrowseViewModel>? = null

    @Inject
    lateinit var presenter: MusicTracksContract.Presenter

    @Inject
    lateinit var featuresHelper: FeaturesHelper

    // The host context must implement both listener interfaces, or attaching fails with a
    // ClassCastException. A null context casts to null, so both listeners stay null and the click
    // forwards do nothing.
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            onNodeActionFragmentListener = context as OnNodeActionFragmentListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement OnBrowseFragmentListener")
        }

        try {
            onTracksActionFragmentListener = context as OnMusicTracksActionListener?
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement OnMusicTracksActionListener")
        }

    }

    // Builds the component around this fragment and fills presenter and featuresHelper. This must
    // happen before onStart, which is the first place the presenter is used.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerMusicTracksFragmentComponent.builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .musicTracksFragmentModule(MusicTracksFragmentModule(this))
                .build()
                .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_tracks, container, false)
        // The inset goes on once per view; setList runs again on every resume.
        val verticalSpacingInset = resources.getDimensionPixelSize(R.dimen.divider_list_margin)
        rootView.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.addItemDecoration(InsetDecoration(context, verticalSpacingInset))

        // Arguments must exist, so the fragment is meant to be created through newInstance. A
        // missing key leaves the default: a null path or not playing.
        val arguments = arguments!!
        if (arguments.containsKey(ARGUMENT_PATH)) {
            path = arguments.getString(ARGUMENT_PATH)
        }

        if (arguments.containsKey(ARGUMENT_PLAYING)) {
            playing = arguments.getBoolean(ARGUMENT_PLAYING)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the fragment reloads the list.
        presenter.getTracks(path)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun addToQueue(item: BrowseViewModel) {
        if (onNodeActionFragmentListener != null) {
            onNodeActionFragmentListener!!.addToQueue(item)
        }
    }

    override fun detail(item: BrowseViewModel) {
        if (onNodeActionFragmentListener != null) {
            onNodeActionFragmentListener!!.detail(item)
        }
    }

    override fun open(item: BrowseViewModel) {
        // indexOf compares with equals and returns the first match, or -1 if the item is not in
        // the list. It throws if setList has not run yet, because browseViewModels is still null.
        val index = browseViewModels!!.indexOf(item)
        if (onTracksActionFragmentListener != null) {
            onTracksActionFragmentListener!!.open(browseViewModels!!, index)
        }
    }

    override fun setEmpty() {
        // The setters here assume the view exists, so they must be called between onCreateView and
        // the view's destruction.
        view!!.findViewById<TextView>(R.id.text_empty)?.visibility = View.VISIBLE
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.image_icon_empty)?.visibility = View.VISIBLE
        view!!.findViewById<ConstraintLayout>(R.id.view_empty)?.visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.image_icon_empty)?.setImageResource(R.drawable.ic_audiotrack_light)
        view!!.findViewById<TextView>(R.id.text_empty)?.text = getString(R.string.tracks_list_empty_title)
        view!!.findViewById<TextView>(R.id.text_empty_description)?.text = getString(R.string.tracks_list_empty_description)
    }

    override fun setErrorLoading() {
        view!!.findViewById<TextView>(R.id.text_empty)?.setVisibility(View.VISIBLE)
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.setVisibility(View.GONE)
        view!!.findViewById<ImageView>(R.id.image_icon_empty)?.setVisibility(View.VISIBLE)
        view!!.findViewById<ConstraintLayout>(R.id.view_empty)?.setVisibility(View.VISIBLE)
        view!!.findViewById<ImageView>(R.id.image_icon_empty)?.setImageResource(R.drawable.ic_close_dark)
        view!!.findViewById<TextView>(R.id.text_empty)?.text = getString(R.string.error_loading_default)
        // The description is cleared so that text left from an earlier empty state does not show
        // under the error.
        view!!.findViewById<TextView>(R.id.text_empty_description)?.text = ""
    }

    override fun setList(list: List<BrowseViewModel>) {
        // Each call builds a new adapter that starts empty and then gets the list through setList
        // below. The adapter receives this fragment as its click listener and the stored playing
        // flag.
        val browseViewModels = ArrayList<BrowseViewModel>()
        adapter = MusicTracksAdapter(browseViewModels, true, featuresHelper)
        adapter?.setListener(this)
        adapter?.setPlaying(playing)
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.setAdapter(adapter)
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.setHasFixedSize(true)

        val layoutManager = LinearLayoutManager(context)
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.setLayoutManager(layoutManager)
        view!!.findViewById<RecyclerFastScroller>(R.id.fast_scroller_tracks)?.attachRecyclerView(view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)!!)
        // Saved before the size check below, which reads this field rather than the parameter.
        this.browseViewModels = list

        view!!.findViewById<TextView>(R.id.text_empty)?.setVisibility(View.GONE)
        view!!.findViewById<AutoFitRecyclerView>(R.id.recycler_view_tracks)?.setVisibility(View.VISIBLE)
        view!!.findViewById<ImageView>(R.id.image_icon_empty)?.setVisibility(View.GONE)
        view!!.findViewById<ConstraintLayout>(R.id.view_empty)?.setVisibility(View.GONE)

        adapter?.setList(list)

        // The fast scroller is only shown for long lists
        view!!.findViewById<RecyclerFastScroller>(R.id.fast_scroller_tracks)?.setVisibility(if (this.browseViewModels!!.size > MIN_SIZE_ITEM_FAST_SCROLL) View.VISIBLE else View.GONE)
    }

    // Before the first setList the adapter is null, so only the stored flag changes and the next
    // adapter picks it up.
    override fun setPlaying(playing: Boolean) {
        this.playing = playing
        adapter?.setPlaying(playing)
    }

    // Left empty; the presenter field is filled by injection in onCreate instead.
    override fun setPresenter(presenter: BasePresenter) {}

    companion object {

        private val ARGUMENT_PATH = "PATH"
        private val ARGUMENT_PLAYING = "PLAYING"
        /**
         * A list of 50 tracks hides the fast scroller; 51 tracks shows it.
         */
        private val MIN_SIZE_ITEM_FAST_SCROLL = 50

        /**
         * Sets both argument keys, so onCreateView always finds a path and a playing flag.
         */
        fun newInstance(path: String, playing: Boolean): MusicTracksFragment {
            val arguments = Bundle()
            arguments.putString(ARGUMENT_PATH, path)
            arguments.putBoolean(ARGUMENT_PLAYING, playing)
            val fragment = MusicTracksFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
