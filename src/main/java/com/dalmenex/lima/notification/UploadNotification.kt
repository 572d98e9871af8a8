/*
 * Posts upload notifications (pending, finished and error), each built from a list of upload
 * requests. Request sources become display names through getPathsFromRequests, and those names
 * decide the title and text. The pending and finished kinds each reuse a fixed id taken from a
 * tag's hashCode, so a later call replaces the earlier notification of that kind. Every builder
 * gets its channel id from channel(), which registers one shared channel per process on Android O
 * and later.
 */
package com.dalmenex.lima.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import com.dalmenex.lima.R
import com.dalmenex.lima.service.upload.UploadRequest
import com.dalmenex.lima.utils.UriUtils
import com.valrotor.core.utils.PathUtils

class UploadNotification : BaseNotification() {

    /**
     * Builds and posts the pending notification and keeps it in the inherited notification field.
     * The requests must yield at least one source, because the single-name branch reads paths[0].
     */
    fun create(context: Context, requests: List<UploadRequest>) {
        val title: String
        var content = ""
        val channel = channel(context)
        val paths = getPathsFromRequests(context, requests)

        // Example: names a.txt and b.png give a title formatted with count 2 and content
        // "a.txt\nb.png\n", one name per line with a trailing newline; with one name the title
        // carries it and content stays empty.
        if (paths.size > 1) {
            title = context.getString(R.string.add_to_lima_notification_pending_title_multiple, paths.size)

            for (path in paths) {
                content += PathUtils.nameWithExtensionFromPath(path) + "\n"
            }
        } else {
            title = context.getString(
                    R.string.add_to_lima_notification_pending_title,
                    PathUtils.nameWithExtensionFromPath(paths[0])
            )
        }

        val builder = NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_file_upload)
                .setContentTitle(title)
                .setSubText(content)
                .setContentText(content)
                .setPriority(Notification.PRIORITY_LOW)
                .setAutoCancel(true)

        notification = builder.build()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The id is the same on every call, so posting again replaces the current pending
        // notification and cancel() removes it.
        manager.notify(NOTIFICATION_UPLOAD_TAG.hashCode(), notification)
    }

    companion object {
        val NOTIFICATION_UPLOAD_TAG = "Upload"
        private val NOTIFICATION_UPLOAD_FINISH_TAG = "Upload Finish"
        private val NOTIFICATION_UPLOAD_ERROR = "Upload"
        var notificationChannel: NotificationChannel? = null
        val NOTIFICATION_CHANNEL_ID = "lima_upload_notification"
        val NOTIFICATION_CHANNEL_NAME = "Lima Upload Service"
        var init = false

        /**
         * Follows create's path with the finished strings and check icon; for one file the name
         * becomes the title and the fixed finished text the content. Its id differs from the
         * pending id, so posting it leaves the pending notification in place.
         */
        fun finish(context: Context, requests: List<UploadRequest>) {
            val title: String
            var content = ""

            val paths = getPathsFromRequests(context, requests)

            if (paths.size > 1) {
                title = context.getString(R.string.add_to_lima_notification_finished_title_multiple, paths.size)

                for (path in paths) {
                    content += PathUtils.nameWithExtensionFromPath(path) + "\n"
                }
            } else {
                title = PathUtils.nameWithExtensionFromPath(paths[0])
                content = context.getString(R.string.add_to_lima_notification_finished_title)
            }

            val builder = NotificationCompat.Builder(context, channel(context))
                    .setSmallIcon(R.drawable.ic_check)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSubText(content)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setAutoCancel(true)

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(NOTIFICATION_UPLOAD_FINISH_TAG.hashCode(), builder.build())
        }

        fun cancel(context: Context) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(NOTIFICATION_UPLOAD_TAG.hashCode())
        }

        /**
         * The request list only feeds the id: its hashCode is appended to the tag and the result
         * hashed again, so a list hash of 42 gives "Upload42".hashCode(), and lists with different
         * hashes get separate error notifications.
         */
        fun error(context: Context, uploadRequestArrayList: List<UploadRequest>) {
            val title: String = context.getString(R.string.add_to_lima_notification_error_title)

            val builder = NotificationCompat.Builder(context, channel(context))
                    .setSmallIcon(R.drawable.ic_close_dark)
                    .setContentTitle(title)
                    .setPriority(Notification.PRIORITY_LOW)
                    .setAutoCancel(true)

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify((NOTIFICATION_UPLOAD_ERROR + uploadRequestArrayList.hashCode()).hashCode(), builder.build())
        }

        /**
         * Below Android O no channel is registered.
         */
        private fun channel(context: Context) =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel(context).id else ""

        @RequiresApi(api = Build.VERSION_CODES.O)
        private fun createNotificationChannel(context: Context): NotificationChannel {
            // The init flag makes registration happen once per process, and later calls return the
            // stored channel.
            if (!init) {
                notificationChannel = NotificationChannel(
                        NOTIFICATION_CHANNEL_ID,
                        NOTIFICATION_CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT
                )

                notificationChannel?.setLightColor(Color.BLUE)
                // Importance is raised after construction but before registration, so the channel
                // is registered as high importance.
                notificationChannel?.importance = NotificationManager.IMPORTANCE_HIGH
                notificationChannel?.lockscreenVisibility = Notification.VISIBILITY_PRIVATE

                val service = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                service.createNotificationChannel(notificationChannel)
                init = true
            }

            return notificationChannel!!
        }

        /**
         * Flattens every request's sources, in order, into one list of names from UriUtils and
         * keeps duplicates: requests with two and three sources give five entries. Each request's
         * sources must be non-null, or the !! throws.
         */
        private fun getPathsFromRequests(context: Context, requests: List<UploadRequest>): ArrayList<String> {
            val paths = ArrayList<String>()
            val uris = ArrayList<Uri>()

            for (request in requests) {
                uris.addAll(request.sources!!)
            }

            for (uri in uris) {
                paths.add(UriUtils.getFileName(context, uri))
            }

            return paths
        }
    }
}
