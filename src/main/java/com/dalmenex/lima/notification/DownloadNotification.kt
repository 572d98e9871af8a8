/*
 * Builds the notifications for file downloads. create turns a list of download requests into an
 * ongoing, indeterminate progress notification and stores it in the inherited notification field
 * without posting it. finish posts a separate auto-cancelling notification for one completed
 * request, and cancel and cancelFinish remove notifications by ids derived from tag strings. On
 * Android O and later, both create and finish first get the shared channel from
 * createNotificationChannel, which registers it only once per process.
 */
package com.dalmenex.lima.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import com.dalmenex.lima.R
import com.dalmenex.lima.provider.LimaFileProvider
import com.dalmenex.lima.service.DownloadRequest
import com.valrotor.core.utils.BytesHelper

class DownloadNotification : BaseNotification() {

    fun create(context: Context, downloadRequestArrayList: ArrayList<DownloadRequest>) {
        val builder = NotificationCompat.Builder(context, "")

        val resources = context.resources

        val title: String?
        var summary: String?
        val channelId: String

        // Below Android O there are no channels, so the empty id is passed and ignored; the
        // builder's empty channel id from its constructor is overwritten either way.
        channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context).id
        } else {
            ""
        }

        // An empty list falls into the else branch, where the index 0 lookup throws, so callers
        // must pass at least one request.
        if (downloadRequestArrayList.size > 1) {
            summary = ""

            for (downRequest in downloadRequestArrayList) {
                summary += downRequest.node?.name + " \n"
            }

            // The count goes in as a string, so three requests give "3" to the format resource.
            title = resources.getString(R.string.download_multiple_notification_title, "" + downloadRequestArrayList.size)
        } else {
            title = downloadRequestArrayList[0].node?.name
            // The node's size must be non-null here, since the !! throws otherwise.
            summary = resources.getString(R.string.download_notification_subtitle,
                    BytesHelper.humanReadableByteCountWithMinForComma(downloadRequestArrayList[0].node!!.size, true, 1000))
        }

        with(builder) {
            setChannelId(channelId)
            setContentTitle(title)
            setContentText(summary)
            setSmallIcon(R.drawable.ic_file_download)
            priority = NotificationCompat.PRIORITY_DEFAULT
            setLocalOnly(true)
            setAutoCancel(false)
            setOngoing(true)
            // Max 100 and progress 0 with indeterminate set to true shows an animated bar rather
            // than a percentage.
            setProgress(100, 0, true)
        }

        notification = builder.build()
    }

    companion object {

        val NOTIFICATION_CHANNEL_NAME = "Lima Download Service"
        val NOTIFICATION_CHANNEL_ID = "lima_download_notification"
        val NOTIFICATION_TAG = "Download Pending"
        val NOTIFICATION_DOWNLOAD_TAG = "Download"
        private val NOTIFICATION_FINISH_TAG = "Download Finish"

        var init: Boolean = false
        var notificationChannel: NotificationChannel? = null

        @RequiresApi(api = Build.VERSION_CODES.O)
        private fun createNotificationChannel(context: Context): NotificationChannel {

            // The init flag caches the channel in the companion, so later calls return the same
            // object without asking the system again.
            if (!init) {
                notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)

                notificationChannel?.lightColor = Color.BLUE
                // Importance is raised on the object before it is registered below.
                notificationChannel?.importance = NotificationManager.IMPORTANCE_HIGH
                notificationChannel?.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE

                init = true

                val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                mNotificationManager.createNotificationChannel(notificationChannel)
            }

            return notificationChannel!!
        }

        fun finish(context: Context, downloadRequest: DownloadRequest) {
            var contentIntent: Intent? = null

            // Only OPEN_WITH and SHARE get a tap action; any other action leaves contentIntent
            // null, so the notification has no content intent.
            if (downloadRequest.downloadAction == DownloadRequest.DownloadAction.OPEN_WITH) {
                contentIntent = LimaFileProvider.openWithFile(context, downloadRequest.destination?.path, downloadRequest.node?.mimeType)
            } else if (downloadRequest.downloadAction == DownloadRequest.DownloadAction.SHARE) {
                contentIntent = LimaFileProvider.shareFile(context, downloadRequest.destination?.path, downloadRequest.node?.mimeType)
            }

            val title = context.resources.getString(R.string.download_notification_finish_title)

            val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) createNotificationChannel(context).id else ""
            val builder = NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_file_download)
                    .setContentTitle(title)
                    .setContentText(downloadRequest.node?.name)
                    .setLocalOnly(true)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setAutoCancel(true)

            // The request code and the notification id are both the hash of the finish tag plus
            // the node path, so a repeat finish for the same path replaces the earlier
            // notification, and FLAG_UPDATE_CURRENT refreshes the extras of the matching pending
            // intent.
            if (contentIntent != null) builder.setContentIntent(PendingIntent.getActivity(context, (NOTIFICATION_FINISH_TAG + downloadRequest.node?.path).hashCode(), contentIntent, PendingIntent.FLAG_UPDATE_CURRENT))

            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            mNotificationManager.notify((NOTIFICATION_FINISH_TAG + downloadRequest.node?.path).hashCode(), builder.build())
        }

        fun cancel(context: Context) {
            val mNotificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            // This removes only a notification posted under the hash of NOTIFICATION_TAG.
            mNotificationManager.cancel(NOTIFICATION_TAG.hashCode())
        }

        fun cancelFinish(context: Context, path: String) {
            val mNotificationManager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE) as NotificationManager
            // The id matches the one from finish only when path equals that request's node path.
            mNotificationManager.cancel((NOTIFICATION_FINISH_TAG + path).hashCode())
        }
    }
}
