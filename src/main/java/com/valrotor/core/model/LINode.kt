/*
 * Holds the metadata of a node, a file or directory, as a parcelable data class, plus helpers that
 * compare localSize with size or keptOfflineSize to report local presence and percent progress.
 * Equality and hashing look only at path, so equal nodes may differ in every other field.
 */
package com.valrotor.core.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class LINode(
        var accessTime: Long = 0,
        var available: Boolean = false,
        var childNumber: Long = 0,
        var corrupted: Boolean = false,
        var description: LIMediaDescription? = null,
        var directory: Boolean = false,
        var foreign: Boolean = false,
        var hasLob: Boolean = false,
        var hidden: Boolean = false,
        var id: String? = null,
        var localOrigin: Boolean = false,
        var localSize: Long = 0,
        var mimeType: String? = null,
        var modificationTime: Long = 0,
        var name: String? = null,
        var parent: String? = null,
        var path: String? = null,
        var persisted: Boolean = false,
        var keptOfflineSize: Long = 0,
        var keptOffline: Boolean = false,
        var keptOfflineNumber: Long = 0,
        var size: Long = 0,
        var source: String? = null,
        var syncError: Int = 0,
        var thumbnailUrl: String? = null,
        var type: Int = 0,
        var url: String? = null
) : Parcelable {

    fun onLocalStorage(): Boolean {
        var result = true

        // A zero-size node counts as local only when it is a directory.
        if (size == 0L) {
            result = directory
        } else {
            // Integer division: localSize 100 of size 100 gives 1 (local), while 50 gives 0 and
            // 250 gives 2, both false.
            if (localSize / size != 1L)
                result = false
        }

        return result
    }

    fun progressLocalStorage(): Int {
        var progress = 100
        if (size != 0L)
            // For example, localSize 30 of size 120 yields 25; size 0 keeps 100.
            progress = (localSize.toDouble() / size.toDouble() * 100).toInt()

        return progress
    }

    fun progressKeptOffline(): Int {
        var progress = 100
        if (keptOfflineSize != 0L)
            // Measures localSize against keptOfflineSize, not size.
            progress = (localSize.toDouble() / keptOfflineSize.toDouble() * 100).toInt()

        return progress
    }

    // Nodes are identified by their path; a missing path hashes to 0
    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LINode
        // Two nodes with null paths compare equal.
        return path == other.path
    }
}
