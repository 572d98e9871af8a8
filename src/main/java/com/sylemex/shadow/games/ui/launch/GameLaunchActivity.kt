/*
 * Hosts the game launch screen in fullscreen. start packs a Game and a player class string into
 * the intent, and onCreate adds GameLaunchFragment for that game. The fragment reports back
 * through its listener: on gameStarted the activity opens the player screen with the game id and
 * closes itself, and on stopGame it just closes.
 */
package com.sylemex.shadow.games.ui.launch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R
import com.dalmenex.lima.BaseActivity

class GameLaunchActivity : BaseActivity(), GameLaunchFragment.GameLaunchFragmentListener {

    companion object {
        const val ARG_PLAYER_CLASS = "ARG_PLAYER_CLASS"
        const val EXTRA_GAME = "extra_game"

        fun start(context: Context, playerClass: String, game: Game) {
            Intent(context, GameLaunchActivity::class.java).apply {
                putExtra(EXTRA_GAME, game)
                putExtra(ARG_PLAYER_CLASS, playerClass)
                context.startActivity(this)
            }
        }
    }

    private lateinit var playerClass: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        playerClass = intent.getStringExtra(ARG_PLAYER_CLASS)
        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if (savedInstanceState == null && intent.hasExtra(EXTRA_GAME)) startGame(intent.getParcelableExtra(EXTRA_GAME))

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    fun startGame(game: Game) {
        supportFragmentManager.beginTransaction().apply {
            add(R.id.content_container, GameLaunchFragment.newInstance(game))
            commit()
        }
    }

    override fun gameStarted(game: Game) {
        // Intent(String) treats playerClass as an action, so the target screen is resolved through
        // intent filters and gets only the game id.
        Intent(playerClass).apply {
            putExtra("extra_intent_with_game_id", game.id)
            startActivity(this)
        }
        finish()
    }

    override fun stopGame() {
        finish()
    }
}
