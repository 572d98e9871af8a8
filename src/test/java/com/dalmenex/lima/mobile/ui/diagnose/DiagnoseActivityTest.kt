/*
 * Robolectric tests of the diagnose screen: each opens the screen, taps Send and then runs by hand
 * the diagnose service the tap asked for, since Robolectric only records started services. One
 * test signs in first and checks the files the report server got under the id the screen shows;
 * the other leaves the core signed out and expects the error text.
 */
package com.dalmenex.lima.mobile.ui.diagnose

import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.service.diagnose.CoreDiagnoseIntentService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import standin.AppTestRunner
import standin.idle
import standin.report.ReportServer
import standin.signInCore

@RunWith(AppTestRunner::class)
class DiagnoseActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    /** Send, as the user taps it, and the diagnose service the screen starts. */
    private fun send(): DiagnoseActivity {
        val activity = Robolectric.buildActivity(DiagnoseActivity::class.java).setup().get()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.diagnose_send))
        // Drains the recorded service starts until one names CoreDiagnoseIntentService; a null
        // ends the sequence, so first throws if no such start was recorded.
        val service = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == CoreDiagnoseIntentService::class.java.name }
        // Runs the service on the recorded intent, with start flags 0 and start id 1.
        Robolectric.buildService(CoreDiagnoseIntentService::class.java, service).create().startCommand(0, 1)
        idle(3000)
        return activity
    }

    @Test
    fun postsTheZippedReportToTheReportServerAndShowsTheReportId() {
        val server = ReportServer.start()
        signInCore(app)
        val reportId = send().findViewById<TextView>(R.id.diagnose_send_report_id).text.toString()
        // The server's map is keyed by report id; its value lists the received file names in this
        // order.
        assertEquals(listOf("diagnose.json", "device.log", "report.json"), server.reports()[reportId])
    }

    @Test
    fun showsTheErrorWhenTheCoreCannotMakeTheReport() {
        val activity = send()
        assertEquals(app.getString(R.string.diagnostic_error), activity.findViewById<TextView>(R.id.diagnose_progress_text).text.toString())
    }
}
