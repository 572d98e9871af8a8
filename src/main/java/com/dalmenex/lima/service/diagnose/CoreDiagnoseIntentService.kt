/*
 * Builds a diagnostic report on an IntentService worker thread, uploads it and announces the
 * outcome on the bus. startActionDiagnose queues the intent, and onHandleIntent passes only the
 * diagnose action to handleActionDiagnose. That method writes three text files into cacheDir, zips
 * them together with an optional core log, posts the archive through DiagnoseUploadService, and
 * then deletes the archive and the text files. The three collaborators must be set in onCreate
 * before any intent is handled. Success, upload failure and any exception each publish a different
 * DiagnosticEvent.
 */
package com.dalmenex.lima.service.diagnose

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.R
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.MakeZipHelper
import com.dalmenex.lima.utils.RxBus
import com.valrotor.core.preferences.PreferencesHelper
import com.valrotor.core.rpc.status.StatusDataSource
import com.valrotor.core.utils.AndroidDeviceUtils
import com.valrotor.core.utils.FileSystemUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.io.PrintWriter
import java.io.UnsupportedEncodingException
import java.util.UUID
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

class CoreDiagnoseIntentService : IntentService(TAG) {

    @Inject
    lateinit var statusDataSource: StatusDataSource

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var bus: Bus

    override fun onCreate() {
        super.onCreate()
        // The fields are filled straight from the application component, not by an injector. Each
        // !! throws if the application instance or its component is null, so the service cannot
        // start without them.
        statusDataSource = DefaultLimaApplication.instance?.appComponent!!.statusDataSource
        preferencesHelper = DefaultLimaApplication.instance?.appComponent!!.preferencesHelper
        bus = DefaultLimaApplication.instance?.appComponent!!.bus
    }

    /**
     * IntentService calls this once for each queued intent, one at a time and off the main thread,
     * which is what lets the blocking upload below run here. Null intents and other actions are
     * ignored.
     */
    override fun onHandleIntent(intent: Intent?) {
        if (intent != null) {
            val action = intent.action
            if (ACTION_DIAGNOSE == action) {
                handleActionDiagnose()
            }
        }
    }

    private fun handleActionDiagnose() {
        try {
            // A short id that is shared by the report JSON, the archive name and the success
            // event.
            val reportId = getReportId()
            Timber.v("Diagnose Report id %s", reportId)

            val username = preferencesHelper.login

            // These paths must match the names that generateReportArchive reads back from
            // cacheDir, because both sides build them from the same constants.
            val diagnoseFile = cacheDir.toString() + "/" + ARCHIVE_FILE_DIAGNOSE
            val deviceFile = cacheDir.toString() + "/" + ARCHIVE_FILE_DEVICE_LOG
            val reportFile = cacheDir.toString() + "/" + ARCHIVE_FILE_REPORT

            // Both status calls run before any file is written. If either throws, the catch
            // publishes the generate error and nothing is uploaded.
            val statusModel = statusDataSource.status()
            val diagnose = statusDataSource.diagnose()
            writeStringToFile(diagnoseFile, diagnose)

            val deviceInfo = AndroidDeviceUtils.getAllDevicesInfo(this)
            writeStringToFile(deviceFile, deviceInfo)

            // Example: on API level 30 the os_version field holds the string "30".
            val reportLog = generateReportFile(reportId,
                    username,
                    Build.VERSION.SDK_INT.toString(),
                    statusModel.coreVersion,
                    statusModel.coreCommit)

            writeStringToFile(reportFile, reportLog)

            // Runs only after all three writes, since the archive reads those files from disk.
            val pathArchive = generateReportArchive(this, reportId)
            // Send diagnose to server
            val diagUri = DiagnoseUploadService.uploadFile(pathArchive)

            // true means the server answered with a non-empty JSON object. On success the report
            // id is the event payload; on failure a message text is sent instead.
            if (diagUri) {
                // Generate for send success
                bus.publish(RxBus.DIAGNOSTIC_GENERATED, DiagnosticEvent(RxBus.DIAGNOSTIC_GENERATED, reportId))
            } else {
                // Generate for send failure
                bus.publish(RxBus.DIAGNOSTIC_ERROR_SERVER, DiagnosticEvent(RxBus.DIAGNOSTIC_ERROR_SERVER, "error when sending diagnose to server"))
            }

            // Cleanup runs whatever the upload result, and a failed delete is only logged. The
            // text files have fixed names and FileOutputStream truncates them, so leftovers are
            // overwritten on the next run.
            val archiveFile = File(pathArchive)
            // Delete diagnose zip file
            if (archiveFile.exists()) {
                val deleted = archiveFile.delete()
                if (deleted) {
                    Timber.v("Remove diagnose zip file")
                } else {
                    Timber.w("Remove diagnose zip file failed")
                }
            }

            val diagnoseJSONFile = File(diagnoseFile)
            // Delete diagnose file
            if (diagnoseJSONFile.exists()) {
                val deleted = diagnoseJSONFile.delete()
                if (deleted) {
                    Timber.v("Remove diagnose file")
                } else {
                    Timber.w("Remove diagnose file failed")
                }
            }

            val reportLogFile = File(reportFile)
            // Delete report file
            if (reportLogFile.exists()) {
                val deleted = reportLogFile.delete()
                if (deleted) {
                    Timber.v("Remove report file")
                } else {
                    Timber.w("Remove report file failed")
                }
            }

            // The device log is deleted last. Its contents came from AndroidDeviceUtils rather
            // than the status source.
            val deviceLogFile = File(deviceFile)
            // Delete deviceFile
            if (deviceLogFile.exists()) {
                val deleted = deviceLogFile.delete()
                if (deleted) {
                    Timber.v("Remove deviceFile")
                } else {
                    Timber.w("Remove deviceFile failed")
                }
            }

        } catch (e: Exception) {
            // Any exception in the steps above ends up here, and every step after the failing one,
            // including file deletion, is skipped.
            bus.publish(RxBus.DIAGNOSTIC_ERROR_GENERATE, DiagnosticEvent(RxBus.DIAGNOSTIC_ERROR_GENERATE, "error when generating core diagnose"))
        }

    }

    companion object {

        private val TAG = "CoreDiagnoseIntentService"

        private val ACTION_DIAGNOSE = "com.dalmenex.lima.service.action.DIAGNOSE"

        private val ARCHIVE_FILE_DIAGNOSE = "diagnose.json"
        private val ARCHIVE_FILE_DEVICE_LOG = "device.log"
        private val ARCHIVE_FILE_REPORT = "report.json"
        /**
         * core.log is read from FileSystemUtils' root path, not from cacheDir, and this service
         * never deletes it.
         */
        private val ARCHIVE_FILE_CORE_LOG = "core.log"

        /**
         * Keys of the report JSON built in generateReportFile.
         */
        private val REPORT_JSON_KEY_REPORT_ID = "report_id"
        private val REPORT_JSON_KEY_CREATED_AT = "created_at"
        private val REPORT_JSON_KEY_DEVICE_NAME = "device_name"
        private val REPORT_JSON_KEY_USERNAME = "username"
        private val REPORT_JSON_KEY_CLIENT = "client"
        private val REPORT_JSON_KEY_ANDROID_VERSION = "os_version"
        private val REPORT_JSON_KEY_CORE = "core"
        private val REPORT_JSON_KEY_CORE_COMMIT = "core_commit"

        /**
         * Entry point for callers. It returns at once, and the work happens later on the service's
         * worker thread.
         */
        fun startActionDiagnose(context: Context) {
            val intent = Intent(context, CoreDiagnoseIntentService::class.java)
            intent.action = ACTION_DIAGNOSE
            context.startService(intent)
        }

        /**
         * Only an unopenable path or an encoding error is caught and printed, so the caller
         * carries on with a missing or stale file. PrintWriter does not throw on write, and close
         * in finally flushes the buffered text to disk.
         */
        private fun writeStringToFile(filePath: String, diagnose: String) {
            var writer: PrintWriter? = null
            try {
                writer = PrintWriter(
                        OutputStreamWriter(
                                FileOutputStream(filePath),
                                "UTF-8"))
                writer.write(diagnose)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } finally {
                writer?.close()
            }
        }

        private fun generateReportArchive(context: Context, reportId: String): String {
            // The file name comes from a string resource formatted with the report id.
            val archivePath = context.cacheDir.toString() + "/" + context.getString(R.string.diagnostic_archive, reportId)
            Timber.v("Generate diagnose zip file at %s", archivePath)

            val zipFiles = MakeZipHelper(archivePath)
            zipFiles.addZipFile(context.cacheDir.toString() + "/" + ARCHIVE_FILE_DIAGNOSE, ARCHIVE_FILE_DIAGNOSE)
            zipFiles.addZipFile(context.cacheDir.toString() + "/" + ARCHIVE_FILE_DEVICE_LOG, ARCHIVE_FILE_DEVICE_LOG)
            zipFiles.addZipFile(context.cacheDir.toString() + "/" + ARCHIVE_FILE_REPORT, ARCHIVE_FILE_REPORT)

            // Add core logs
            val coreLogFile = File(FileSystemUtils.getRootPath(context) + "/" + ARCHIVE_FILE_CORE_LOG)
            // The other three files are added unconditionally; the core log is added only if it
            // exists.
            if (coreLogFile.exists()) {
                zipFiles.addZipFile(FileSystemUtils.getRootPath(context) + "/" + ARCHIVE_FILE_CORE_LOG, ARCHIVE_FILE_CORE_LOG)
            }

            // The zip is closed before the path is returned, ahead of the upload that reads it.
            zipFiles.closeZip()

            return archivePath
        }

        /**
         * For the nullable core fields, org.json's put with a null value removes the key, so a
         * null coreVersion or coreCommit leaves that field out of the report. created_at is in
         * epoch milliseconds.
         */
        private fun generateReportFile(reportId: String, username: String, androidVersion: String, coreVersion: String?, coreCommit: String?): String {
            val reportJSONLog = JSONObject()
            reportJSONLog.put(REPORT_JSON_KEY_REPORT_ID, reportId)
            reportJSONLog.put(REPORT_JSON_KEY_CREATED_AT, System.currentTimeMillis())
            reportJSONLog.put(REPORT_JSON_KEY_DEVICE_NAME, Build.DEVICE)
            reportJSONLog.put(REPORT_JSON_KEY_USERNAME, username)
            reportJSONLog.put(REPORT_JSON_KEY_CLIENT, "1.0")
            reportJSONLog.put(REPORT_JSON_KEY_ANDROID_VERSION, androidVersion)
            reportJSONLog.put(REPORT_JSON_KEY_CORE, coreVersion)
            reportJSONLog.put(REPORT_JSON_KEY_CORE_COMMIT, coreCommit)

            return reportJSONLog.toString()
        }

        private fun getReportId(): String {
            // Keeps the first dash-separated group of a random UUID, which is 8 hex characters;
            // for example, 1b4e28ba-2fa1-11d2-883f-0016d3cca427 gives 1b4e28ba. dropLastWhile only
            // trims empty trailing parts, and a UUID string has none.
            return UUID.randomUUID().toString().split("-".toRegex())
                    .dropLastWhile({ it.isEmpty() }).toTypedArray()[0]
        }
    }

}
