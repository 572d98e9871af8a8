/*
 * Describes one game record that can be read by Firebase Realtime Database or Gson and passed
 * between Android components as a Parcelable. Fields unknown to the class are ignored by Firebase.
 * The companion picks which stored image URL to show for a game.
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
data class Game(
        @get:PropertyName("id")
        @set:PropertyName("id")
        @SerializedName("id")
        var id: String = "0",

        @SerializedName("title")
        val title: String? = null,

        @SerializedName("engine")
        val engine: String? = null,

        @SerializedName("pics")
        val pics: GamePics? = null,

        @SerializedName("lastLaunchDate")
        val lastLaunchDate: Long? = 0,

        @SerializedName("hidden")
        val hidden: Boolean = false
) : Parcelable {
    companion object {
        fun getPicUrl(game: Game): String? {
            // Prefers the first big screenshot; if that list is null, empty or starts with null,
            // it falls back to bigCover, which may itself be null.
            return if (game.pics?.bigScreenshots?.getOrNull(0) != null) {
                game.pics.bigScreenshots[0]
            } else {
                game.pics?.bigCover
            }
        }

        fun getSmallPicUrl(game: Game): String? {
            return game.pics?.smallCover
        }
    }
}
