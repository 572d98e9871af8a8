package com.dalmenex.lima.musicplayer.playback

import android.net.Uri
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import timber.log.Timber

/**
 * Keeps the queue items in nodeList and a play order in indices, where indices[queuePosition] is a
 * position in nodeList. currentQueuePosition counts in play order, not in nodeList order.
 */
class QueueManager {

    /**
     * All the items are located here
     */
    var nodeList: MutableList<MediaSessionCompat.QueueItem> = mutableListOf()

    /**
     * Current Queue position showing
     */
    var currentQueuePosition: Int = 0
        private set

    /**
     * Contains from position - to position
     * Size of indices it's always equals to nodeList's size
     * indices[QueuePosition] -> position on [[nodeList]]
     */
    var indices = mutableListOf<Int>()

    /*
     * [[currentMediaId]] is set here but never read
     */
    private var currentMediaId: String? = null

    /**
     * Listener notified about queue and metadata changes.
     */
    private var metadataUpdateListener: MetadataUpdateListener? = null

    /**
     * Setting it regenerates [[indices]], shuffled or not.
     */
    var isShuffleMode: Boolean = false
        set(shuffleMode) {
            field = shuffleMode
            if (currentQueuePosition in indices.indices) {
                currentQueuePosition = indices[currentQueuePosition]
            }
            // Rebuilds the play order from scratch, so any reordering done by move() is lost. The
            // current position keeps the same track, because generateRandomPositions pins it.
            generateRandomPositions(indices.size, shuffleMode)
        }

    /**
     * Variable that contains [[PlaybackStateCompat.REPEAT_MODE_ONE]]
     * or [[PlaybackStateCompat.REPEAT_MODE_ALL]] or [[PlaybackStateCompat.REPEAT_MODE_NONE]]
     */
    var repeatMode: Int = 0

    /**
     * Reads through indices, so in shuffle mode this can be a different item than
     * nodeList[currentQueuePosition]. Returns null when indices is empty.
     */
    fun currentTrack(): MediaSessionCompat.QueueItem? =
            if (indices == null || indices.isEmpty()) null else nodeList[indices[currentQueuePosition]]

    /**
     * Checks if there is a next track available to play
     *
     * @return if there is a next track available or not
     */
    fun hasNext(): Boolean = currentQueuePosition < nodeList.size - 1 || repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE || repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL

    /**
     * Checks if there is a previous track available to play
     *
     * @return if there is a previous track available or not
     */
    fun hasPrevious(): Boolean =
            currentQueuePosition > 0 || repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE || repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL

    fun addTrack(queueItem: MediaSessionCompat.QueueItem): Boolean {
        val result = nodeList.add(queueItem)
        // The new item always goes last in play order, even when shuffling. For example, with
        // indices [2,0,1], adding a fourth item gives [2,0,1,3].
        indices.add(indices.size, nodeList.size - 1)
        if (metadataUpdateListener != null) {
            metadataUpdateListener!!.onItemAdded(queueItem)
        }
        return result
    }

    /**
     * Moves an element from every numeration (shuffle or not)
     *
     * @param from original position
     * @param to   new position
     */
    fun move(from: Int, to: Int) {
        // Negative positions are only logged. Positions are queue positions, and only one list is
        // reordered with from/to.
        if (from >= 0 && to >= 0) {
            // After moving, the current track position will be 'to'
            if (from == currentQueuePosition) {
                currentQueuePosition = to
            }
            // If both were on the same side of the current track doesn't need to do anything

            // If moving from the left side to the right side
            else if (from <= currentQueuePosition && to >= currentQueuePosition) {
                // Items between from and current shift one step left. For example, with current 2,
                // moving 0 to 4 leaves the current track at 1.
                currentQueuePosition--
            }
            // If moving from the right side to the left side
            else if (to <= currentQueuePosition && from >= currentQueuePosition) {
                currentQueuePosition++
            }
            // In shuffle mode nodeList keeps its order and only the play order changes.
            if (!isShuffleMode) {
                nodeList.add(to, nodeList.removeAt(from))
            } else {
                indices.add(to, indices.removeAt(from))
            }

            if (metadataUpdateListener != null) {
                metadataUpdateListener!!.onQueueUpdated("lima", nodeList)
                metadataUpdateListener!!.onCurrentQueueIndexUpdated(currentQueuePosition)
            }
        } else {
            Timber.e("Error indices is empty")
        }
    }

    fun next(): MediaSessionCompat.QueueItem? {
        // REPEAT_MODE_ALL wraps the last position to 0. Other modes stop at the last position. For
        // example, with size 5 and position 4, the result is 0 under repeat all and 4 otherwise.
        currentQueuePosition = if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL && currentQueuePosition == nodeList.size - 1) 0 else Math.min(nodeList.size - 1, currentQueuePosition + 1)

        val item = currentTrack()
        updateMetadata()
        return item
    }

    fun previous(): MediaSessionCompat.QueueItem? {
        // Mirror of next(): REPEAT_MODE_ALL wraps 0 to the last position, and other modes stop at
        // 0.
        currentQueuePosition = if (repeatMode == PlaybackStateCompat.REPEAT_MODE_ALL && currentQueuePosition == 0) nodeList.size - 1 else Math.max(0, currentQueuePosition - 1)

        val item = currentTrack()
        updateMetadata()
        return item
    }

    fun removeTrack(queueItem: MediaSessionCompat.QueueItem) {
        // Remove from nodeList(no repeated items)
        val mediaId = queueItem.description.mediaId
        // Matches by media id, so mediaId must be non-null. The position found is an index into
        // nodeList.
        val index = QueueHelper.getMusicIndexOnQueue(nodeList, mediaId!!)
        if (index != -1) {
            val currentIndex = if (currentQueuePosition in indices.indices) indices[currentQueuePosition] else currentQueuePosition
            nodeList.removeAt(index)
            currentQueuePosition = currentIndex
            if (currentQueuePosition == index) {
                if (currentQueuePosition >= nodeList.size) {
                    // Wraps to the start when the removal leaves the position past the end.
                    currentQueuePosition = 0
                }
            } else if (currentQueuePosition > index) {
                currentQueuePosition--
            }

            // Resizes indices to the new nodeList size. This discards earlier moves and reshuffles
            // when in shuffle mode.
            generateRandomPositions(nodeList.size, isShuffleMode)

            Timber.v("%s removed", queueItem.description.title)
            if (metadataUpdateListener != null) {
                metadataUpdateListener!!.onItemRemoved(queueItem)
            }
        } else {
            Timber.e("Can't remove - %s doesn't exist", queueItem.description.title)
        }
    }

    fun setCurrent(currentMediaId: String?) {
        if (nodeList != null && currentMediaId != null) {
            // Turns the nodeList index into a queue position by finding it in indices, so indices
            // must already match nodeList.
            currentQueuePosition = indices.lastIndexOf(QueueHelper.getMusicIndexOnQueue(nodeList, currentMediaId))
            this.currentMediaId = currentMediaId

            Timber.v("Current Track is %d - %s", currentQueuePosition, currentMediaId)
            // An empty id updates the position but sends no metadata.
            if (currentMediaId.isNotEmpty()) {
                updateMetadata()
            }
        } else {
            Timber.e("Impossible to set current")
        }
    }

    fun setCurrent(id: Long) {
        // Like the String overload, the nodeList index is mapped through indices. An unknown id
        // keeps the current position.
        val position = indices.lastIndexOf(QueueHelper.getMusicIndexOnQueue(nodeList, id))
        if (position != -1) {
            currentQueuePosition = position
        }
        Timber.v("Current Track is %d", currentQueuePosition)
        updateMetadata()
    }

    fun setMetadataUpdateListener(metadataUpdateListener: MetadataUpdateListener) {
        this.metadataUpdateListener = metadataUpdateListener
    }

    /**
     * Sets the current queue to be used based on a search
     *
     * @param nodeList {[[QueueItem]]} to be used as the current play queue
     * @param initialQueuePosition {Int} of the element that should be played
     *                            -1 if the values are invalid or empty
     */
    fun setNodeList(nodeList: MutableList<MediaSessionCompat.QueueItem>, initialQueuePosition: Int) {

        currentMediaId = ""
        this.nodeList = nodeList

        // With -1 or an empty list, the new list is kept but indices and the position are left as
        // they were.
        if (initialQueuePosition != -1 && nodeList.size > 0) {
            // Must run before setCurrent, which searches indices for the new list's positions.
            currentQueuePosition = initialQueuePosition
            generateRandomPositions(this.nodeList.size, isShuffleMode)
            setCurrent(nodeList[initialQueuePosition].description.mediaId)
            if (metadataUpdateListener != null) {
                metadataUpdateListener!!.onQueueUpdated("lima", this.nodeList)
            }
        }
    }

    fun updateMetadata() {
        // With no current track every field is null, and listeners are still notified.
        val currentMusic = currentTrack()
        val description = currentMusic?.description


        val builder = MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, description?.title)
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, description?.title)
                .putText(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description?.subtitle)

        // The art and media URI keys are only added when the description has them.
        if (description?.iconUri != null) {
            builder.putText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, description.iconUri?.toString())
        }

        if (description?.mediaUri != null) {
            builder.putText(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, description.mediaUri?.toString())
        }

        val compat = builder.build()

        if (metadataUpdateListener != null) {
            metadataUpdateListener?.onMetadataChanged(compat)
        }
    }

    /**
     * Regenerates [[indices]], shuffled when in random mode
     *
     * @param size of indices to generate
     * @param randomMode flag
     * In random mode the current queue position keeps pointing to itself
     */
    private fun generateRandomPositions(size: Int, randomMode: Boolean) {

        // Starts from the identity order, which is the order used when not shuffling.
        indices.clear()

        for (i in 0 until size) {
            indices += i
        }


        // After shuffling, swaps so that indices[currentQueuePosition] == currentQueuePosition,
        // which keeps the current track in place. For example, with size 4, current 1 and shuffle
        // [3,0,1,2], value 1 sits at 2, so swapping gives [3,1,0,2]. currentQueuePosition must be
        // within 0 until size.
        if (randomMode && indices.size > 0) {
            indices.shuffle()
            val currentIndexOfCurrentQueuePositionValue = indices.indexOf(currentQueuePosition)

            val currentQueuePositionValue = indices[currentQueuePosition]

            indices[currentQueuePosition] = currentQueuePosition
            indices[currentIndexOfCurrentQueuePositionValue] = currentQueuePositionValue
        }
    }

    /**
     * Interface to communicate with [[QueueManager]]
     */
    interface MetadataUpdateListener {
        fun onMetadataChanged(metadata: MediaMetadataCompat)

        fun onMetadataRetrieveError()

        fun onCurrentQueueIndexUpdated(queueIndex: Int)

        fun onQueueUpdated(title: String, newQueue: MutableList<MediaSessionCompat.QueueItem>)

        fun onItemAdded(queueItem: MediaSessionCompat.QueueItem)

        fun onItemRemoved(queueItem: MediaSessionCompat.QueueItem)
    }
}
