/*
 * Supplies the pages of a section pager for one path, with the page set chosen by a type code: one
 * files page for browse, files plus a movie list for movies, and files plus artists, albums and
 * tracks for music. The files page is a fragment handed in through setBrowseFragment, while the
 * other pages are built in getItem from the current path and playing state. The adapter keeps the
 * music fragments it built last, so that setting isPlaying can push the new value into them.
 * getCount, getItem and getPageTitle read the type and the stored fragment each time the pager
 * calls them.
 */
package com.dalmenex.lima.mobile.ui.browse

import android.content.Context
import android.content.res.Resources
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.movies.MovieListFragment
import com.dalmenex.lima.mobile.ui.music.MusicAlbumsFragment
import com.dalmenex.lima.mobile.ui.music.MusicArtistFragment
import com.dalmenex.lima.mobile.ui.music.MusicTracksFragment

class SectionAdapter(fm: FragmentManager, private val resources: Resources, path: String,
                     context: Context) : FragmentStatePagerAdapter(fm) {

    /**
     * Each holds only the instance most recently built by getItem, replaced whenever the pager
     * asks for that page again.
     */
    private var albumsFragment: MusicAlbumsFragment? = null
    private var artistsFragment: MusicArtistFragment? = null
    private var tracksFragment: MusicTracksFragment? = null

    /**
     * Returned as-is for page 0, and stays null until setBrowseFragment is called.
     */
    private var browseFragment: Fragment? = null
    /**
     * Starts as browse, which gives a single page.
     */
    private var type = TYPE_BROWSE
    var context: Context = context
    var path: String = "/"
    /**
     * Pages built later get the value through newInstance in getItem, while pages already built
     * get it from this setter.
     */
    var isPlaying = false
        set(playing) {
            field = playing
            if (artistsFragment != null) artistsFragment?.setPlaying(playing)
            if (albumsFragment != null) albumsFragment?.setPlaying(playing)
            if (tracksFragment != null) tracksFragment?.setPlaying(playing)
        }

    init {
        // Replaces the "/" default of the property with the path given to the constructor.
        this.path = path
    }

    companion object {

        /**
         * Type codes for setType; getCount treats any other value as browse.
         */
        val TYPE_BROWSE = 0
        val TYPE_MUSIC = 1
        val TYPE_MOVIE = 2

        private const val PAGE_COUNT_BROWSE = 1
        private const val PAGE_COUNT_MOVIE = 2
        private const val PAGE_COUNT_MUSIC = 4

        /**
         * Page indexes overlap between types: index 1 is the movie list in movie mode and the
         * artists page in music mode, so getItem checks the type for it.
         */
        private const val PAGE_FILE = 0
        private const val PAGE_MOVIES = 1
        private const val PAGE_ARTISTS = 1
        private const val PAGE_ALBUMS = 2
        private const val PAGE_TRACKS = 3
    }

    /**
     * Pages 2 and 3 are built whatever the type, but getCount limits browse to one page and movies
     * to two, so the pager asks for them only in music mode.
     */
    override fun getItem(position: Int): Fragment? {
        when {
            // Page 1 is the artists page in music mode and the movie list otherwise
            position == PAGE_ARTISTS -> when (type) {
                TYPE_MUSIC -> {
                    artistsFragment = MusicArtistFragment.newInstance(path, isPlaying)
                    return artistsFragment
                }
                else -> {
                    return MovieListFragment.newInstance(path)
                }
            }
            position == PAGE_FILE -> return browseFragment
            position == PAGE_TRACKS -> {
                tracksFragment = MusicTracksFragment.newInstance(path, isPlaying)
                return tracksFragment
            }
            position == PAGE_ALBUMS -> {
                albumsFragment = MusicAlbumsFragment.newInstance(path, isPlaying)
                return albumsFragment
            }
        }
        // Only indexes outside 0 to 3 reach this null.
        return null
    }

    /**
     * For example the music type gives 4 pages: files, artists, albums and tracks.
     */
    override fun getCount(): Int = when (type) {
        TYPE_BROWSE -> PAGE_COUNT_BROWSE
        TYPE_MUSIC -> PAGE_COUNT_MUSIC
        TYPE_MOVIE -> PAGE_COUNT_MOVIE
        else -> PAGE_COUNT_BROWSE
    }

    /**
     * Returns an empty string for a position that has no title in the current type.
     */
    override fun getPageTitle(position: Int): CharSequence {
        var title: String = ""
        when (type) {
            TYPE_BROWSE -> {
                title = resources.getString(R.string.files)
            }
            TYPE_MOVIE -> when (position) {
                PAGE_FILE ->
                    title = resources.getString(R.string.files)
                PAGE_MOVIES ->
                    title = resources.getString(R.string.title_video_movies)
            }
            TYPE_MUSIC -> when (position) {
                PAGE_FILE ->
                    title = resources.getString(R.string.files)
                PAGE_ARTISTS ->
                    title = resources.getString(R.string.title_section_artists)
                PAGE_TRACKS ->
                    title = resources.getString(R.string.title_section_songs)
                PAGE_ALBUMS ->
                    title = resources.getString(R.string.title_section_albums)
            }
        }
        return title
    }

    fun getType(): Int = type

    /**
     * getCount, getItem and getPageTitle read the new type on their next call.
     */
    fun setType(type: Int) {
        this.type = type
    }

    fun setBrowseFragment(fragment: Fragment) {
        browseFragment = fragment
    }

}
