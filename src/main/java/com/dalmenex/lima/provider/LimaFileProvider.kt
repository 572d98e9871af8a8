package com.dalmenex.lima.provider

import android.content.Context
import android.content.Intent
import android.support.v4.content.FileProvider
import java.io.File

object LimaFileProvider {
    private const val FILE_PROVIDER_NAME = ".fileprovider"
    private const val MIME_TYPE_ALL = "*/*"

    /**
     * Returns null when the context or path is null or the file does not exist.
     * FileProvider.getUriForFile throws if the file lies outside the paths configured for that
     * authority.
     */
    fun openWithFile(context: Context?, path: String?, mimetype: String?): Intent? {

        var intent: Intent? = Intent(Intent.ACTION_VIEW)
        if (path == null || context == null) return null

        val fileReq = File(path)
        if (!fileReq.exists()) return null

        val contentUri = FileProvider.getUriForFile(
                context,
                getAuthFileProvider(context),
                fileReq
        )
        val mime = if (mimetype == null || mimetype.isEmpty()) MIME_TYPE_ALL else mimetype

        intent!!.setDataAndTypeAndNormalize(contentUri, mime)
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val packageManager = context.packageManager

        if (packageManager.queryIntentActivities(intent, 0).size > 0) {
            // FLAG_ACTIVITY_NEW_TASK lets the caller start the intent from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndTypeAndNormalize(contentUri, MIME_TYPE_ALL)
            intent.setDataAndTypeAndNormalize(contentUri, MIME_TYPE_ALL)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (packageManager.queryIntentActivities(intent, 0).size == 0) {
                return null
            }
        }

        return intent
    }

    private fun getAuthFileProvider(context: Context): String {
        return context.applicationContext.packageName + FILE_PROVIDER_NAME
    }

    /**
     * Unlike openWithFile, it does not check that the file exists, and the URI is passed only in
     * EXTRA_STREAM, with no data set.
     */
    fun shareFile(context: Context?, path: String?, mimetype: String?): Intent? {
        var intent: Intent? = Intent(Intent.ACTION_SEND)
        if (path == null || context == null) return null

        val fileReq = File(path)

        val contentUri = FileProvider.getUriForFile(
                context,
                getAuthFileProvider(context),
                fileReq
        )
        val mime = if (mimetype == null || mimetype.isEmpty()) MIME_TYPE_ALL else mimetype

        intent!!.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.setTypeAndNormalize(mime)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val packageManager = context.packageManager

        if (packageManager.queryIntentActivities(intent, 0).size > 0) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        } else {
            intent = Intent(Intent.ACTION_SEND)
            intent.type = MIME_TYPE_ALL
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            if (packageManager.queryIntentActivities(intent, 0).size == 0) {
                return null
            }
        }

        return intent
    }
}
