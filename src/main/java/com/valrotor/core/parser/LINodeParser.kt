/*
 * Builds LINode records for the file tree, either from a bare path or from a MessagePack stat map
 * keyed by names such as st_mode and st_size. The map form first reads fields shared by all nodes.
 * It then uses ICoreUtils.isDirectory on st_mode to pick one of two branches. The directory branch
 * fills aggregate totals and a folder type from getTypeFolder. The file branch fills sizes, a fork
 * id, URLs and a media type from typeFileFromPath. Both companion helpers depend only on their
 * string argument and need no instance.
 */
package com.valrotor.core.parser

import com.valrotor.core.ICoreUtils
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.BytesHelper
import com.valrotor.core.utils.FileSystemUtils
import com.valrotor.core.utils.PathUtils
import javax.inject.Inject
import org.msgpack.type.Value

class LINodeParser @Inject constructor(
    private val coreUtils: ICoreUtils
) {

    /**
     * Builds a directory node from the path alone, so sizes, counts and times keep whatever a new
     * LINode starts with; it never returns null despite the nullable return type.
     */
    fun parse(path: String): LINode? {
        val node = LINode()
        node.path = path
        node.directory = true
        node.parent = PathUtils.getParentFolder(path)
        node.path = path
        node.name = PathUtils.nameFromPath(path)
        // getTypeFolder returns a Long that is narrowed to Int for the node, e.g. "/Music" gives
        // 911.
        node.type = getTypeFolder(path).toInt()
        return node
    }

    /**
     * Returns null when either argument is null; otherwise it always returns a node, whose field
     * set depends on st_mode.
     */
    fun parse(path: String?, stats: Map<String, Value>?): LINode? {
        val node = LINode()
        if (stats != null && path != null) {
            // Each lookup passes a typed fallback literal; st_mode uses -1L, and that value alone
            // decides the branch below.
            val st_mode =
                MessagePackUtils.unpack(
                    stats,
                    "st_mode",
                    -1L
                )
            val st_source_nn_id = MessagePackUtils.unpack(
                stats,
                "st_source_nn_id",
                ""
            )
            val st_pin =
                MessagePackUtils.unpack(
                    stats,
                    "st_pin",
                    false
                )
            val st_available =
                MessagePackUtils.unpack(
                    stats,
                    "st_available_source",
                    true
                )
            val st_file_local_origin =
                MessagePackUtils.unpack(
                    stats,
                    "st_file_local_origin",
                    true
                )
            val st_mtime =
                MessagePackUtils.unpack(
                    stats,
                    "st_mtime",
                    0L
                )
            // The error code is narrowed to 16 bits here and widened again when stored, so a value
            // outside the Short range wraps: 70000 becomes 4464.
            val st_error = MessagePackUtils.unpack(
                stats,
                "st_error",
                0
            ).toShort()
            val st_persisted =
                MessagePackUtils.unpack(
                    stats,
                    "st_persisted",
                    true
                )
            // These four fields, with path, are set for both directories and files; every other
            // field depends on the branch taken.
            node.parent = PathUtils.getParentFolder(path)
            node.source = st_source_nn_id
            node.path = path
            node.keptOffline = st_pin
            node.available = st_available

            if (coreUtils.isDirectory(st_mode)) {
                // Directory sizes and counts come from the st_total_* aggregate keys rather than
                // st_size and st_local, each falling back to 0L.
                val st_total_local =
                    MessagePackUtils.unpack(
                        stats,
                        "st_total_local",
                        0L
                    )
                val st_total_size =
                    MessagePackUtils.unpack(
                        stats,
                        "st_total_size",
                        0L
                    )
                val st_total_file_count =
                    MessagePackUtils.unpack(
                        stats,
                        "st_total_file_count",
                        0L
                    )
                val st_total_pin_file_count =
                    MessagePackUtils.unpack(
                        stats,
                        "st_total_pin_file_count",
                        0L
                    )
                val st_total_pin_size =
                    MessagePackUtils.unpack(
                        stats,
                        "st_total_pin_size",
                        0L
                    )

                /**
                 * Directory
                 */
                node.directory = true
                node.name = PathUtils.nameWithExtensionFromPath(path)
                // The folder type comes from the path, not from the stat map, so a given path
                // always gets the same code.
                node.type = getTypeFolder(path).toInt()
                node.modificationTime = st_mtime
                node.syncError = st_error.toInt()
                node.localSize = st_total_local
                node.size = st_total_size
                node.childNumber = st_total_file_count
                node.keptOfflineNumber = st_total_pin_file_count
                node.keptOfflineSize = st_total_pin_size
            } else {
                val st_file_foreign_fork =
                    MessagePackUtils.unpack(
                        stats,
                        "st_file_foreign_fork",
                        false
                    )
                val st_file_foreign_fork_corrupted =
                    MessagePackUtils.unpack(
                        stats,
                        "st_file_foreign_fork_corrupted",
                        false
                    )
                val st_file_foreign_fork_has_lob =
                    MessagePackUtils.unpack(
                        stats,
                        "st_file_foreign_fork_has_lob",
                        false
                    )
                // This is the same key as st_file_local_origin above, but with a default of false.
                // It is assigned to localOrigin after the earlier value, so for files a missing
                // key leaves localOrigin false.
                val st_file_local_origin_file =
                    MessagePackUtils.unpack(
                        stats,
                        "st_file_local_origin",
                        false
                    )
                val st_size =
                    MessagePackUtils.unpack(
                        stats,
                        "st_size",
                        0L
                    )
                val st_local =
                    MessagePackUtils.unpack(
                        stats,
                        "st_local",
                        0L
                    )
                // The fallback MIME type is computed from the path before the lookup, so
                // PathUtils.getMimeType runs even when st_mimetype is present; the result drives
                // fileType below.
                val st_mimetype = MessagePackUtils.unpack(
                    stats,
                    "st_mimetype",
                    PathUtils.getMimeType(path)
                )
                // The fork id is read as bytes, with a six-byte array as fallback, and converted
                // to hex; that string becomes both node.id and the argument for the thumbnail URL.
                val forkId = BytesHelper.bytesToHex(
                    MessagePackUtils.unpack(
                        stats,
                        "st_default_forkid",
                        ByteArray(6)
                    )
                )
                // The media code depends only on the MIME type, e.g. image/gif gives 22 and
                // application/pdf gives 7.
                val fileType = typeFileFromPath(st_mimetype).toInt()

                /**
                 * File
                 */
                node.directory = false
                node.directory = false
                node.localOrigin = st_file_local_origin
                node.name = PathUtils.nameWithExtensionFromPath(path)
                node.modificationTime = st_mtime
                node.syncError = st_error.toInt()
                node.localSize = st_local
                node.size = st_size
                node.id = forkId
                node.foreign = st_file_foreign_fork
                node.localOrigin = st_file_local_origin_file
                node.corrupted = st_file_foreign_fork_corrupted
                node.thumbnailUrl = FileSystemUtils.getThumbnailUrl(forkId)
                node.url = FileSystemUtils.getFileUrl(path)
                node.hasLob = st_file_foreign_fork_has_lob
                node.mimeType = st_mimetype
                node.persisted = st_persisted
                node.type = fileType
                node.localSize = st_local
            }
            return node
        }
        return null
    }

    companion object {

        /**
         * Maps a MIME type to a numeric media code with prefix and substring tests checked in
         * order, so the first match wins; null or unmatched input gives 0. Every path through the
         * image branch returns, so an image type not listed, such as image/png, gives 2.
         */
        fun typeFileFromPath(mimeType: String?): Long {
            if (mimeType != null) {
                if (mimeType.startsWith("image")) {
                    if (mimeType.startsWith("image/photoshop")
                        || mimeType.startsWith("image/x-photoshop")
                    ) {
                        return 11 /** MediaType.PHOTOSHOP.getValue()*/
                    } else if (mimeType.startsWith("image/illustrator")
                        || mimeType.startsWith("image/x-illustrator")
                    ) {
                        return 12 /** MediaType.ILLUSTRATOR.getValue()*/
                    } else if (mimeType.startsWith("image/indesign")
                        || mimeType.startsWith("image/x-indesign")
                    ) {
                        return 13 /** MediaType.INDESIGN.getValue()*/
                    } else if (mimeType.startsWith("image/gif")) return 22 /** MediaType.GIF.getValue()*/
                    else return 2 /** MediaType.IMAGE.getValue()*/
                } else if (mimeType.startsWith("audio") && mimeType != "audio/x-mpegurl") {
                    return 1 /** MediaType.AUDIO.getValue()*/
                } else if (mimeType.startsWith("text")) {
                    return 6 /** MediaType.TEXT.getValue()*/
                } else if (mimeType.startsWith("video")) {
                    return 3 /** MediaType.VIDEO.getValue()*/
                } else if (mimeType.startsWith("application/zip")
                    || mimeType.startsWith("application/gzip")
                    || mimeType.startsWith("application/x-rar-compressed")
                    || mimeType.startsWith("application/x-7z-compressed")
                    || mimeType.startsWith("application/x-tar")
                ) {
                    return 5 /** MediaType.ARCHIVE.getValue()*/
                } else if (mimeType.startsWith("application/pdf")) {
                    return 7 /** MediaType.PDF.getValue()*/
                } else if (mimeType.startsWith("application/vnd")) {
                    if (mimeType.startsWith("application/vnd.oasis.opendocument.text") ||
                        mimeType.contains("word")
                    ) {
                        return 4 /** MediaType.DOCUMENT.getValue() */
                    } else if (mimeType.contains("presentation")) {
                        return 9 /** MediaType.PRESENTATION.getValue()*/
                    } else if (mimeType.contains("spreadsheet") ||
                        mimeType.contains("excel")
                    ) {
                        return 10 /** MediaType.SPREADSHEET.getValue()*/
                    } else if (mimeType.contains("android.package-archive")) {
                        return 5 /** MediaType.ARCHIVE.getValue()*/
                    }
                } else if (mimeType.startsWith("application/photoshop") || mimeType.startsWith("application/x-photoshop")) {
                    return 11 /** MediaType.PHOTOSHOP.getValue()*/
                } else if (mimeType.startsWith("application/illustrator") || mimeType.startsWith("application/x-illustrator")) {
                    return 12 /** MediaType.ILLUSTRATOR.getValue()*/
                } else if (mimeType.startsWith("application/x-indesign") || mimeType.startsWith("application/design")) {
                    return 13 /** MediaType.INDESIGN.getValue()*/
                } else if (mimeType.contains("document") && mimeType.contains(
                        "msword"
                    )
                ) {
                    return 4 /** MediaType.DOCUMENT.getValue()*/
                }
            }
            return 0 /** MediaType.UNKNOWN.getValue()*/
        }

        /**
         * Maps a folder path to a folder type code. Exact matches for the root and four top-level
         * folders are tested first, then substring tests in a fixed order where the first hit
         * wins. So "/Documents" gives 955 while "/Documents/Notes" gives 95. "/Desktop/Downloads"
         * gives 96 because the Downloads test runs before the Desktop test.
         */
        fun getTypeFolder(path: String): Long {
            return when {
                path == "/" -> 90            //OCType.LINODETYPE_USER_HOME
                path == "/Music" -> 911
                path == "/Movies" -> 933
                path == "/Pictures" -> 922
                path == "/Documents" -> 955
                path.contains("/Downloads") -> 96    //OCType.LINODETYPE_DOWNLOADS
                path.contains("/Documents") -> 95    //OCType.LINODETYPE_DOCUMENTS
                path.contains("/Desktop") -> 94      //OCType.LINODETYPE_DESKTOP
                // Movies, Music and Pictures need a trailing slash, so only their subfolders
                // match, and "/MusicOld" falls through to 97. The Downloads, Documents and Desktop
                // tests have no slash, so "/DocumentsOld" gives 95.
                path.contains("/Movies/") -> 93  //OCType.LINODETYPE_MOVIES
                path.contains("/Music/") -> 91   //OCType.LINODETYPE_MUSIC
                path.contains("/Pictures/") -> 92 //OCType.LINODETYPE_PICTURES
                else -> 97                                  //OCType.LINODETYPE_FOLDER
            }
        }

    }
}
