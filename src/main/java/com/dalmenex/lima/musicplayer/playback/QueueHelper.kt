/*
 * QueueHelper turns LINode items into MediaSessionCompat queue items and looks up positions within
 * a queue. nodeToQueueItem builds a media description from a node. It copies the node's
 * descriptive metadata into the extras under MediaMetadataCompat keys and always adds the node
 * path. nodesToQueueItemList numbers the items from zero in list order. Both lookups scan the
 * queue linearly and return the first match, or -1 if there is none.
 */
package com.dalmenex.lima.musicplayer.playback

import android.net.Uri
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat.QueueItem
import com.valrotor.core.model.LIMediaDescription
import com.valrotor.core.model.LINode
import timber.log.Timber

object QueueHelper {
    private const val PARCELABLE_NODE_PATH = "node"

    /**
     * Returns the position of the first item with this media id. For media ids a, b, c, looking up
     * c gives 2, and looking up d gives -1.
     */
    fun getMusicIndexOnQueue(queue: Iterable<QueueItem>, mediaId: String): Int {
        var index = 0
        for (item in queue) {
            if (mediaId == item.description.mediaId) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Same scan as above, but matching on queue id instead of media id.
     */
    fun getMusicIndexOnQueue(queue: Iterable<QueueItem>, queueId: Long): Int {
        var index = 0
        for (item in queue) {
            if (queueId == item.queueId) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * The title comes from the description when one exists. Without a description, the node name
     * and parent are used as title and subtitle.
     */
    fun nodeToQueueItem(node: LINode, queueId: Long): QueueItem {
        val builder = MediaDescriptionCompat.Builder()
        builder.buildNodeId(node)
        val extras = Bundle()
        val description = node.description
        if (description != null) {
            extras.createBundle(description)
            builder.setTitle(description.title)
            val subTitle = builder.setSubtitle(description.buildSubtitle())
            if (subTitle == null) {
                builder.setTitle(node.name)
                builder.setSubtitle(node.parent)
            }
        } else {
            builder.setTitle(node.name)
            builder.setSubtitle(node.parent)
        }
        // The node path is stored in the extras even when there is no description.
        extras.putString(PARCELABLE_NODE_PATH, node.path)

        // An icon URI is set only when the node has a thumbnail.
        node.thumbnailUrl?.also {
            builder.setIconUri(Uri.parse(it))
        }
        builder.setMediaUri(Uri.parse(node.url))
        builder.setExtras(extras)
        Timber.d("Builder $builder")
        return QueueItem(builder.build(), queueId)
    }

    /**
     * Ids follow list order starting at zero, so three nodes get queue ids 0, 1 and 2.
     */
    fun nodesToQueueItemList(nodeList: List<LINode>): List<QueueItem> {
        var currentQueueId = 0L
        return nodeList.map { node -> nodeToQueueItem(node, currentQueueId++) }
    }

    /**
     * Album is stored as both album and album artist. The thumbnail is stored under both the media
     * URI and the album-art URI keys. albumPosition is stored as the disc number.
     */
    private fun Bundle.createBundle(description: LIMediaDescription) {
        putLong(MediaMetadataCompat.METADATA_KEY_DURATION, description.duration)
        description.album?.also {
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM, it)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ARTIST, it)
        }
        putString(
                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description.buildSubtitle())
        description.thumbnailUrl?.also {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, it)
            putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, it)
        }
        description.title?.also {
            putString(MediaMetadataCompat.METADATA_KEY_TITLE, it)
            putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, it)
        }
        description.artist?.also {
            putString(MediaMetadataCompat.METADATA_KEY_ARTIST, it)
        }
        putInt(MediaMetadataCompat.METADATA_KEY_DISC_NUMBER, description.albumPosition)
    }

    /**
     * Joins artist and album with a dash. Because this is a string template, a null part appears
     * as the text "null".
     */
    private fun LIMediaDescription.buildSubtitle() = "$artist - $album"

    /**
     * Because setMediaId returns the builder, the description id is used whenever a description
     * exists, and the node id only when it does not.
     */
    private fun MediaDescriptionCompat.Builder.buildNodeId(node: LINode) {
        if (node.description == null || setMediaId(node.description?.id.toString()) == null) {
            setMediaId(node.id)
        }
    }
}
