/*
 * Checks the media import from the device's camera folder into the cloud's upload folder, and how
 * the preferences-backed upload queue returns entries. The import test turns on the auto-upload
 * flags and starts the initial-upload service from its queued intent. It compares the imported
 * files with the camera files byte for byte, then replays the service intents the core queued
 * after each import so that every picture gets its thumbnail.
 */
package com.dalmenex.lima.service

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.preference.PreferenceManager
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.upload.PreferencesMetadataUploadQueue
import com.dalmenex.lima.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.core.StandInCore
import standin.device.Device
import standin.idle
import standin.signInCore
import com.valrotor.core.utils.PathUtils
import java.io.File

@RunWith(AppTestRunner::class)
class MediaUploadServiceTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun importsTheDevicesPicturesIntoTheUploadFolder() {
        signInCore(app) // the core's first sync sets first_sync
        Device.install(app)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // commit writes synchronously, so the service started next reads both flags as true.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("autoupload", true).putBoolean("autoupload_data_usage", true).commit()

        MediaUploadService.startActionInitialUpload(app)
        Robolectric.buildService(MediaUploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val folder = StandInCore.get().cloud().resolve("Pictures/" + app.getString(R.string.mobile_upload_folder_name)).toFile()
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
        val pictures = camera.list()!!.sorted()
        // the core tells the service of each picture it imported
        val imported = mutableListOf<Intent>()
        // Each round takes at most one queued started service, idling 100 first only while fewer
        // intents than pictures have been collected.
        repeat(100) {
            if (imported.size < pictures.size) idle(100)
            shadowOf(app).nextStartedService?.let { imported += it }
        }

        assertEquals(pictures, folder.list()!!.sorted())
        for (name in pictures) assertEquals(File(camera, name).readBytes().toList(), File(folder, name).readBytes().toList())
        // each gets its thumbnail beside the imported node's metadata
        val service = Robolectric.buildService(MediaUploadService::class.java).create()
        // A fresh service instance replays each collected intent. Start ids begin at 2 because the
        // first command used 1.
        imported.forEachIndexed { i, it -> service.withIntent(it).startCommand(0, i + 2) }
        idle(2000)
        for (name in pictures) {
            val node = app.appComponent!!.nodeRepository.getNode("/Pictures/${folder.name}/$name").blockingFirst()
            // The thumbnail path comes from PathUtils for the node read back, and the file there
            // must have content.
            assertEquals(true, File(StandInCore.get().cloud().toFile(), PathUtils.getThumbnailPath(node)).length() > 0)
        }
    }

    @Test
    fun aWaitingPictureWithoutItsImportPathIsStillRead() {
        val queue = PreferencesMetadataUploadQueue(PreferenceManager.getDefaultSharedPreferences(app))
        queue.add("/sdcard/DCIM/a.jpg", "")
        queue.add("/sdcard/DCIM/b.jpg", "/Pictures/b.jpg")
        // An entry added with an empty import path must come back as "" instead of being dropped.
        assertEquals(mapOf("/sdcard/DCIM/a.jpg" to "", "/sdcard/DCIM/b.jpg" to "/Pictures/b.jpg"), queue.get())
    }
}
