/*
 * Shows a placeholder for an empty section, chosen by a folder path passed in the arguments.
 * newInstance stores the path. onCreateView reads it to pick an illustrated layout for the four
 * media folders, or a text-only layout for any other path. onViewCreated reads it again to fill
 * the chosen layout. Each filler method looks up views by id, so it must only run against the
 * layout that holds those ids.
 */
package com.sylemex.shadow.common.ui

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.sylemex.shadow.common.R
import com.bumptech.glide.Glide

class EmptySectionFragment : Fragment() {

    companion object {
        const val ARG_VALUE_GAMES_HIDDEN = "/GamesHidden"

        const val ARGS_TYPE_FOLDER = "args_type_folder"

        fun newInstance(folder: String): EmptySectionFragment {
            val emptySectionFragment = EmptySectionFragment()

            val bundle = Bundle()
            // The path is stored with putSerializable but read back with getString, which returns
            // it because the stored value is a String.
            bundle.putSerializable(ARGS_TYPE_FOLDER, folder)
            emptySectionFragment.arguments = bundle

            return emptySectionFragment
        }
    }

    /**
     * The default is overwritten in both view callbacks before it is used.
     */
    var path: String? = "/"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no arguments, run still assigns the null result, so path becomes null and the else
        // branch picks the text-only layout.
        arguments?.getString(ARGS_TYPE_FOLDER).run { path = this }

        return when (path) {
            "/Pictures",
            "/Movies",
            "/Games",
            "/Music"
            -> inflater.inflate(R.layout.content_section_empty, container, false)
            else
            -> inflater.inflate(R.layout.content_section_empty_text, container, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(ARGS_TYPE_FOLDER).run { path = this }
        // For any path other than these five, nothing is filled in.
        when (path) {
            ARG_VALUE_GAMES_HIDDEN -> gamesHiddenEmpty()
            "/Pictures" -> picturesEmpty()
            "/Movies" -> movieEmpty()
            "/Games" -> gamesEmpty()
            "/Music" -> musicEmpty()
        }

        // Just defeat click event.
        view.setOnClickListener { }
    }

    fun gamesEmpty() {
        fillEmptyView(
            R.string.navigation_empty_root_section_games_message,
            R.drawable.ic_games,
            R.drawable.background_games
        )
    }

    /**
     * "/GamesHidden" is not one of the four media paths, so it gets the text-only layout, which is
     * where txtTitle is looked up.
     */
    fun gamesHiddenEmpty() {
        val text: TextView = view!!.findViewById(R.id.txtTitle)
        text.text = getString(R.string.navigation_empty_root_section_games_hidden_message)
    }

    fun musicEmpty() {
        fillEmptyView(
            R.string.navigation_empty_root_section_music_message,
            R.drawable.ic_empty_music,
            R.drawable.background_music
        )
    }

    fun picturesEmpty() {
        fillEmptyView(
            R.string.navigation_empty_root_section_photos_message,
            R.drawable.ic_empty_photos,
            R.drawable.background_photos
        )
    }

    fun movieEmpty() {
        fillEmptyView(
            R.string.navigation_empty_root_section_movies_message,
            R.drawable.ic_empty_movie,
            R.drawable.background_movies
        )
    }

    /**
     * All of these lookups force the view non-null, so this only works between onViewCreated and
     * view destruction.
     */
    fun fillEmptyView(
        @StringRes description: Int,
        @DrawableRes icon: Int,
        @DrawableRes background: Int
    ) {
        // The background is loaded through Glide, tied to this fragment's lifecycle, while the
        // icon is set directly.
        Glide
            .with(this)
            .load(background)
            .into(view!!.findViewById<ImageView>(R.id.content_section_empty_background))

        val image: ImageView = view!!.findViewById(R.id.content_section_empty_icon_type)
        image.setImageResource(icon)

        val text: TextView = view!!.findViewById(R.id.content_section_empty_title)
        // Every media section uses the same title string; only the description passed in differs.
        text.text = getString(R.string.navigation_empty_root_section_title)

        val title: TextView = view!!.findViewById(R.id.content_section_empty_description)
        title.text = getString(description)
    }
}
