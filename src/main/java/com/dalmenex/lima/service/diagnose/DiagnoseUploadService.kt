/*
 * Sends a diagnostic zip to a fixed report endpoint as a multipart form and reports whether the
 * reply looks like success. uploadFile builds the form, runs the request synchronously and returns
 * false on network or JSON failures, so it has to be called off the main thread.
 */
package com.dalmenex.lima.service.diagnose

import com.valrotor.core.utils.PathUtils
import java.io.File
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

object DiagnoseUploadService {

    private val ANDROID_PLATFORM_ARGS = "android"
    private val ARGS_KEY_PLATFORM = "platform"
    private val ARGS_KEY_FILE = "report"
    val REPORT_DIAGNOSTIC_URL = "https://reports.example"

    /**
     * The form holds a platform field plus the file under the report key, named by PathUtils from
     * its path and typed as a zip.
     */
    fun uploadFile(file: String): Boolean {
        val body = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(ARGS_KEY_PLATFORM, ANDROID_PLATFORM_ARGS)
                .addFormDataPart(ARGS_KEY_FILE, PathUtils.nameWithExtensionFromPath(file)
                        , RequestBody.create(MediaType.parse("application/zip"), File(file)))
                .build()

        val request = Request.Builder()
                .url(REPORT_DIAGNOSTIC_URL)
                .post(body)
                .build()

        val client = OkHttpClient()
        try {
            val response = client.newCall(request).execute()
            val jsonResponse = JSONObject(response?.body()?.string())
            // Any non-empty JSON object counts as success, whatever the HTTP status. An empty body
            // fails JSONObject parsing, and the method returns false.
            return jsonResponse.length() > 0
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return false
    }
}
