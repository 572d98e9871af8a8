/*
 * Drives NodeActionActivity on /Pictures and reads the titles of the rows it shows. The test signs
 * in, binds the services, and adds a Holidays folder holding one file through the repository
 * before the activity opens. It then checks the listing after opening the subfolder, going back, a
 * refresh that follows a new file, and the switch between list and grid layouts.
 */
package com.dalmenex.lima.mobile.ui.browse

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.valrotor.core.model.LINode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.fakes.RoboMenuItem
import standin.AppTestRunner
import standin.idle
import standin.signInCore
import standin.StartApp

@RunWith(AppTestRunner::class)
class NodeActionActivityTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    /**
     * A RecyclerView creates its child rows only once it is measured and laid out, so the list is
     * given a 320 by 4000 box that holds every row at once. Each row is keyed by its title text,
     * and rows without a title view are dropped.
     */
    private fun NodeActionActivity.items(): Map<String, android.view.View> {
        val list = findViewById<RecyclerView>(R.id.recycler_view_browse)
        list.measure(0, 0)
        list.layout(0, 0, 320, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }.mapNotNull { item ->
            item.findViewById<TextView?>(R.id.text_node_title)?.text?.toString()?.let { it to item }
        }.toMap()
    }

    /**
     * toMap keeps insertion order, so the names come out in the order the rows are laid out.
     */
    private fun NodeActionActivity.shownNames() = items().keys.toList()

    @Test
    fun listsTheFolderOpensASubFolderGoesBackRefreshesAndSwitchesLayout() {
        signInCore(app)
        StartApp.bindServices(app)
        val repository = app.appComponent!!.nodeRepository
        // blockingFirst waits for each creation to finish, so the folder and its file exist before
        // the activity's first listing.
        repository.create(LINode(name = "Holidays", path = "/Pictures/Holidays", parent = "/Pictures", directory = true)).blockingFirst()
        repository.create(LINode(name = "beach.png", path = "/Pictures/Holidays/beach.png", parent = "/Pictures/Holidays"),
            "png".byteInputStream()).blockingFirst()

        val intent = Intent(app, NodeActionActivity::class.java).putExtra("path", "/Pictures")
        val activity = Robolectric.buildActivity(NodeActionActivity::class.java, intent).setup().get()
        idle(500)
        assertEquals(listOf("Holidays", "captions.txt", "river.png", "sunset.png"), activity.shownNames())

        // Clicking the Holidays row opens that folder in the same activity, whose list then holds
        // only beach.png.
        activity.items().getValue("Holidays").performClick()
        idle(500)
        assertEquals(listOf("beach.png"), activity.shownNames())

        // Back returns to /Pictures with its earlier listing.
        activity.onBackPressed()
        idle(500)
        assertEquals(listOf("Holidays", "captions.txt", "river.png", "sunset.png"), activity.shownNames())

        // The file is added only through the repository. The next assertion checks that the
        // refresh brings it into the list.
        repository.create(LINode(name = "moon.png", path = "/Pictures/moon.png", parent = "/Pictures"), "png".byteInputStream()).blockingFirst()
        val refresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout_browse)
        // the user's pull reaches the layout's listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(500)
        assertEquals(listOf("Holidays", "captions.txt", "moon.png", "river.png", "sunset.png"), activity.shownNames())

        // The adapter is read anew at each call rather than held. This way the checks after the
        // switch see whichever adapter the list holds then.
        val adapter = { activity.findViewById<RecyclerView>(R.id.recycler_view_browse).adapter as BrowseGridAdapter }
        val gridMode = adapter().gridMode
        // The option item goes straight to onOptionsItemSelected, without any menu being shown.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.switch_list_grid))
        idle(500)
        assertEquals(!gridMode, adapter().gridMode)
        // The adapter's models are checked instead of the rows, so the names are verified without
        // laying the list out again in the new mode.
        assertEquals(listOf("Holidays", "captions.txt", "moon.png", "river.png", "sunset.png"), adapter().browseViewModels.map { it.node.name })
    }
}
