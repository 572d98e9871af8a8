/*
 * Splits the home screen into a presenter and a view: the presenter decides from network and
 * service state, and the view swaps fragments, starts activities and shows messages.
 */
package com.sylemex.shadow.games.ui.home

import com.sylemex.shadow.common.games.model.Game

interface HomeContract {
    interface View {
        fun startGames()

        fun openVM()
        fun openPreferences()

        fun startGame(game: Game, withoutLaunch: Boolean = false)

        fun vmAccessVisibility(show: Boolean)
        fun openGameNoNetwork()

        fun showNoConnection()

        fun alertMeteredConnection(game: Game, withoutLaunch: Boolean = false)
    }

    interface Presenter {

        fun start()
        fun stop()

        fun openGames()

        fun openVM()
        fun clickPreferences()

        /**
         * When force is true, the metered-connection prompt is bypassed.
         */
        fun startGame(game: Game, force: Boolean, withoutLaunch: Boolean = false)

    }
}
