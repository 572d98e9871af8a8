/*
 * Carries the descriptive data for one media item, including an optional list of movie roles, and
 * can be passed between components in a Parcel.
 */
package com.valrotor.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties, so roleList depends on
 * LIMovieRole being Parcelable.
 */
@Parcelize
data class LIMediaDescription(
        var album: String? = null,
        var albumId: Int = 0,
        var albumPosition: Int = 0,
        var artist: String? = null,
        var artistId: Int = 0,
        var duration: Long = 0,
        var id: Int = 0,
        var mimeType: String? = null,
        var path: String? = null,
        var posterUrl: String? = null,
        var synopsis: String? = null,
        var thumbnailUrl: String? = null,
        var title: String? = null,
        var url: String? = null,
        var year: String? = null,
        var roleList: List<LIMovieRole>? = null
) : Parcelable
