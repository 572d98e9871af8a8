/*
 * Starts DownloadService for a seeded node with the OPEN_WITH action. It checks that the file
 * lands in the cache's temporary folder with the seed file's content, and that one DownloadEvent
 * points at that file. The bus subscription is made before the service starts, so no event is
 * missed.
 */
package com.dalmenex.lima.service

import android.content.Intent
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.service.download.DownloadEvent
import com.dalmenex.lima.service.DownloadRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import standin.AppTestRunner
import standin.idle
import standin.signInCore
import java.io.File

@RunWith(AppTestRunner::class)
class DownloadServiceTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun downloadsTheNodeIntoTheTemporaryCacheAndPublishesIt() {
        signInCore(app)
        val node = app.appComponent!!.nodeRepository.getNode("/Documents/notes.txt").blockingFirst()
        val events = mutableListOf<DownloadEvent>()
        app.appComponent!!.bus.subscribe(11, this) { events += it as DownloadEvent }

        val intent = Intent(app, DownloadService::class.java)
            .putExtra(DownloadService.EXTRA_NODE, node)
            .putExtra(DownloadService.EXTRA_ACTION, DownloadRequest.DownloadAction.OPEN_WITH.ordinal)
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        idle(1000)

        val file = File(app.cacheDir, "temporary/notes.txt")
        assertEquals(File(System.getProperty("core.standin.home"), "seed/Documents/notes.txt").readText(), file.readText())
        // Exactly one event is expected, and its uri path must be the cached file.
        assertEquals(listOf(file), events.map { File(it.uri.path!!) })
    }
}
