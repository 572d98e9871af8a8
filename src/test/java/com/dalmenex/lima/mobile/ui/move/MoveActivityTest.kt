/*
 * Robolectric test of the move-to-folder screen with a signed-in core. It starts the screen with
 * two nodes of /Documents and that folder as the start, walks into a subfolder and back, makes a
 * new folder through the add dialog, enters it and chooses it. The result intent and the
 * repository are then checked: the chosen folder, the same node list, and both files now under the
 * new folder.
 */
package com.dalmenex.lima.mobile.ui.move

import android.app.Activity
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.valrotor.core.model.LINode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import standin.AppTestRunner
import standin.idle
import standin.signInCore

@RunWith(AppTestRunner::class)
class MoveActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication
    /**
     * A getter, so the component is read on each use rather than once when the test object is
     * made.
     */
    private val repository get() = app.appComponent!!.nodeRepository

    /**
     * Sorted names of a folder's children, with unnamed nodes dropped, so the asserts don't depend
     * on the repository's order.
     */
    private fun names(path: String) = repository.getNodes(path).blockingFirst().mapNotNull { it.name }.sorted()

    private fun MoveActivity.open(name: String) {
        val list = findViewById<RecyclerView>(R.id.recycler_view_browse)
        // Measure and layout make the list bind its rows; only rows that fit in 320 by 4000 px
        // become children, and first throws if the name isn't among them.
        list.measure(0, 0)
        list.layout(0, 0, 320, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView?>(R.id.text_node_title)?.text == name }.performClick()
        idle(500)
    }

    @Test
    fun picksAFolderMadeThereReturnsItAndMovesBothNodesIntoIt() {
        signInCore(app)
        // An ArrayList because putParcelableArrayListExtra takes that type; the same list is
        // compared with the returned one at the end.
        val nodes = ArrayList(repository.getNodes("/Documents").blockingFirst().filter { it.name in setOf("notes.txt", "todo.txt") })
        val intent = Intent(app, MoveActivity::class.java)
            .putParcelableArrayListExtra(MoveActivity.EXTRA_NODE_LIST, nodes)
            .putExtra(MoveActivity.EXTRA_STARTING_FOLDER, repository.getNode("/Documents").blockingFirst())
        val activity = Robolectric.buildActivity(MoveActivity::class.java, intent).setup().get()
        idle(500)
        val choose = activity.findViewById<View>(R.id.button_choose_folder)

        // into a folder and up again: the nodes' own folder can't be picked
        activity.open("Letters")
        assertEquals("Letters", activity.supportActionBar!!.subtitle)
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        idle(500)
        // Back at /Documents, the folder the nodes are already in, choose stays disabled.
        assertFalse(choose.isEnabled)

        activity.findViewById<View>(R.id.image_add_folder).performClick()
        idle(300)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<FrameLayout>(R.id.custom)!!.getChildAt(0) as EditText).setText("Archive")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(500)
        activity.open("Archive")
        assertTrue(choose.isEnabled)
        choose.performClick()
        (1..50).first { idle(100); activity.isFinishing }

        // The poll above gives the finish up to 50 rounds of idle(100) and throws if the screen
        // never finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("/Documents/Archive", result.getParcelableExtra<LINode>(MoveActivity.EXTRA_RETURN_CHOSEN_FOLDER)!!.path)
        assertEquals(nodes, result.getParcelableArrayListExtra<LINode>(MoveActivity.EXTRA_RETURN_NODE_LIST))
        assertEquals(listOf("notes.txt", "todo.txt"), names("/Documents/Archive"))
        assertEquals(listOf("Archive", "Letters"), names("/Documents"))
    }
}
