/*
 * Runs an initial media import slowly enough to catch it part way through, then opens the upload
 * statistics screen from the browser's menu and reads what it shows. The import is started through
 * MediaUploadService from its queued start intent. The test then polls the cloud's upload folder
 * until some file there has bytes. The statistics screen is checked for the remaining file count
 * and byte total, each file's progress row, and the pause reason as the battery and network
 * change.
 */
package com.dalmenex.lima.mobile.ui.upload

import android.Manifest
import android.content.Intent
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.service.MediaUploadService
import com.valrotor.core.utils.BytesHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.AppTestRunner
import standin.StartApp
import standin.core.StandInCore
import standin.device.Device
import standin.idle
import standin.signInCore
import java.io.File

@RunWith(AppTestRunner::class)
class UploadStatsActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun showsTheImportUnderWayAndWhyItPauses() {
        // a 1 KB block every 20 s: the import stays after its first block while the screen is read
        System.setProperty("core.standin.upload.rate", "50")
        // The property is cleared in finally, so later tests in the same JVM do not run with the
        // slowed upload.
        try {
            signInCore(app)
            StartApp.bindServices(app)
            Device.install(app)
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
            MediaUploadService.startActionInitialUpload(app)
            Robolectric.buildService(MediaUploadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            val uploads = StandInCore.get().cloud().resolve("Pictures/" + app.getString(R.string.mobile_upload_folder_name)).toFile()
            // Runs up to 100 rounds and idles 100 in a round only while no uploaded file has any
            // bytes. Once one does, the remaining rounds do nothing.
            repeat(100) { if (uploads.listFiles().orEmpty().none { it.length() > 0 }) idle(100) }

            val browser = Robolectric.buildActivity(NodeActionActivity::class.java, Intent(app, NodeActionActivity::class.java)).setup().get()
            browser.onOptionsItemSelected(RoboMenuItem(R.id.upload))
            val stats = Robolectric.buildActivity(UploadStatsActivity::class.java, shadowOf(browser).nextStartedActivity).setup().get()
            idle(1500)
            // Gives null for a view that is not VISIBLE, so a hidden pause banner compares equal
            // to null instead of to leftover text.
            fun text(id: Int) = stats.findViewById<TextView>(id).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

            // two pictures to send, less the block sent
            val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera")
            assertEquals("2", text(R.id.upload_stats_file_number))
            // The expected total is every camera file's length minus the one 1024-byte block
            // already sent. For example, files of 3000 and 5000 bytes give 8000 − 1024 = 6976
            // bytes, formatted by BytesHelper.
            assertEquals(BytesHelper.humanReadableByteCount(camera.listFiles()!!.sumOf { it.length() } - 1024), text(R.id.upload_stats_size))
            val list = stats.findViewById<RecyclerView>(R.id.list)
            // The RecyclerView has no real window here, so it is measured and laid out by hand to
            // make it create its row views.
            list.measure(0, 0)
            list.layout(0, 0, 320, 2000)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }.map {
                it.findViewById<TextView>(R.id.file_name).text.toString() to it.findViewById<ProgressBar>(R.id.upload_progress).progress
            }
            // The first row must be the partly sent file, with its progress being the sent block
            // as a whole percentage of its size: 1024 × 100 / 4096 = 25. The second row must be at
            // 0. Names are compared as a set because only the order of the progress values is
            // asserted.
            assertEquals(listOf((1024 * 100 / File(camera, rows[0].first).length()).toInt(), 0), rows.map { it.second })
            assertEquals(setOf("IMG_0001.png", "IMG_0002.png"), rows.map { it.first }.toSet())
            assertEquals(null, text(R.id.upload_stats_paused))

            // At 10 with no plug, the screen must show the low-battery pause.
            Device.battery(app, 10, 0)
            idle(1500)
            assertEquals(app.getString(R.string.upload_paused_low_battery), text(R.id.upload_stats_paused))
            // a charged battery needs no charger
            Device.battery(app, 80, 0)
            idle(1500)
            assertEquals(null, text(R.id.upload_stats_paused))

            // The network is cut while the battery is charged and plugged in, so a missing network
            // is the only pause reason left to show.
            Device.battery(app, 80, BatteryManager.BATTERY_PLUGGED_USB)
            shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            idle(1500)
            assertEquals(app.getString(R.string.upload_paused_network_off), text(R.id.upload_stats_paused))
        } finally {
            System.clearProperty("core.standin.upload.rate")
        }
    }
}
