/*
 * Holds a game's identifiers, an engine string and a numeric igdb value, both nullable so that
 * Firebase or Gson input missing either field still builds an object.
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
data class GameIds(
        @get:PropertyName("engine")
        val engine: String? = null,

        @SerializedName("igdb")
        val igdb: Long? = null
) : Parcelable
