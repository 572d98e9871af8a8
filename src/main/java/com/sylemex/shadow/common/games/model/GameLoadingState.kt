/*
 * Holds a game's loading progress as read by Firebase or Gson: a status string, the game it
 * concerns, optional string-keyed messages and an expiry number.
 */
package com.sylemex.shadow.common.games.model

import android.annotation.SuppressLint
import android.os.Parcelable
import android.support.annotation.Keep
import com.google.firebase.database.IgnoreExtraProperties
import com.google.firebase.database.PropertyName
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@IgnoreExtraProperties
@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class GameLoadingState(
        @get:PropertyName("status")
        @set:PropertyName("status")
        @SerializedName("status")
        var status: String = "",

        @SerializedName("gameId")
        val gameId: String? = null,

        @SerializedName("message")
        val message: Map<String, String>? =null,

        @SerializedName("expires")
        val expires: Long? = null
): Parcelable
