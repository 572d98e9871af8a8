/*
 * Holds one album's artist, duration, id, image URL, title, track count and track list, and lets
 * Android pass it between components as a Parcelable. The Parcel constructor rebuilds the scalar
 * fields that writeToParcel emits, and CREATOR is the entry point Android calls to turn a parcel
 * back into an instance or to allocate arrays of them.
 */
package com.valrotor.core.model

import android.os.Parcel
import android.os.Parcelable

data class LIMusicAlbum(
        var artist: String? = null,
        var duration: Long = 0L,
        var id: Int = 0,
        var imageUrl: String? = null,
        var title: String? = null,
        var trackCount: Int = 0,
        var tracks: MutableList<LINode>? = null): Parcelable {

    constructor(parcel: Parcel): this() {
        // Tracks are not read back from the parcel; the list starts empty
        this.tracks = mutableListOf()

        // A Parcel is read by position, so these reads must follow the exact write order: artist,
        // duration, id, imageUrl, title, trackCount.
        this.artist = parcel.readString()
        this.duration = parcel.readLong()
        this.id = parcel.readInt()
        this.imageUrl = parcel.readString()
        this.title = parcel.readString()
        this.trackCount = parcel.readInt()
    }

    override fun describeContents(): Int {
        // Returning 0 means no file descriptors are flattened into the parcel.
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.artist)
        parcel.writeLong(this.duration)
        parcel.writeInt(this.id)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.title)
        parcel.writeInt(this.trackCount)

        parcel.writeList(this.tracks)
        parcel.writeTypedList(this.tracks)
    }

    companion object CREATOR : Parcelable.Creator<LIMusicAlbum> {
        override fun createFromParcel(parcel: Parcel): LIMusicAlbum {
            return LIMusicAlbum(parcel)
        }

        override fun newArray(size: Int): Array<LIMusicAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
