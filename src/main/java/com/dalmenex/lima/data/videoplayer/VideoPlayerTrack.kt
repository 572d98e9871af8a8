/*
 * Parcelable holder for a player track's integer id and optional name.
 */
package com.dalmenex.lima.data.videoplayer

import android.os.Parcel
import android.os.Parcelable

data class VideoPlayerTrack(var id: Int = 0, var name: String? = null): Parcelable {

    /**
     * Reads the int and then the string, in the exact order writeToParcel writes them. Changing
     * one order without the other misreads parcels.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoPlayerTrack> {
        override fun createFromParcel(parcel: Parcel): VideoPlayerTrack {
            return VideoPlayerTrack(parcel)
        }

        override fun newArray(size: Int): Array<VideoPlayerTrack?> {
            return arrayOfNulls(size)
        }
    }
}
