/*
 * Contract between the launch screen and its presenter. GameLaunchFragment implements View and
 * calls Presenter.start, then startWithGame, then stop once its view is destroyed.
 */
package com.sylemex.shadow.games.ui.launch

import android.support.annotation.StringRes
import com.sylemex.shadow.common.games.model.Game

interface GameLaunchContract {
    interface View {
        fun showGame(game: Game)
        fun startVM(game: Game)
        fun showMessage(message: String)
        fun showMessage(@StringRes message: Int)
        fun showMessage(message: Map<String, String>)
        fun stopStartGame()
    }

    interface Presenter {
        fun start()
        fun startWithGame(game: Game)
        fun stop()
    }
}
