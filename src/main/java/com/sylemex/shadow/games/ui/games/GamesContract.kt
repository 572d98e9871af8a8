/*
 * This is the view and presenter pair for the games list. The presenter starts, stops, shows and
 * hides games and reports back through View's methods.
 */
package com.sylemex.shadow.games.ui.games

import android.support.annotation.StringRes

import com.sylemex.shadow.common.games.model.Game

interface GamesContract {

    interface View {
        /**
         * showHiddenGames defaults to false.
         */
        fun showGames(games: List<Game>, showHiddenGames: Boolean = false)
        fun startGame(game: Game)
        fun stopStartGame()
        /**
         * It carries both the running game and the requested one.
         */
        fun stopCurrentGameDialog(currentGame: Game, newGame: Game)
        fun gameStarted(game: Game)
        fun showGame(game: Game)
        fun hideGame(game: Game)
        /**
         * The argument is a string resource id, not text.
         */
        fun showError(@StringRes error: Int)
        fun showEmpty(hiddenGamesVisible: Boolean)
        fun startGameError(@StringRes error: Int)
        fun showMessage(@StringRes message: Int)
        fun displayOnGoingGames(game: Game)
        fun removeOnGoingGames()
        fun showConfirmationCloseGame(game: Game)
        fun showGameWillStop(game: Game)
    }

    interface Presenter {
        fun start()
        fun stop()
        fun startGame(game: Game, force: Boolean)
        /**
         * force defaults to false here, while startGame requires it to be passed.
         */
        fun stopGame(game: Game, force: Boolean = false)
        fun cancelStopGame(game: Game)
        fun resumeGame()
        /**
         * The presenter is given its view here and releases it in detachView.
         */
        fun attachView(view: View)
        fun detachView()
        fun show(game: Game)
        fun hide(game: Game)
        fun dontShowConfirmationCloseGame()
    }
}
