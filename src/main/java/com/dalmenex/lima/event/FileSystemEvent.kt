package com.dalmenex.lima.event

import android.os.Parcel
import android.os.Parcelable
import com.valrotor.core.model.LINode

/**
 * Event carrying a code, an LINode and an optional parameter.
 * Only the code and the node are written to a parcel.
 */
class FileSystemEvent(var code: Int = 0, var node: LINode = LINode(), var param1: Any? =
    null): Parcelable {
    /**
     * Reads in the order writeToParcel writes. param1 is never parcelled, so it is null after
     * unparcelling.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readParcelable(LINode::class.java.classLoader))

    /**
     * Leaves param1 at its default of null.
     */
    constructor(code: Int, node: LINode) : this() {
        this.code = code
        this.node = node
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeParcelable(node, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FileSystemEvent> {
        override fun createFromParcel(parcel: Parcel): FileSystemEvent {
            return FileSystemEvent(parcel)
        }

        override fun newArray(size: Int): Array<FileSystemEvent?> {
            return arrayOfNulls(size)
        }
    }


}
