/*
 * Tests the browse screen's node actions on /Documents: rename and delete with undo, adding a
 * folder, sharing a link, opening or sharing a downloaded copy, and the actions gated by debug
 * flags. browse must run first because it sets preferences, signs in and creates the activity the
 * other helpers read. sheet and action tap a row's more button and then a row of its sheet. answer
 * fills and confirms the latest AlertDialog. settles polls until the list or the repository
 * catches up.
 */
package com.dalmenex.lima.mobile.ui.browse

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.view.ActionMode
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.move.MoveActivity
import com.dalmenex.lima.service.DownloadService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.AppTestRunner
import standin.StartApp
import standin.idle
import standin.signInCore
import java.io.File

@RunWith(AppTestRunner::class)
class NodeActionsTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication
    private lateinit var activity: NodeActionActivity

    /** The browser as home opens it, on /Documents of the stand-in's cloud. */
    private fun browse(vararg flags: String) {
        // commit writes synchronously, so the flags are stored before the activity is created and
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(app).edit().apply { flags.forEach { putBoolean(it, true) } }.commit()
        signInCore(app)
        StartApp.bindServices(app)
        val intent = Intent(app, NodeActionActivity::class.java).putExtra("path", "/Documents")
        // setup takes the activity through create, start and resume, so its list is ready after
        // the idle.
        activity = Robolectric.buildActivity(NodeActionActivity::class.java, intent).setup().get()
        idle(500)
    }

    /**
     * The same layout trick as above gives every row a view, keyed by its title. getValue on the
     * result fails the test if no row shows the name.
     */
    private fun items(): Map<String, View> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_browse)
        list.measure(0, 0)
        list.layout(0, 0, 320, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { item ->
            item.findViewById<TextView?>(R.id.text_node_title)?.text?.toString()?.let { it to item }
        }.toMap()
    }

    /**
     * The repository's names are sorted and their nulls dropped, so they can be compared with a
     * sorted expected list.
     */
    private fun cloud(path: String = "/Documents") =
        app.appComponent!!.nodeRepository.getNodes(path).blockingFirst().mapNotNull { it.name }.sorted()

    /** Taps a row's "more" button: the node's detail sheet. */
    private fun sheet(name: String): Dialog {
        val more = items().getValue(name).findViewById<View>(R.id.image_more)
        // The more button must be visible, which covers the grid layout used later as well as the
        // list layout.
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        idle(300)
        // Returns the latest dialog, which is the sheet the click just opened.
        return ShadowDialog.getLatestDialog()
    }

    private fun action(name: String, row: Int) {
        sheet(name).findViewById<View>(row).performClick()
        idle(300)
    }

    /**
     * Searches depth first and returns the first EditText, because a dialog's field carries no id
     * the test can find.
     */
    private fun View.edit(): EditText? = this as? EditText
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).edit() } }

    private fun answer(text: String? = null) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // With no text the dialog is only confirmed, as delete's question needs.
        text?.let { dialog.window!!.decorView.edit()!!.setText(it) }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(500)
    }

    /**
     * The snackbar's layout is added as a child of the coordinator. The result is null when none
     * is shown or after it has been dismissed.
     */
    private fun snackbar(): View? = activity.findViewById<ViewGroup>(R.id.coordinator_layout_browse).let { c ->
        (0 until c.childCount).map { c.getChildAt(it) }.firstOrNull { it is Snackbar.SnackbarLayout }
    }

    private fun undo() {
        snackbar()!!.findViewById<View>(android.support.design.R.id.snackbar_action).performClick()
        idle(800)
    }

    /** Waits a while (the core works on other threads) for the expected value. */
    private fun <T> settles(expected: T, actual: () -> T) {
        // Polls up to 50 times, idling 100 ms between tries. If the value never matches, the final
        // assertEquals reports the last value seen.
        for (i in 1..50) if (actual() == expected) return else idle(100)
        assertEquals(expected, actual())
    }

    /** The intent offered through the chooser the app started, with the chooser's title. */
    private fun chosen(title: Int): Intent = (1..50).firstNotNullOf { idle(100); shadowOf(activity).nextStartedActivity }.let {
        // firstNotNullOf fails after 50 empty rounds. The chooser's title is checked before the
        // intent it wraps is returned.
        assertEquals(activity.getString(title), it.getCharSequenceExtra(Intent.EXTRA_TITLE))
        it.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun renamesWithUndoAndARenamedFolderStaysAFolder() {
        browse()
        action("notes.txt", R.id.rename)
        answer("memo.txt")
        // The repository and the list are both checked, because the rename has to reach each of
        // them.
        settles(listOf("Letters", "memo.txt", "todo.txt")) { cloud() }
        settles(setOf("Letters", "memo.txt", "todo.txt")) { items().keys }
        undo()
        settles(listOf("Letters", "notes.txt", "todo.txt")) { cloud() }
        settles(setOf("Letters", "notes.txt", "todo.txt")) { items().keys }

        action("Letters", R.id.rename)
        answer("Mail")
        settles(listOf("Mail", "notes.txt", "todo.txt")) { cloud() }
        // The renamed folder still opens and shows its content, hello.txt, which proves it stayed
        // a folder.
        items().getValue("Mail").performClick()
        idle(500)
        settles(setOf("hello.txt")) { items().keys }
    }

    @Test
    fun deletesAfterConfirmingUnlessUndone() {
        browse()
        action("todo.txt", R.id.delete)
        answer()
        settles(setOf("Letters", "notes.txt")) { items().keys }
        undo()
        settles(setOf("Letters", "notes.txt", "todo.txt")) { items().keys }
        settles(listOf("Letters", "notes.txt", "todo.txt")) { cloud() }

        action("Letters", R.id.delete)
        answer()
        // While the snackbar shows, the delete can still be undone. It is confirmed only after the
        // snackbar times out.
        idle(3500) // the snackbar times out: the delete is confirmed
        assertNull(snackbar())
        settles(listOf("notes.txt", "todo.txt")) { cloud() }
        settles(setOf("notes.txt", "todo.txt")) { items().keys }
    }

    @Test
    fun addsAFolderAndSharesALink() {
        browse()
        activity.findViewById<View>(R.id.fab).performClick()
        idle(300)
        // The fab opens a dialog whose add-folder view opens the name dialog that answer fills.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.view_add_folder).performClick()
        idle(300)
        answer("Drafts")
        settles(listOf("Drafts", "Letters", "notes.txt", "todo.txt")) { cloud() }
        assertTrue("Drafts" in items())

        action("todo.txt", R.id.share_link)
        val send = chosen(R.string.share_link)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("http://localhost:60103/fs/Documents/todo.txt", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun opensWithAndSharesADownloadedCopyThroughTheFileProvider() {
        browse()
        // Registers an activity that takes VIEW and SEND for any type, so the app finds something
        // to offer through the chooser.
        StartApp.installViewer(app)
        activity.onOptionsItemSelected(RoboMenuItem(R.id.switch_list_grid)) // the grid's cells have the button too
        idle(500)

        // The same flow runs twice. open_with carries the uri as the intent's data, and share
        // carries it as EXTRA_STREAM.
        for ((row, title) in listOf(R.id.open_with to R.string.open_with, R.id.share to R.string.share)) {
            action("notes.txt", row)
            // Takes started services until a DownloadService appears. Any other services started
            // before it are consumed and skipped.
            val download = generateSequence { shadowOf(app).nextStartedService }.first { it.component!!.className == DownloadService::class.java.name }
            // The test runs the download's start command itself, as the system would.
            Robolectric.buildService(DownloadService::class.java, download).create().startCommand(0, 1)
            val offered = chosen(title)
            val uri = if (row == R.id.open_with) offered.data!! else offered.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals("content://com.sylemex.shadow.fileprovider/temporary/notes.txt", uri.toString())
            // The cached copy must match the seed file's content byte for byte as text.
            assertEquals(File(System.getProperty("core.standin.home"), "seed/Documents/notes.txt").readText(),
                File(app.cacheDir, "temporary/notes.txt").readText())
        }
    }

    @Test
    fun keepOfflineAndMultiSelectFollowTheirDebugFlags() {
        browse()
        // With the flags off, the keep-offline row is hidden. The sheet is dismissed so that later
        // lookups of the latest dialog find new ones.
        sheet("notes.txt").apply { assertEquals(View.GONE, findViewById<View>(R.id.keep_offline).visibility) }.dismiss()
        items().getValue("todo.txt").performLongClick()
        idle(300)
        // With multi-select off, a long press opens no action mode bar.
        assertNull(actionBar())

        // switched on as the debug screen would
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putBoolean("debug_pin", true).putBoolean("debug_multiselect", true).commit()
        action("notes.txt", R.id.keep_offline)
        idle(500)
        settles(setOf("notes.txt")) { pinned() }
        // the move picker, opened and left, has its own browser list: this one keeps its activity
        action("notes.txt", R.id.move)
        // The move picker is built from the intent the app started and is left with back, while
        // this activity stays in place.
        Robolectric.buildActivity(MoveActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().onBackPressed()
        items().getValue("todo.txt").performLongClick()
        idle(300)
        assertEquals(View.VISIBLE, actionBar()!!.visibility)
        // The action mode is read from the fragment's private field so its menu item can act on
        // the current selection.
        val browser = activity.supportFragmentManager.fragments.filterIsInstance<BrowseFragment>().first()
        (BrowseFragment::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(browser) as ActionMode)
            .menu.performIdentifierAction(R.id.menu_item_switch_offline, 0)
        idle(500)
        settles(setOf("notes.txt", "todo.txt")) { pinned() }
    }

    /**
     * The action mode's bar, or null while no action mode has made one.
     */
    private fun actionBar() = activity.findViewById<View?>(android.support.v7.appcompat.R.id.action_mode_bar)

    /**
     * The names kept offline, read from the repository rather than from the screen.
     */
    private fun pinned() = app.appComponent!!.nodeRepository.getNodes("/Documents").blockingFirst()
        .filter { it.keptOffline }.mapNotNull { it.name }.toSet()
}
