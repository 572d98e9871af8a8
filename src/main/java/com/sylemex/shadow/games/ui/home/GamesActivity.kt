/*
 * Hosts the game library screen. It applies a leanback theme on TV, injects its presenter through
 * a Dagger component, and reads two intent strings that are later used as intent actions for the
 * player and settings screens. The presenter starts in onStart and stops in onStop and
 * onSaveInstanceState, and it calls back into the View methods here to put the games list, a
 * no-connection screen or an empty section into the content container. The instanceSaved flag is
 * set in onPause and onSaveInstanceState and cleared in onCreate and onResume; it gates those
 * fragment swaps so none runs after state is saved. Fragment callbacks go through the presenter,
 * which checks the network before calling startGame or openVM here.
 */
package com.sylemex.shadow.games.ui.home

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.annotation.AttrRes
import android.support.design.widget.FloatingActionButton
import android.support.v7.app.AlertDialog
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.common.ui.EmptySectionFragment
import com.sylemex.shadow.games.R
import com.sylemex.shadow.games.di.GamesComponentWrapper
import com.sylemex.shadow.games.ui.games.GamesFragment
import com.sylemex.shadow.games.ui.games.tv.GamesLeanbackFragment
import com.sylemex.shadow.games.ui.home.di.DaggerGameActivityComponent
import com.sylemex.shadow.games.ui.launch.GameLaunchActivity
import com.sylemex.shadow.home.home.di.GameActivityModule
import com.dalmenex.lima.BaseActivity
import com.dalmenex.lima.utils.TvUtils

import javax.inject.Inject

class GamesActivity : BaseActivity(), HomeContract.View, GamesFragment.GameFragmentListener {

    companion object {

        const val ARG_PLAYER_CLASS = "ARG_PLAYER_CLASS"
        const val ARG_SETTINGS_CLASS = "ARG_SETTINGS_CLASS"

        /**
         * Both strings are stored as extras and later passed to Intent(String), so they act as
         * intent actions rather than class references.
         */
        fun start(context: Context, playerClass: String, settingsClass: String) {
            val starter = Intent(context, GamesActivity::class.java)
                    .putExtra(ARG_PLAYER_CLASS, playerClass)
                    .putExtra(ARG_SETTINGS_CLASS, settingsClass)
            context.startActivity(starter)
        }
    }

    private lateinit var playerClass: String
    private lateinit var settingsClass: String

    @Inject
    lateinit var presenter: HomeContract.Presenter
    /**
     * True from pause or state save until the next create or resume; startGames, showNoConnection
     * and emptyGames do nothing while it is set.
     */
    private var instanceSaved: Boolean = false

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView, or the inflated views
        // would not use the leanback styling.
        if (TvUtils.isTv(this))
            setTheme(R.style.AppTheme_Leanback)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_home)

        // Injection has to finish before onStart calls presenter.start, since reading the lateinit
        // presenter earlier would throw.
        DaggerGameActivityComponent.builder()
                .gamesComponent(GamesComponentWrapper.getComponent(applicationContext))
                .gameActivityModule(GameActivityModule(this))
                .build()
                .inject(this)

        instanceSaved = false
        playerClass = intent.getStringExtra(ARG_PLAYER_CLASS)
        settingsClass = intent.getStringExtra(ARG_SETTINGS_CLASS)

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setTitle(getString(R.string.game_library))

        // Both branches hide the same three navigation views; only the TV branch also hides the
        // action bar.
        if (!TvUtils.isTv(this)) {
            findViewById<FloatingActionButton>(R.id.navigation_floating_button).visibility = View.GONE
            findViewById<View>(R.id.navigation).visibility = View.GONE
            findViewById<ImageView>(R.id.navigation_settings).visibility = View.GONE
        } else {
            actionBar?.hide()
            findViewById<FloatingActionButton>(R.id.navigation_floating_button).visibility = View.GONE
            findViewById<View>(R.id.navigation).visibility = View.GONE
            findViewById<ImageView>(R.id.navigation_settings).visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onResume() {
        super.onResume()
        instanceSaved = false
    }

    override fun onPause() {
        super.onPause()
        instanceSaved = true
    }

    /**
     * The home/up item finishes this activity instead of navigating to a parent screen.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The presenter is stopped here as well, so its subscriptions cannot push fragment changes
     * after state has been saved.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        presenter.stop()
        instanceSaved = true
        super.onSaveInstanceState(outState)
    }

    /**
     * Reached from the presenter's openGames, which calls it only once per presenter instance.
     * Phones get GamesFragment and TV gets GamesLeanbackFragment. The commit is skipped once the
     * activity is finishing or destroyed.
     */
    override fun startGames() {
        if (!instanceSaved) {
            if (!TvUtils.isTv(this)) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_container, GamesFragment.newInstance())
                if (!isFinishing && !isDestroyed) {
                    fragmentTransaction.commitAllowingStateLoss()
                }
            } else {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.content_container, GamesLeanbackFragment.newInstance())
                if (!isFinishing && !isDestroyed) {
                    fragmentTransaction.commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Reached through presenter.openVM, which checks connectivity first; playerClass is used as
     * the intent action.
     */
    override fun openVM() {
        startActivity(Intent(playerClass))
    }

    override fun openPreferences() {
        startActivity(Intent(settingsClass))
    }

    /**
     * Passes force as false, so the presenter may first show the metered-connection prompt.
     */
    override fun launchGameAction(game: Game, withoutLaunch: Boolean) {
        presenter.startGame(game, false, withoutLaunch)
    }

    /**
     * When withoutLaunch is false, GameLaunchActivity is opened with the player action and game.
     * When it is true, the player action is started directly with the game id as an extra.
     */
    override fun startGame(game: Game, withoutLaunch: Boolean) {
        if (!withoutLaunch) {
            GameLaunchActivity.start(this, playerClass, game)
        } else {
            val intent = Intent(playerClass).putExtra("extra_intent_with_game_id", game.id)
            startActivity(intent)
        }
    }

    override fun launchSettings() {
        presenter.clickPreferences()
    }

    /**
     * Unlike startGames, this uses a plain commit, so the instanceSaved check is the only guard
     * against committing after state is saved.
     */
    override fun showNoConnection() {
        if (!instanceSaved) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.content_container, NoConnectionFragment.newInstance())
            fragmentTransaction.commit()
        }
    }

    /**
     * On a phone, showHiddenGames true gives "/Games" and false gives "/GamesHidden". On TV the
     * check below skips the transaction whatever the resource, so nothing is shown.
     */
    override fun emptyGames(showHiddenGames: Boolean) {
        if (!instanceSaved) {
            val ressourceEmptyGame: String? = if (showHiddenGames) {
                "/Games"
            } else if (TvUtils.isTv(this)) {
                null
            } else {
                "/GamesHidden"
            }

            if (ressourceEmptyGame != null && !TvUtils.isTv(this)) {
                val fragmentTransaction = supportFragmentManager.beginTransaction()
                fragmentTransaction.setCustomAnimations(
                        R.anim.slide_in_from_bottom,
                        R.anim.slide_out_to_bottom,
                        R.anim.slide_in_from_bottom,
                        R.anim.slide_out_to_bottom
                )
                fragmentTransaction.replace(R.id.content_container, EmptySectionFragment.newInstance(ressourceEmptyGame))
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Resolves a theme color attribute and tints the floating button with it. getColor falls back
     * to 0 if the attribute does not resolve, and the array is recycled once it has been read.
     */
    private fun setVmButtonColor(@AttrRes colorResource: Int) {
        val typedValue = TypedValue()
        val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(colorResource))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()

        findViewById<FloatingActionButton>(R.id.navigation_floating_button).backgroundTintList = ColorStateList.valueOf(color)
    }

    /**
     * The presenter passes true when connected or when games open, and false when disconnected.
     * Only the tint changes; the button stays hidden from onCreate.
     */
    override fun vmAccessVisibility(show: Boolean) {
        findViewById<FloatingActionButton>(R.id.navigation_floating_button).isActivated = false
        if (show) {
            setVmButtonColor(R.attr.colorAccent)
        } else {
            setVmButtonColor(R.attr.unactiveButton)
        }
    }

    override fun openGameNoNetwork() {
        Toast.makeText(this, R.string.no_connection_open_vm, Toast.LENGTH_SHORT).show()
    }

    /**
     * The positive button calls presenter.startGame again with force true, which skips the metered
     * check. The negative button only dismisses the dialog.
     */
    override fun alertMeteredConnection(game: Game, withoutLaunch: Boolean) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.login_error_metered_connection)
                .setMessage(getString(R.string.login_error_metered_connection_desc))
                .setPositiveButton(android.R.string.yes) { _, _ ->
                    presenter.startGame(game, true, withoutLaunch)
                }
                .setNegativeButton(android.R.string.no, null)
                .show()
    }

    /**
     * Goes through the presenter so connectivity is checked before openVM runs.
     */
    override fun launchVM() {
        presenter.openVM()
    }
}
