/*
 * Signs in from the launcher, opens home, taps the Games tile and builds GamesActivity from the
 * intent home started, then checks the library's cards, the hide and show-hidden flow, the
 * running-game row, the television rows and game launches. Helpers find cards by title, pick
 * long-press menu entries and build GameLaunchActivity from whatever the library starts next.
 * Results are checked both on screen and in the signed-in user's games node of the Firebase
 * database. Work lands asynchronously, so every check goes through await, which idles the main
 * looper until a condition yields a value. System properties named games.standin.* steer
 * GamesStandIn and are cleared after each test.
 */
package com.sylemex.shadow.games.ui.home

import android.app.Activity
import android.app.UiModeManager
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.support.v17.leanback.widget.ImageCardView
import android.support.v7.app.AlertDialog
import android.support.v7.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.sylemex.shadow.MyApplication
import com.sylemex.shadow.R
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.utils.UuidManager
import com.sylemex.shadow.common.vm.state.ShadowState
import com.sylemex.shadow.games.ui.launch.GameLaunchActivity
import com.sylemex.shadow.home.ui.home.HomeActivity
import com.sylemex.shadow.ui.login.LoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.device.Device
import standin.games.GamesStandIn
import standin.gap.GapStandIn
import standin.idle

/** The game library and game launch, from home's "/Games" on the game functions' stand-in. */
@RunWith(AppTestRunner::class)
class GamesActivityTest {
    /**
     * The cast gives the tests access to MyApplication's components, such as the one await reads
     * the VM state from.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication
    /**
     * Started in a field initializer, so each test gets its own GapStandIn, because JUnit creates
     * a new instance of the class for every test method.
     */
    private val gap = GapStandIn.start()
    private val functions = GamesStandIn.start()
    /**
     * This is a getter, so the uid is read on each use; before sign-in it is null and the template
     * would give "users/null/games".
     */
    private val games get() = "users/${FirebaseAuth.getInstance().uid}/games"

    /**
     * The launch-failure test sets these three properties; clearing them after every test keeps
     * later tests in the same JVM from inheriting failing or slow launches.
     */
    @After
    fun settings() = listOf("fail", "expiry", "launch").forEach { System.clearProperty("games.standin.$it") }

    /**
     * Runs at most 1500 rounds of idle(20) followed by a check; repeat is inline, so the return
     * inside it leaves await with the first non-null value, and only when all rounds pass does it
     * throw.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(1500) { idle(20); what()?.let { return it } }
        throw AssertionError("timed out")
    }

    /** Signs in from the launcher (an approved device, the network up), then taps home's "/Games". */
    private fun library(): ActivityController<GamesActivity> {
        // Approving this device's uuid lets the launcher's sign-in through without a
        // device-approval step.
        Device.install(app)
        gap.approve(UuidManager.getUuid(app))
        val login = Robolectric.buildActivity(LoginActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        // The introduction button has to be pressed before the email and password fields can be
        // filled.
        login.findViewById<View>(R.id.login_introduction_button).performClick()
        login.findViewById<EditText>(R.id.login_edit_email).setText(CORE_LOGIN)
        login.findViewById<EditText>(R.id.login_edit_password).setText(CORE_PASSWORD)
        login.findViewById<View>(R.id.login_button_login).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Home is built from the intent the login activity started, so the test follows the app's
        // real navigation and never constructs home on its own.
        val home = Robolectric.buildActivity(HomeActivity::class.java, await { shadowOf(login).nextStartedActivity }).setup().get()
        // Waits until the dashboard list exists and has bound at least one tile.
        val tiles = await { home.findViewById<RecyclerView?>(R.id.beyond_recycler_view)?.takeIf { it.childCount > 0 } }
        // A 4000-pixel-high layout makes the RecyclerView bind every tile, so the loop below can
        // find Games even when it sits below the visible area.
        tiles.layout(0, 0, tiles.width, 4000)
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.list_item_title).text == "Games" }.performClick()
        // The controller is returned unstarted-at-will, so tests can pause, stop and restart the
        // library themselves.
        return Robolectric.buildActivity(GamesActivity::class.java, shadowOf(home).nextStartedActivity).setup()
    }

    /**
     * Walks the view tree depth-first from the window's decor view, each parent before its
     * children. For a layout holding two TextViews, asking for TextView returns both in child
     * order.
     */
    private fun <T : View> Activity.all(type: Class<T>, view: View = window.decorView): List<T> =
            (if (type.isInstance(view)) listOf(type.cast(view)) else emptyList()) +
                    ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(type, g.getChildAt(it)) } } ?: emptyList())

    /** The library's cards by title, once they are the ones expected. */
    private fun GamesActivity.cards(vararg titles: String): Map<String, View> = await {
        // The tall layout binds every card, so the lookup below sees the whole list.
        findViewById<RecyclerView?>(R.id.recycler_view)?.run { layout(0, 0, width, 4000) }
        // Each title text is mapped to its parent, the card view. Titles that appear twice
        // collapse to one entry, and the last one wins.
        val cards = all(TextView::class.java).filter { it.id == R.id.text_game_title }.associate { it.text.toString() to it.parent as View }
        // associate keeps insertion order, so this compares both the titles and their order.
        // cards("Orbit Racers") waits until Orbit Racers is the only card left.
        cards.takeIf { it.keys.toList() == titles.toList() }
    }

    /**
     * Clicks the entry at this index in the list of the latest AlertDialog; index 0 is the first
     * menu entry.
     */
    private fun pick(item: Int) = (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, item, 0)

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps the game once the cloud PC runs; the launch screen it asks for opens. */
    private fun GamesActivity.launch(title: String): GameLaunchActivity {
        // The tap is held back until the VM state reaches STARTED; until then await keeps idling.
        await { BeyondComponentWrapper.getComponent(app)!!.shadowService.state.status.takeIf { it == ShadowState.State.STARTED } }
        // Finding the card also waits for both titles to be listed, in this order.
        cards("Orbit Racers", "Lantern Drift").getValue(title).performClick()
        // The launch screen is built from the intent the library started after the tap.
        return Robolectric.buildActivity(GameLaunchActivity::class.java, await { shadowOf(this).nextStartedActivity }).setup().get()
    }

    /**
     * Returns the next intent the launch screen starts, which is the player.
     */
    private fun GameLaunchActivity.player(): Intent = await { shadowOf(this).nextStartedActivity }

    @Test
    fun gamesListsTheLibraryHidesAGameAndShowsHiddenOnesAgain() {
        val controller = library()
        val library = controller.get()
        // A long press opens the game's menu, and its first entry hides the game.
        library.cards("Orbit Racers", "Lantern Drift").getValue("Lantern Drift").performLongClick()
        pick(0)
        // With hidden games not shown, the library settles on Orbit Racers alone.
        library.cards("Orbit Racers")
        assertEquals(true, FirebaseDatabase.snapshot("$games/list/lantern-drift/hidden").value)
        // the hint follows the function's answer, which may come after the list changed
        assertEquals(app.getString(R.string.games_hidden_game_hint), await { ShadowToast.getTextOfLatestToast() })

        // "Show hidden games" switched on in the settings, then back to the library
        controller.pause().stop()
        // The preference is written between stop and restart, so the library has to pick it up
        // when it comes back to the foreground.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_key_show_hidden_games", true).apply()
        controller.restart().resume()
        val hidden = library.cards("Orbit Racers", "Lantern Drift").getValue("Lantern Drift")
        // A hidden game is listed again, with its hidden marker visible.
        assertEquals(View.VISIBLE, hidden.findViewById<View>(R.id.image_game_hidden).visibility)
        hidden.performLongClick()
        pick(0)
        // The same first menu entry now stores false under the game's hidden flag.
        await { (FirebaseDatabase.snapshot("$games/list/lantern-drift/hidden").value == false).takeIf { it } }
        // The card's hidden marker goes away once the change reaches the list.
        await { library.cards("Orbit Racers", "Lantern Drift").getValue("Lantern Drift").findViewById<View>(R.id.image_game_hidden).takeIf { it.visibility == View.GONE } }
    }

    @Test
    fun stopOnTheRunningGameClearsIt() {
        val library = library().get()
        // launched from another device
        FirebaseDatabase.getInstance().getReference("$games/running/orbit-racers").setValue("orbit-racers")
        assertEquals("Orbit Racers", await { library.findViewById<TextView?>(R.id.item_game_running_title) }.text.toString())
        // While Orbit Racers runs it shows in the running row and not among the cards, so only
        // Lantern Drift is listed.
        library.cards("Lantern Drift")
        library.findViewById<View>(R.id.item_game_running_stop).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the stop removes the game's node from running.
        await { FirebaseDatabase.snapshot("$games/running/orbit-racers").takeIf { !it.exists() } }
        // Once the game is stopped, its card returns to the list in its original position.
        library.cards("Orbit Racers", "Lantern Drift")
        assertNull(library.findViewById(R.id.item_game_running_title))
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvTheLeanbackRowsShowTheSameGames() {
        // The UI mode is set to television as well as the qualifier, so code that asks
        // UiModeManager also sees a TV.
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        val library = library().get()
        val cards = await {
            // Each poll scrolls the first RecyclerView back to position 0, so the cards of the
            // first row get bound.
            library.all(RecyclerView::class.java).firstOrNull()?.scrollToPosition(0) // up to the first row
            library.all(ImageCardView::class.java).takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Orbit Racers", "Lantern Drift"), cards.map { it.titleText.toString() })
        cards[1].performClick()
        // This is read without await: the card click is expected to start the launch screen right
        // away.
        val launch = shadowOf(library).nextStartedActivity
        assertEquals(GameLaunchActivity::class.java.name, launch.component!!.className)
        // The parcelled Game carries the id of the second card, Lantern Drift.
        assertEquals("lantern-drift", launch.getParcelableExtra<com.sylemex.shadow.common.games.model.Game>("extra_game")!!.id)
    }

    @Test
    fun tappingAGameLaunchesItAndOpensThePlayer() {
        val launch = library().get().launch("Orbit Racers")
        assertEquals("Orbit Racers", text(launch, R.id.game_launcher_title))
        val player = launch.player()
        assertEquals("com.sylemex.shadow.player.PlayerActivity", player.action)
        assertEquals("orbit-racers", player.getStringExtra("extra_intent_with_game_id"))
        // After starting the player, the launch screen finishes itself.
        assertTrue(launch.isFinishing)
        assertEquals("Orbit Racers is running", text(launch, R.id.game_launcher_running_state))
        // The running node holds the game's id once the launch succeeds.
        assertEquals("orbit-racers", FirebaseDatabase.snapshot("$games/running/orbit-racers").value)
    }

    @Test
    fun aFailedExpiredOrRefusedLaunchEndsTheLaunchScreen() {
        val library = library().get()
        // These properties make GamesStandIn refuse Orbit Racers and set the launch property it
        // reads.
        System.setProperty("games.standin.fail", "orbit-racers")
        System.setProperty("games.standin.launch", "1000")
        val failed = library.launch("Orbit Racers")
        // A failed launch still opens the player, and the state line reports the failure.
        assertEquals("com.sylemex.shadow.player.PlayerActivity", failed.player().action)
        assertEquals("Orbit Racers could not be started", text(failed, R.id.game_launcher_running_state))

        // still loading past its expiry
        System.setProperty("games.standin.expiry", "0")
        // With expiry at 0 and a longer launch, the game is still loading when its launch expires.
        System.setProperty("games.standin.launch", "8000")
        val expired = library.launch("Lantern Drift")
        assertEquals("lantern-drift", expired.player().getStringExtra("extra_intent_with_game_id"))
        assertEquals("Launching Lantern Drift", text(expired, R.id.game_launcher_running_state))
        // An expired launch never writes a running node.
        assertFalse(FirebaseDatabase.snapshot("$games/running/lantern-drift").exists())

        // the game left the library (another device) before the launch screen asked for it
        library.cards("Orbit Racers", "Lantern Drift").getValue("Orbit Racers").performClick()
        val intent = await { shadowOf(library).nextStartedActivity }
        // Removing the list entry takes the game out of the library before the launch screen asks
        // for it.
        FirebaseDatabase.getInstance().getReference("$games/list/orbit-racers").removeValue()
        val refused = Robolectric.buildActivity(GameLaunchActivity::class.java, intent).setup().get()
        await { refused.takeIf { it.isFinishing } }
        // A game that has left the library closes the launch screen without starting the player.
        assertNull(shadowOf(refused).nextStartedActivity)
    }
}
