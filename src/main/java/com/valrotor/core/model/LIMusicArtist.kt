/*
 * Holds an artist's album and track counts, id, image URL, name and album list as a Parcelable so
 * it can be passed between Android components. The Parcel constructor reads the scalar fields in
 * the same order writeToParcel emits them. The albums are then written as a typed list, with each
 * LIMusicAlbum flattened by its own writeToParcel.
 */
package com.valrotor.core.model

import android.os.Parcel
import android.os.Parcelable

data class LIMusicArtist(
        var albumCount: Int = 0,
        var id: Int = 0,
        var imageUrl: String? = null,
        var name: String? = null,
        var trackCount: Int = 0,
        var albums: MutableList<LIMusicAlbum>? = null): Parcelable {

    constructor(parcel: Parcel): this() {
        // Albums are not read back from the parcel; the list starts empty
        this.albums = mutableListOf()

        // Reads must mirror the write order exactly: albumCount, id, imageUrl, name, trackCount.
        this.albumCount = parcel.readInt()
        this.id = parcel.readInt()
        this.imageUrl = parcel.readString()
        this.name = parcel.readString()
        this.trackCount = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.albumCount)
        parcel.writeInt(this.id)
        parcel.writeString(this.imageUrl)
        parcel.writeString(this.name)
        parcel.writeInt(this.trackCount)

        parcel.writeTypedList(this.albums)
    }

    companion object CREATOR : Parcelable.Creator<LIMusicArtist> {
        override fun createFromParcel(parcel: Parcel): LIMusicArtist {
            return LIMusicArtist(parcel)
        }

        override fun newArray(size: Int): Array<LIMusicArtist?> {
            return arrayOfNulls(size)
        }
    }
}
