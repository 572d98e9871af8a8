/*
 * Shows the detail screen for one music album. The album and a playing flag are read from the
 * launching intent, and Dagger injects the presenter. Glide loads the cover, and the header
 * subtitle is built from the artist, the track count and the minutes. The presenter is started in
 * onStart, asked for tracks in onResume and stopped in onStop, and it answers through setList,
 * setEmpty, setErrorLoading or setPlaying. The list given to setList is kept so that both the
 * floating button and a track tap can hand its nodes to mediaControlsPresenter for playback.
 */
package com.dalmenex.lima.mobile.ui.music

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.music.di.DaggerMusicAlbumDetailComponent
import com.dalmenex.lima.mobile.ui.music.di.MusicAlbumDetailModule
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.views.InsetDecoration
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.ui.music.albumdetail.MusicAlbumDetailContract
import com.dalmenex.lima.utils.TimeUtils
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.utils.AppForegroundStateManager

import javax.inject.Inject

class MusicAlbumDetailActivity : MusicControlsActivity(), MusicAlbumDetailContract.View, OnMusicClickListener<BrowseViewModel> {
    /**
     * Filled by the inject call in onCreate, so this and the other lateinit fields must not be
     * read before that call or they throw.
     */
    @Inject
    lateinit var presenter: MusicAlbumDetailContract.Presenter
    @Inject
    lateinit var appForegroundStateManager: AppForegroundStateManager
    @Inject
    lateinit var featuresHelper: FeaturesHelper

    /**
     * Each lazy lookup runs on first access and caches its result, even null, so none of these
     * views may be touched before setContentView in onCreate.
     */
    private val appBarLayout: AppBarLayout? by lazy { findViewById<AppBarLayout>(R.id.app_bar) }
    private val toolbar: Toolbar? by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val collapsingToolbarLayout: CollapsingToolbarLayout? by lazy { findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout) }
    private val coverDetailMusicImageView: ImageView? by lazy { findViewById<ImageView>(R.id.image_music_detail_cover) }
    private val titleDetailMusicTextView: TextView? by lazy { findViewById<TextView>(R.id.text_music_detail_title) }
    private val subtitleDetailMusicTextView: TextView? by lazy { findViewById<TextView>(R.id.text_music_detail_subtitle) }
    private val recyclerView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.recycler_view_music_detail) }
    private val emptyView: View? by lazy { findViewById<View>(R.id.view_empty) }
    private val emptyImageView: ImageView? by lazy { findViewById<ImageView>(R.id.image_icon_empty) }
    private val emptyTextView: TextView? by lazy { findViewById<TextView>(R.id.text_empty) }
    private val descriptionEmptyTextView: TextView? by lazy { findViewById<TextView>(R.id.text_empty_description) }

    private val floatingActionButton: FloatingActionButton? by lazy { findViewById<FloatingActionButton>(R.id.fab) }

    /**
     * Set only when the intent carries the album extra; onResume passes it to the presenter on
     * every resume.
     */
    private var album: LIMusicAlbum? = null
    internal var adapter: MusicTracksAdapter? = null

    /**
     * Holds the last list passed to setList and stays null until then, so the floating button does
     * nothing before the tracks arrive.
     */
    private var browseViewModels: List<BrowseViewModel>? = null
    /**
     * Kept in step with adapter.isPlaying by onCreate and setPlaying.
     */
    internal var playing: Boolean = false

    companion object {
        val BUNDLE_ARGUMENT_ALBUM = "ALBUM"
        val BUNDLE_ARGUMENT_PLAYING = "IS_PLAYING"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so that the window is built with the dark
        // transparent style.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme_Dark_Transparent)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_artist_detail)
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        if (intent != null) {
            playing = intent.getBooleanExtra(BUNDLE_ARGUMENT_PLAYING, false)
            if (intent.extras.containsKey(BUNDLE_ARGUMENT_ALBUM)) {
                album = intent.getParcelableExtra<LIMusicAlbum>(BUNDLE_ARGUMENT_ALBUM)
            }
        }

        // Injection runs after the intent is read and before the adapter is built, because the
        // adapter constructor needs the injected featuresHelper.
        DaggerMusicAlbumDetailComponent.builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .musicAlbumDetailModule(MusicAlbumDetailModule(this, this))
                .build()
                .inject(this)

        // The adapter starts with an empty list and is filled later by setList.
        adapter = MusicTracksAdapter(ArrayList(), false, featuresHelper)
        adapter?.setListener(this)
        adapter?.isPlaying = playing
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(this)

        val margin = resources
                .getDimensionPixelSize(R.dimen.divider_list_margin)

        recyclerView?.addItemDecoration(InsetDecoration(recyclerView!!.context, margin))

        val requestOptions = RequestOptions().fitCenter().centerCrop()
        Glide
                .with(applicationContext)
                .asBitmap()
                .load(album?.imageUrl)
                .apply(requestOptions)
                .listener(object : RequestListener<Bitmap> {

                    // Returning true tells Glide the listener has handled the result, so Glide
                    // does not draw the error itself; the grey background stands in for the cover.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?,
                                              isFirstResource: Boolean): Boolean {
                        coverDetailMusicImageView?.setBackgroundColor(
                                ContextCompat.getColor(this@MusicAlbumDetailActivity, R.color.music_place_holder_grey))
                        return true
                    }

                    // Returning true here stops Glide from setting the bitmap as the image source,
                    // so the cover appears only as this background drawable.
                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?,
                                                 dataSource: DataSource?,
                                                 isFirstResource: Boolean): Boolean {
                        coverDetailMusicImageView?.setBackground(BitmapDrawable(resources,resource))
                        return true
                    }
                })
                .into(coverDetailMusicImageView!!)

        // The subtitle reads artist, track count and minutes joined by " | ". The artist part is
        // dropped when it is null. For example, a trackCount of 1 picks the singular track_count
        // resource and 12 picks track_count_multiple. The minute resource follows the same rule
        // with the value from TimeUtils.getMinutes.
        var artist = ""
        if (album?.artist != null) {
            artist = album!!.artist!! + " | "
        }
        val tracksStringId = if (album!!.trackCount == 1) R.string.track_count
        else R.string.track_count_multiple
        val minutes = TimeUtils.getMinutes(album!!.duration)
        val minutesStringId = if (minutes == 1) R.string.minute_count
        else R.string.minute_count_multiple
        val tracksCount = resources.getString(tracksStringId, album!!.trackCount)
        val minutesCount = resources.getString(minutesStringId, minutes)
        val subtitleString = artist + tracksCount + " | " + minutesCount

        // Every built-in title is blanked and the collapsing title is turned off, so only the two
        // custom text views show the album name and subtitle.
        toolbar!!.title = ""
        supportActionBar?.title = ""
        collapsingToolbarLayout?.title = ""
        collapsingToolbarLayout?.isTitleEnabled = false
        titleDetailMusicTextView?.text = album!!.title
        subtitleDetailMusicTextView?.text = subtitleString

        // Plays the whole loaded list starting at index 0, after passing it through
        // BrowseViewModelListLINodes.toNodes.
        floatingActionButton?.setOnClickListener { v ->
            (browseViewModels)?.let { mediaControlsPresenter.play(BrowseViewModelListLINodes.toNodes(it), 0) }
        }

    }

    private fun setStatusBarColor(color: Int) {
        val window = window
        window.statusBarColor = color
    }

    /**
     * One colour goes to the content scrim, the status-bar scrim, the layout background and the
     * toolbar, so the collapsed and expanded header look the same.
     */
    private fun setToolbarColor(@ColorInt color: Int) {
        collapsingToolbarLayout?.setContentScrimColor(color)
        collapsingToolbarLayout?.setStatusBarScrimColor(color)
        collapsingToolbarLayout?.setBackgroundColor(color)
        toolbar!!.setBackgroundColor(color)
    }

    /**
     * The presenter arrives through Dagger injection, so the argument passed here is ignored.
     */
    override fun setPresenter(presenter: BasePresenter) {
    }

    /**
     * The list is stored before it reaches the adapter, so open and the floating button index into
     * the same list the user sees. The empty or error views are hidden again.
     */
    override fun setList(list: MutableList<BrowseViewModel>) {
        this.browseViewModels = list
        emptyTextView?.visibility = View.GONE
        recyclerView?.visibility = View.VISIBLE
        emptyImageView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        adapter?.setList(list)
    }

    override fun setPlaying(playing: Boolean) {
        this.playing = playing
        adapter?.isPlaying = playing
    }

    /**
     * Shares its views with setErrorLoading and differs only in icon and text; a later setList
     * call hides them again.
     */
    override fun setEmpty() {
        emptyTextView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        emptyImageView?.visibility = View.VISIBLE
        emptyView?.visibility = View.VISIBLE
        emptyImageView?.setImageResource(R.drawable.ic_audiotrack_light)
        emptyTextView?.text = getString(R.string.tracks_list_empty_title)
    }

    override fun setErrorLoading() {
        emptyTextView?.visibility = View.VISIBLE
        recyclerView?.visibility = View.GONE
        emptyImageView?.visibility = View.VISIBLE
        emptyView?.visibility = View.VISIBLE
        emptyImageView?.setImageResource(R.drawable.ic_close_dark)
        emptyTextView?.text = getString(R.string.error_loading_default)
    }

    /**
     * start and stop are paired with onStart and onStop, so the presenter is active only while the
     * screen is visible.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
        appForegroundStateManager.onActivityVisible(this)
    }

    /**
     * Runs after onStart's presenter.start(), so the tracks are requested again each time the
     * screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.getTracks(album)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        appForegroundStateManager.onActivityNotVisible(this)
    }

    /**
     * The tapped item's index comes from equality in the stored list, and the whole list is sent
     * with it. Tapping the third track sends every node with position 2, so playback continues
     * through the rest of the album.
     */
    override fun open(item: BrowseViewModel) {
        val position = browseViewModels!!.indexOf(item)
        val nodes = browseViewModels!!.map { it.component1()}
        mediaControlsPresenter.play(nodes, position)
    }

    override fun detail(item: BrowseViewModel) {
        // No use here
    }

    /**
     * Up navigation closes the screen, and true is returned for every item, so any other menu item
     * is treated as handled too.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        }
        return true
    }
}
