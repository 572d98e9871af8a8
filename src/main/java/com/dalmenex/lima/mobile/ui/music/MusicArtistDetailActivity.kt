/*
 * Shows one music artist: a collapsing header with the cover, the name and the album and track
 * counts, and a grid of the artist's albums below it. onCreate reads the artist and a playing flag
 * from the launching Intent, injects the presenter through Dagger, then builds the grid and the
 * header. The presenter is started in onStart and asked for albums in each onResume; it answers
 * through setList, setEmpty or setErrorLoading, which switch between the grid and the empty view.
 * Tapping an album opens its detail screen, and the floating button plays the whole artist.
 * Playback state changes are passed on to the adapter.
 */
package com.dalmenex.lima.mobile.ui.music

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.support.annotation.ColorInt
import android.support.annotation.DimenRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.GridLayoutManager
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
import com.dalmenex.lima.mobile.ui.music.di.DaggerMusicArtistDetailComponent
import com.dalmenex.lima.mobile.ui.music.di.MusicArtistDetailModule
import com.dalmenex.lima.mobile.ui.views.GridItemViewDecorator
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.music.artistdetail.MusicArtistDetailContract
import com.dalmenex.lima.ui.musicplayer.PlaybackControllerContract
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.utils.AppForegroundStateManager
import javax.inject.Inject

/**
 * Acts as the view for both the artist-detail presenter and the playback controller, and receives
 * album clicks from the adapter.
 */
class MusicArtistDetailActivity : MusicControlsActivity(), MusicArtistDetailContract.View,
    PlaybackControllerContract.View, OnMusicClickListener<LIMusicAlbum> {

    /**
     * Each view is looked up on first use, so none may be read before setContentView; a missing id
     * gives null, and the safe calls below then do nothing.
     */
    private val emptyImageView: ImageView? by lazy { findViewById<ImageView>(R.id.image_icon_empty) }
    private val emptyTextView: TextView? by lazy { findViewById<TextView>(R.id.text_empty) }
    private val emptyView: View? by lazy { findViewById<View>(R.id.view_empty) }
    private val floatingActionButton: FloatingActionButton? by lazy { findViewById<FloatingActionButton>(R.id.fab) }
    private val recyclerView: RecyclerView? by lazy { findViewById<RecyclerView>(R.id.recycler_view_music_detail) }
    private val appBarLayout: AppBarLayout? by lazy { findViewById<AppBarLayout>(R.id.app_bar) }
    private val collapsingToolbarLayout: CollapsingToolbarLayout? by lazy { findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout) }
    private val coverDetailMusicImageView: ImageView? by lazy { findViewById<ImageView>(R.id.image_music_detail_cover) }
    private val descriptionEmptyTextView: TextView? by lazy { findViewById<TextView>(R.id.text_empty_description) }
    private val subtitleDetailMusicTextView: TextView? by lazy { findViewById<TextView>(R.id.text_music_detail_subtitle) }
    private val titleDetailMusicTextView: TextView? by lazy { findViewById<TextView>(R.id.text_music_detail_title) }
    private val toolbar: Toolbar? by lazy { findViewById<Toolbar>(R.id.toolbar) }

    private var adapter: MusicAlbumsAdapter? = null
    private var artist: LIMusicArtist? = null
    /**
     * Starts from the Intent extra and is then kept up to date by setPlaying.
     */
    internal var playing = false

    @Inject
    internal lateinit var presenter: MusicArtistDetailContract.Presenter

    @Inject
    lateinit var appForegroundStateManager: AppForegroundStateManager


    override fun onCreate(savedInstanceState: Bundle?) {
        // The dark theme has to be set before super.onCreate and setContentView, or the views
        // would inflate with the default theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) setTheme(R.style.AppTheme_Dark_Transparent)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_music_artist_detail)
        ButterKnife.bind(this)

        setSupportActionBar(toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        }

        val intent = intent
        if (intent != null) {
            playing = intent.getBooleanExtra(BUNDLE_ARGUMENT_PLAYING, false)
            // When the artist extra is absent, artist stays null: the header keeps an empty
            // subtitle, and null is what reaches presenter.getAlbums and play.
            if (intent.extras.containsKey(BUNDLE_ARGUMENT_ARTIST)) {
                artist = intent.getParcelableExtra(BUNDLE_ARGUMENT_ARTIST)
            }
        }

        val app = DefaultLimaApplication.instance

        // Injection fills the lateinit presenter and the foreground manager; it has to finish
        // before onStart, which uses both.
        DaggerMusicArtistDetailComponent.builder()
            .appComponent(app?.appComponent)
            .musicArtistDetailModule(MusicArtistDetailModule(this, this))
            .build()
            .inject(this)


        val columnNumber = getColumnNumberFromMetrics(this, R.dimen.grid_column_width)

        // The adapter starts empty and gets its contents only from setList.
        adapter = MusicAlbumsAdapter(this, ArrayList<LIMusicAlbum>())
        if (adapter != null) adapter!!.setListener(this)

        recyclerView?.setAdapter(adapter)
        recyclerView?.setHasFixedSize(true)
        // Each item takes 4 spans, so a row holds columnNumber items
        val gridLayoutManager = GridLayoutManager(this, columnNumber * 4)
        recyclerView?.setLayoutManager(gridLayoutManager)
        gridLayoutManager.setSpanCount(columnNumber * 4)
        gridLayoutManager.setSpanSizeLookup(object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position:Int):Int {
                return 4
            }
        })
        // The decorator sees a single section with no headers, and the item count is read from the
        // adapter on each call, so it follows later setList updates.
        val groupAdapter = object:
            GridItemViewDecorator.Adapter {
            override fun numberElementInSection(section:Int):Int {
                return adapter!!.getItemCount()
            }

            override fun hasHeaders():Boolean {
                return false
            }
        }
        // The divider size in pixels and the column count let the decorator space the cells so
        // they line up with the grid.
        val itemViewDecorator = GridItemViewDecorator(groupAdapter,
            getResources().getDimensionPixelSize(R.dimen.music_album_grid_divider),
            columnNumber)
        recyclerView?.addItemDecoration(itemViewDecorator)

        // Both bars get a blank title, and the collapsing title is turned off further down, so the
        // artist appears only in the custom title and subtitle views.
        toolbar?.setTitle("")
        getSupportActionBar()?.setTitle("")

        // Example: with albumCount 2 and trackCount 1 the subtitle is the plural album string for
        // 2, then " | ", then the singular track string for 1. With albumCount 0 the album part
        // and the separator are left out, and only the track part remains.
        var subTitleTemp = ""
        if (artist != null) {
            loadCover(artist!!.imageUrl)
            if (artist!!.albumCount > 0 ) {
                subTitleTemp += getResources().getString(
                    if (artist!!.albumCount == 1) R.string.album_count else R.string.album_count_multiple, artist!!.albumCount) + " | "
            }
            subTitleTemp += getResources().getString(
                if (artist!!.trackCount == 1) R.string.track_count else R.string.track_count_multiple, artist!!.trackCount)
            titleDetailMusicTextView?.setText(artist!!.name)
        }

        collapsingToolbarLayout?.setTitleEnabled(false)
        subtitleDetailMusicTextView?.setText(subTitleTemp)


        // Hands the whole artist to the inherited media controls presenter, starting at index 0.
        floatingActionButton?.setOnClickListener {
            mediaControlsPresenter.play(artist, 0)
        }
    }

    /**
     * Passes on the current playing state, so the album screen can start with the same controls
     * state.
     */
    override fun open(item:LIMusicAlbum) {
        val intent = Intent(this, MusicAlbumDetailActivity::class.java)
        intent.putExtra(MusicAlbumDetailActivity.Companion.BUNDLE_ARGUMENT_ALBUM, item)
        intent.putExtra(MusicAlbumDetailActivity.Companion.BUNDLE_ARGUMENT_PLAYING, isPlaying)
        startActivity(intent)
    }

    override fun detail(item:LIMusicAlbum) {}

    /**
     * Paired with onStop: the presenter and the foreground manager are started here and torn down
     * there in reverse order.
     */
    override fun onStart() {
        super.onStart()
        presenter.start()
        appForegroundStateManager.onActivityVisible(this)
    }


    override fun onResume() {
        super.onResume()
        // Albums are requested on every resume, so coming back from an album screen reloads the
        // list.
        presenter.getAlbums(artist)
    }

    override fun onStop() {
        super.onStop()
        appForegroundStateManager.onActivityNotVisible(this)
        presenter.stop()
    }

    /**
     * Hides every part of the empty state and shows the grid before the adapter receives the new
     * list.
     */
    override fun setList(list:List<LIMusicAlbum>) {
        emptyTextView?.setVisibility(View.GONE)
        recyclerView?.setVisibility(View.VISIBLE)
        emptyImageView?.setVisibility(View.GONE)
        emptyView?.setVisibility(View.GONE)
        adapter?.setList(list)
    }

    /**
     * The error and empty states show the same widgets and differ only in their icon and text.
     */
    override fun setErrorLoading() {
        emptyTextView?.setVisibility(View.VISIBLE)
        recyclerView?.setVisibility(View.GONE)
        emptyImageView?.setVisibility(View.VISIBLE)
        emptyView?.setVisibility(View.VISIBLE)
        emptyImageView?.setImageResource(R.drawable.ic_close_dark)
        emptyTextView?.setText(getString(R.string.error_loading_default))
    }

    override fun setEmpty() {
        emptyTextView?.setVisibility(View.VISIBLE)
        recyclerView?.setVisibility(View.GONE)
        emptyImageView?.setVisibility(View.VISIBLE)
        emptyView?.setVisibility(View.VISIBLE)
        emptyImageView?.setImageResource(R.drawable.ic_audiotrack_light)
        emptyTextView?.setText(getString(R.string.tracks_list_empty_title))
    }
    /**
     * A null url becomes an empty string before it is given to Glide. Both listener methods return
     * true, so Glide does not set the target itself: on success the bitmap becomes the cover
     * view's background rather than its image, and on failure the view gets a grey background.
     */
    private fun loadCover(url: String?) {
        val url = url ?: ""
        val options = RequestOptions().fitCenter().centerCrop()
        Glide.with(getApplicationContext())
            .asBitmap()
            .load(url)
            .apply(options)
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    coverDetailMusicImageView?.setBackgroundColor(
                        ContextCompat.getColor(this@MusicArtistDetailActivity, R.color.music_place_holder_grey))
                    return true
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    coverDetailMusicImageView?.setBackground(BitmapDrawable(getResources(), resource))
                    return true
                }
            })
            .into(coverDetailMusicImageView!!)
    }

    /**
     * The flag is stored for open and also handed to the adapter so the grid can reflect playback.
     */
    override fun setPlaying(playing:Boolean) {
        this.playing = playing
        adapter?.setPlaying(playing)
    }

    /**
     * Showing the playback controls marks the adapter as playing, and hiding them (below) clears
     * that.
     */
    override fun showPlaybackControls() {
        super.showPlaybackControls()
        adapter?.setPlaying(true)
    }

    override fun hidePlaybackControls() {
        super.hidePlaybackControls()
        adapter?.setPlaying(false)
    }

    /**
     * Home closes the screen; every other item also returns true, so each selection counts as
     * handled here.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.getItemId()) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return true
    }

    /**
     * The presenter arrives by injection, so this setter ignores what it is given.
     */
    override fun setPresenter(presenter: BasePresenter) {}

    private fun setStatusBarColor(color: Int) {
        getWindow().setStatusBarColor(color)
    }

    private fun setToolbarColor(@ColorInt color: Int) {
        collapsingToolbarLayout?.setContentScrimColor(color)
        collapsingToolbarLayout?.setStatusBarScrimColor(color)
        collapsingToolbarLayout?.setBackgroundColor(color)
        toolbar?.setBackgroundColor(color)
    }
    companion object {
        /**
         * Intent extra keys that a caller must use when starting this screen.
         */
        val BUNDLE_ARGUMENT_ARTIST = "ARTIST"
        val BUNDLE_ARGUMENT_PLAYING = "IS_PLAYING"

        /**
         * Integer division rounds down: a 1080 px wide screen with a 360 px column width gives 3
         * columns, while 1000 px gives 2.
         */
        private fun getColumnNumberFromMetrics(c: Context, @DimenRes gridSize: Int): Int {
            val displayMetrics = c.getResources().displayMetrics
            val gridImageSize = c.getResources().getDimensionPixelSize(gridSize)
            return displayMetrics.widthPixels / gridImageSize
        }
    }
}
