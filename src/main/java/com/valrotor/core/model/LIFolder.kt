/*
 * Mutable folder record holding counts and pin totals that can travel through an Android Parcel.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so the two must change together.
 */
package com.valrotor.core.model

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray

data class LIFolder(
        var path: String?=null,
        var name: String?=null,
        var modificationTime: Long = 0,
        var filesNumber: Int = 0,
        var pinnedFilesNumber: Int = 0,
        var totalPinSize: Long = 0,
        var type: Int = 0,
        var nodes: SparseArray<Any>? = null
) : Parcelable {

    /**
     * Restores the seven scalar fields in write order, while nodes always starts as a new empty
     * SparseArray rather than being read.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            SparseArray()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeLong(modificationTime)
        parcel.writeInt(filesNumber)
        parcel.writeInt(pinnedFilesNumber)
        parcel.writeLong(totalPinSize)
        parcel.writeInt(type)
        parcel.writeSparseArray(nodes)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs a static field named CREATOR, and naming the companion supplies it.
     */
    companion object CREATOR : Parcelable.Creator<LIFolder> {
        override fun createFromParcel(parcel: Parcel): LIFolder {
            return LIFolder(parcel)
        }

        override fun newArray(size: Int): Array<LIFolder?> {
            return arrayOfNulls(size)
        }
    }

}
