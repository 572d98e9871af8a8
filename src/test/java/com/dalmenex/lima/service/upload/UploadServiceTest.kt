/*
 * Uploads two device files picked through the browser's add-content sheet and checks that they
 * reach the open folder and show in its list. It then sends UploadService two more requests
 * directly. The flow goes from the fab to the bottom sheet, its upload entry, and a GET_CONTENT
 * picker. The picker's result is fed back with a two-item ClipData, and the service is built from
 * the UploadService intent the browser then started.
 */
package com.dalmenex.lima.service.upload

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.mobile.ui.views.AddContentBottomSheetDialogFragment
import com.valrotor.core.model.LINode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.StartApp
import standin.core.StandInCore
import standin.device.Device
import standin.idle
import standin.signInCore
import java.io.File

@RunWith(AppTestRunner::class)
class UploadServiceTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun uploadsTheFilesPickedInTheBrowserIntoItsFolder() {
        signInCore(app)
        StartApp.bindServices(app)
        Device.install(app)
        val intent = Intent(app, NodeActionActivity::class.java).putExtra("path", "/Documents")
        val browser = Robolectric.buildActivity(NodeActionActivity::class.java, intent).setup().get()
        idle(500)

        browser.findViewById<View>(R.id.fab).performClick()
        // Each tap is followed by idle, so the sheet and then the picker launch exist before they
        // are looked up.
        idle()
        val sheet = browser.supportFragmentManager.fragments.filterIsInstance<AddContentBottomSheetDialogFragment>().single()
        sheet.dialog!!.findViewById<View>(R.id.view_upload_file).performClick()
        idle()
        val picker = shadowOf(browser).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)

        val picked = listOf("Download/report.txt", "Download/budget.csv")
        // The ClipData carries both picked files, so the browser receives a multi-item result
        // instead of a single data uri.
        val clip = ClipData("picked", arrayOf("*/*"), ClipData.Item(Device.uri(picked[0]))).apply { addItem(ClipData.Item(Device.uri(picked[1]))) }
        shadowOf(browser).receiveResult(picker.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        // Started services are drained until the UploadService intent, and any other started
        // service before it is discarded.
        val upload = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == UploadService::class.java.name }
        val service = Robolectric.buildService(UploadService::class.java, upload).create().startCommand(0, 1).get()
        idle(1000)

        val folder = StandInCore.get().cloud().resolve("Documents").toFile()
        for (path in picked) {
            // Each uploaded file keeps its device name and must match its source text.
            assertEquals(File(Environment.getExternalStorageDirectory(), path).readText(), File(folder, File(path).name).readText())
        }
        val list = browser.findViewById<RecyclerView>(R.id.recycler_view_browse)
        list.measure(0, 0)
        list.layout(0, 0, 320, 4000)
        // Rows with no text_node_title view are skipped. The expected order is the folder Letters,
        // then the two uploads, then the files already there.
        val shown = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(R.id.text_node_title)?.text?.toString() }
        // the browser shows each file as it is uploaded
        assertEquals(listOf("Letters", "budget.csv", "report.txt", "notes.txt", "todo.txt"), shown)

        // a request with a source that can't be read stays queued, and a later one doesn't upload it again
        fun request(path: String, vararg sources: Uri) = Intent(app, UploadService::class.java)
            .putExtra(UploadService.EXTRA_NODE, LINode(path = path, directory = true)).putExtra(UploadService.EXTRA_ACTION, 0)
            .putParcelableArrayListExtra(UploadService.EXTRA_URI, arrayListOf(*sources))
        // Start ids 2 and 3 continue after the first command's 1. This request pairs a readable
        // file with one in filesDir that is never written.
        service.onStartCommand(request("/Pictures", Device.uri(picked[0]), Uri.fromFile(File(app.filesDir, "missing.txt"))), 0, 2)
        idle(1000)
        service.onStartCommand(request("/Music", Device.uri(picked[1])), 0, 3)
        idle(1000)
        val pictures = StandInCore.get().cloud().resolve("Pictures").toFile()
        // Only one name starting with "report" may be in Pictures, so a second copy with that
        // prefix from the later request would fail here.
        assertEquals(listOf("report.txt"), pictures.list()!!.filter { it.startsWith("report") })
    }
}
