/*
 * Holds one person's credit on a movie and writes it to a Parcel by hand. The secondary
 * constructor must read the fields in exactly the order writeToParcel writes them: actorId,
 * director, id, movieId, name, role.
 */
package com.valrotor.core.model

import android.os.Parcel
import android.os.Parcelable

data class LIMovieRole(
        var actorId: Int = 0,
        var director: Boolean = false,
        var id: Int = 0,
        var movieId: Int = 0,
        var name: String? = null,
        var role: String? = null
) : Parcelable {

    /**
     * Any non-zero byte reads back as true for director, so a written 1 becomes true and a 0
     * becomes false.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(actorId)
        // The director flag is stored as a single byte
        parcel.writeByte(if (director) 1 else 0)
        parcel.writeInt(id)
        parcel.writeInt(movieId)
        parcel.writeString(name)
        parcel.writeString(role)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel looks up to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<LIMovieRole> {
        override fun createFromParcel(parcel: Parcel): LIMovieRole {
            return LIMovieRole(parcel)
        }

        override fun newArray(size: Int): Array<LIMovieRole?> {
            return arrayOfNulls(size)
        }
    }
}
