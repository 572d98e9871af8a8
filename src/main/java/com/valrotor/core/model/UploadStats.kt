/*
 * Holds upload progress counters and totals, an eta, a status code and an availability flag as a
 * mutable data class that Android can pass through a Parcel.
 */
package com.valrotor.core.model

import android.os.Parcel
import android.os.Parcelable

data class UploadStats constructor(
    var currentCount: Int = 0,
    var currentSize: Long = 0L,
    var eta: Long = 0L,
    var status: Int = 0,
    var totalCount: Int = 0,
    var totalSize: Long = 0L,
    var isAvailable: Boolean = false
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reordering either side alone misassigns values.
     */
    protected constructor(parcel: Parcel) : this(
        parcel.readInt(),  // currentCount
        parcel.readLong(), // currentSize
        parcel.readLong(), // eta
        parcel.readInt(),  // status
        parcel.readInt(),  // totalCount
        parcel.readLong(), // totalSize
        parcel.readByte().toInt() != 0 // isAvailable
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(currentCount)
        parcel.writeLong(currentSize)
        parcel.writeLong(eta)
        parcel.writeInt(status)
        parcel.writeInt(totalCount)
        parcel.writeLong(totalSize)
        // The Boolean travels as one byte, 1 or 0, and reading treats any nonzero byte as true.
        parcel.writeByte((if (isAvailable) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UploadStats> {
        override fun createFromParcel(parcel: Parcel): UploadStats {
            return UploadStats(parcel)
        }

        override fun newArray(size: Int): Array<UploadStats?> {
            return arrayOfNulls(size)
        }
    }

}
