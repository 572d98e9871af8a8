/*
 * Holds a game's cover and screenshot image strings, all nullable, in one model that Firebase
 * Realtime Database and Gson can both map and that Android can pass between components as a
 * Parcelable.
 */
package com.sylemex.shadow.common.games.model

import android.annotation.SuppressLint
import android.os.Parcelable
import android.support.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter defaults to null, which gives Firebase the no-argument constructor it needs.
 * Only smallCover carries a Firebase PropertyName; the others use Gson's SerializedName.
 */
@IgnoreExtraProperties
@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class GamePics(
    @get:PropertyName("smallCover")
    val smallCover: String? = null,
    @field:SerializedName("bigCover")
    val bigCover: String? = null,
    @field:SerializedName("smallScreenshots")
    val smallScreenshots: ArrayList<String?>? = null,
    @field:SerializedName("bigScreenshots")
    val bigScreenshots: ArrayList<String?>? = null
) : Parcelable
