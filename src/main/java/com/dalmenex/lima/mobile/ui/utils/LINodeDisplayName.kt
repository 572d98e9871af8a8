/*
 * Maps a node's numeric type to a localized folder name for five listed types. Every other type
 * falls back to the node's own name.
 */
package com.dalmenex.lima.mobile.ui.utils

import android.content.Context

import com.dalmenex.lima.mobile.R
import com.valrotor.core.model.LINode

/**
 * Primary goal is to extract displayed/localized folder names from [LINode]s
 */
fun LINode.folderDisplayName(context: Context) = when (type) {
    90 -> {
        //All
        context.resources.getString(R.string.root_display_name)
    }
    95 -> {
        //Documents
        context.resources.getString(R.string.documents_display_name)
    }
    911 -> {
        //Music
        context.resources.getString(R.string.music_display_name)
    }
    922 -> {
        //Pictures
        context.resources.getString(R.string.pictures_display_name)
    }
    933 -> {
        //Movies
        context.resources.getString(R.string.movie_display_name)
    }
    else -> {
        // Any type not matched above shows the stored name unchanged, so a new special type needs
        // its own branch to get a localized name.
        name
    }
}
