/*
 * Maps a node's sync status, held as status and subStatus strings on LINodeStatus, to the icon,
 * label text and tint color that the browse screen shows for it. All three lookups are stateless
 * companion functions that branch on the same set of status strings, so a new status needs a
 * branch in each of them to get an icon, a text and a color. The label lookup also reads the
 * node's directory flag, the transfer progress and the device name. It returns null when no branch
 * matches, while the icon lookup returns 0 for an unknown status.
 */
package com.dalmenex.lima.mobile.ui.browse

import android.content.Context
import android.os.Build
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.v4.content.res.ResourcesCompat

import com.dalmenex.lima.R
import com.valrotor.core.model.LINode
import com.valrotor.core.model.LINodeStatus

class NodeStatusResources {
    companion object{
        @DrawableRes
        fun getIconForStatus(linodeStatus: LINodeStatus): Int {
            // An unlisted status yields 0, which is not a drawable id, so a caller has to treat 0
            // as no icon; TRANSFER_INTERRUPTED reuses the inaccessible icon.
            return when (linodeStatus.status) {
                "TRANSFER_IN_PROGRESS" -> R.drawable.ic_sync
                "ACCESSIBLE" -> com.dalmenex.lima.mobile.R.drawable.ic_accessible
                "INACCESSIBLE" -> R.drawable.ic_inaccessible
                "KEPT_OFFLINE" -> R.drawable.ic_offline
                "TRANSFER_INTERRUPTED" -> R.drawable.ic_inaccessible
                "ERROR" -> R.drawable.ic_error
                else -> 0
            }
        }

        @StringRes
        fun getStringForStatus(context: Context, node: LINode, linodeStatus: LINodeStatus): String? {
            // Every matched branch returns at once; an unlisted status, or a listed status with an
            // unlisted subStatus such as ERROR with any other subStatus, falls through this when
            // to the null at the end.
            when (linodeStatus.status) {
                "TRANSFER_IN_PROGRESS" ->
                    when (linodeStatus.subStatus) {
                        "DOWNLOADING_PARTIAL", "DOWNLOADING" ->
                            return if (linodeStatus.progress == 0) {
                                // A progress of exactly 0 means the download has not started, so
                                // it reads as queued.
                                context.getString(R.string.queue_for_download)
                            } else if (linodeStatus.progress > 0) {
                                if (!node.directory) {
                                    // Only files show a percentage, for example progress 42 is
                                    // formatted into percentage_pinned, while a directory with the
                                    // same progress gets the plain downloading text.
                                    context.getString(R.string.percentage_pinned, linodeStatus.progress)
                                } else {
                                    context.getString(R.string.downloading)
                                }
                            } else {
                                // A negative progress also falls back to the plain downloading
                                // text.
                                context.getString(R.string.downloading)
                            }
                        "UPLOADING" ->
                            return if (linodeStatus.progress > 0) {
                                // A positive progress is formatted into the upload text; 0 or a
                                // negative value reads as queued for upload.
                                context.getString(R.string.uploading_to_lima_progress, linodeStatus
                                        .progress)
                            } else {
                                context.getString(R.string.queue_for_upload)
                            }
                    }
                "INACCESSIBLE" ->
                    when (linodeStatus.subStatus) {
                        "ON_LIMA" -> return context.getString(R.string.on_lima_inacessible)
                        "ON_OTHER_DEVICE" ->
                            if (linodeStatus.deviceName != null) {
                                // The device name is inserted into the message; a null name
                                // switches to the unknown-device wording.
                                return context.getString(R.string.on_other_device_inacessible, linodeStatus.deviceName)
                            } else {
                                return context.getString(R.string.on_unknown_device_inacessible)
                            }
                    }
                "ACCESSIBLE" ->
                    when (linodeStatus.subStatus) {
                        "ON_LIMA" -> return context.getString(R.string.only_on_my_lima)
                        "ON_OTHER_DEVICE" ->
                            return if (linodeStatus.deviceName != null) {
                                // A null device name falls back to source_default instead of the
                                // available-via text.
                                context.getString(R.string.available_via, linodeStatus.deviceName)
                            } else {
                                context.getString(R.string.source_default)
                            }
                        "ON_CACHE" -> return context.getString(R.string.on_cache)
                        "IN_GALLERY" -> return context.getString(R.string.in_gallery)
                    }
                "TRANSFER_INTERRUPTED" ->
                    when (linodeStatus.subStatus) {
                        "DOWNLOADING", "DOWNLOADING_PARTIAL" ->
                            return if (linodeStatus.progress > 0) {
                                // A progress above 0 means part of the data had moved before the
                                // interruption, so it reads as paused; 0 or less reads as only
                                // requested.
                                context.getString(R.string.download_paused)
                            } else {
                                context.getString(R.string.download_requested)
                            }
                        "UPLOADING" ->
                            return if (linodeStatus.progress > 0) {
                                // Same rule as the interrupted download: positive progress is
                                // paused, otherwise requested.
                                context.getString(R.string.status_upload_paused)
                            } else {
                                context.getString(R.string.upload_requested)
                            }
                    }
                "ERROR" ->
                    when (linodeStatus.subStatus) {
                        "NOT_ENOUGH_SPACE_FOR_SYNC" ->
                            return context.getString(R.string.sync_error_no_space)
                        "NOT_AVAILABLE" ->
                            return context.getString(R.string.sync_error_not_available)
                        "SYNC" -> return context.getString(R.string.sync_error)
                        "SOURCE_NOT_IN_GALLERY" -> return context.getString(R.string.upload_file_corrupted)
                    }
                "KEPT_OFFLINE" -> return context.getString(R.string.kept_offline)
            }
            // Reached for an unlisted status or subStatus, including TRANSFER_IN_PROGRESS with a
            // subStatus other than the download or upload ones.
            return null
        }

        /**
         * Returns a resolved color int rather than a state list; both paths below yield a plain
         * Int, so the nullable return type never carries null here.
         */
        fun getColorStateList(context: Context, linodeStatus: LINodeStatus): Int? {
            val colorRes: Int =
                    when (linodeStatus.status) {
                        "TRANSFER_IN_PROGRESS" -> R.color.color_primary
                        "ACCESSIBLE" -> R.color.color_primary
                        "INACCESSIBLE" -> com.dalmenex.lima.mobile.R.color.text_secondary
                        "KEPT_OFFLINE" -> R.color.color_accent
                        "TRANSFER_INTERRUPTED" -> com.dalmenex.lima.mobile.R.color.text_secondary
                        "ERROR" -> R.color.lima_color_pink
                        else -> 0
                    }


            // Context.getColor(int) exists only from API 23 (M); older versions go through
            // ResourcesCompat with a null theme.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return context.getColor(colorRes)
            } else {
                return ResourcesCompat.getColor(context.resources, colorRes, null)
            }
        }
    }
}
