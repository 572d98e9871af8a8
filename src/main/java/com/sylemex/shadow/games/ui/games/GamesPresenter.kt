/*
 * Drives a games list screen. It loads games from the repository each time the network reports
 * connected and each time the service reports activated, then filters and sorts them for the view.
 * It also watches the repository's current game id and marks a game as ongoing, just launched or
 * cleared. Long-lived and one-off subscriptions go in disposables, while data requests go in
 * requestDisposables, which is reset on each connection event. The view must be attached before
 * results arrive, because every callback goes through a nullable view and does nothing without
 * one.
 */
package com.sylemex.shadow.games.ui.games

import android.util.Log

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.beyond.state.BeyondState
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.games.data.GamesRepository
import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.games.R
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class GamesPresenter @Inject constructor(
    private val gamesRepository: GamesRepository,
    private val networkManager: NetworkManager,
    private val beyondService: BeyondService,
    private val preferencesHelper: PreferencesHelper,
    private val analyticsHelper: AnalyticsHelper
) : GamesContract.Presenter {

    private var gameView: GamesContract.View? = null
    private var currentGame: Game? = null
    /**
     * Holds the game the user asked to launch, until the repository reports that id as current and
     * a delay tick shows it as ongoing.
     */
    private var gameStarted: Game? = null
    /**
     * While true, a non-empty current id does not update currentGame or the view. It is reset by
     * an empty id, a failed forced stop or cancelStopGame.
     */
    private var gameStoppingAsked = false
    private val disposables = CompositeDisposable()
    private val requestDisposables = CompositeDisposable()
    /**
     * Holds the last loaded list before hidden and engine filtering, so the current id can be
     * resolved even for games that are not displayed.
     */
    private var tempGameList = mutableListOf<Game>()

    override fun start() {
        // Clearing first keeps repeated start calls from stacking duplicate subscriptions.
        disposables.clear()

        disposables.add(networkManager.networkChange()
            .filter { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ startRequests() }, {
                Timber.e(it)
            })
        )

        disposables.add(beyondService.state
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                when (state) {
                    // Activation reloads only the list. The current game watcher is started only
                    // by connection events.
                    BeyondState.ACTIVATED -> {
                        getGames()
                    }
                    BeyondState.ERROR -> {
                        Timber.d("Beyond service error")
                    }
                    else -> {
                    }
                }
            }, { it -> Timber.e(it) })
        )
    }

    private fun getGameRunning() {
        // Each id is delayed by 200 ms, and consecutive duplicates are dropped, so "a", "a", ""
        // reaches the handler as "a", "".
        requestDisposables.add(gamesRepository.currentGame()
            .delay(200L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .distinctUntilChanged()
            .subscribe({ idGame ->
                Log.d("Firebase", "current game $idGame")
                // An empty id means no game is running, so all game state and the pending stop are
                // reset.
                if (idGame.isEmpty()) {
                    gameStoppingAsked = false
                    currentGame = null
                    gameStarted = null
                    gameView?.removeOnGoingGames()
                    gameView?.stopStartGame()
                } else if (!gameStoppingAsked) {
                    // The reported id is the game just launched from this screen, so showing it as
                    // ongoing waits for the interval tick.
                    if (gameStarted != null && idGame == gameStarted!!.id) {
                        currentGame = gameStarted
                        startGameWithDelay()
                    } else {
                        // If no list has loaded yet, currentGame keeps its old value. If the id is
                        // not in the list, currentGame becomes null and the view is left as it is.
                        if (tempGameList.isNotEmpty()) {
                            currentGame = tempGameList
                                    .firstOrNull { it.id == idGame }
                            currentGame?.let {
                                gameView?.displayOnGoingGames(it)
                            }
                        }
                    }
                }
            }, {
                // Same reset as an empty id, except that gameStoppingAsked keeps its value.
                currentGame = null
                gameStarted = null
                gameView?.removeOnGoingGames()
                gameView?.stopStartGame()
                Timber.e(it)
            })
        )
    }

    override fun stop() {
        disposables.clear()
        requestDisposables.clear()
        gameStarted = null
        currentGame = null
    }

    private fun startRequests() {
        // Drops earlier list, watcher and interval subscriptions before starting new ones.
        requestDisposables.clear()
        getGames()
        getGameRunning()
    }

    private fun getGames() {
        // Steam is always enabled. An engine missing from this map counts as disabled through the
        // ?: false at the filter.
        val experimentalGameEngines = hashMapOf(
            "steam" to true,
            "origin" to preferencesHelper.experimentalGameEngineOrigin,
            "battlenet" to preferencesHelper.experimentalGameEngineBattlenet,
            "uplay" to preferencesHelper.experimentalGameEngineUplay,
            "custom" to preferencesHelper.experimentalGameEngineCustom
        )

        requestDisposables.add(gamesRepository.games()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ listGames ->
                val showHiddenGames = preferencesHelper.showHiddenGames
                // With showHiddenGames false, games [A(hidden), B] become [B]. With it true, all
                // games are kept.
                val listGamesWithFlavorsAndHidden = listGames.filter { if (showHiddenGames) true else !it.hidden }

                // Emptiness is checked before the engine filter, so games that are all on disabled
                // engines reach showGames as an empty list rather than showEmpty.
                if (listGamesWithFlavorsAndHidden.isEmpty()) {
                    gameView?.showEmpty(showHiddenGames)
                } else {
                    tempGameList.apply {
                        clear()
                        addAll(listGames)
                    }
                    val listGamesWithFlavorsRegionExperimental = listGamesWithFlavorsAndHidden
                        .filter { experimentalGameEngines[it.engine] ?: false }
                        .sortedByDescending { it.lastLaunchDate }

                    gameView?.showGames(listGamesWithFlavorsRegionExperimental, showHiddenGames)
                }
            }, {
                Timber.e(it)
                gameView?.showError(R.string.games_error)
            })
        )
    }

    override fun startGame(game: Game, force: Boolean) {
        // Launch goes ahead if nothing is current, if it is forced, or if the same game is
        // relaunched. Otherwise the user is asked to stop the current game first.
        if ((currentGame == null || force) || currentGame!!.id == game.id) {
            gameStarted = game
            gameView?.gameStarted(game)
        } else {
            gameView?.stopCurrentGameDialog(currentGame!!, game)
        }
    }

    override fun stopGame(game: Game, force: Boolean) {
        if (force) {
            // This is added to disposables, so a connection event's requestDisposables.clear does
            // not cancel it.
            disposables.add(gamesRepository.stopGame(game.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {
                    Timber.w(it)
                    gameStoppingAsked = false
                })
            )
            // Set right after subscribing. A failed stop sets it back to false.
            gameStoppingAsked = true
            gameView?.removeOnGoingGames()
        } else {
            // The non-forced path never calls the repository. It either asks for confirmation or
            // shows a notice and marks the stop as pending.
            if (preferencesHelper.showConfirmationCloseGame) {
                gameView?.showConfirmationCloseGame(game)
            } else {
                gameView?.showGameWillStop(game)
                gameView?.removeOnGoingGames()
                gameStoppingAsked = true
            }
        }
    }

    override fun cancelStopGame(game: Game) {
        gameStoppingAsked = false
        currentGame?.let { gameView?.displayOnGoingGames(it) }
    }

    override fun resumeGame() {
        currentGame?.let {
            analyticsHelper.resumeGame(it)
            gameView?.startGame(it)
        }
    }

    companion object {
        /**
         * Period in seconds of the interval in startGameWithDelay. The first tick also comes after
         * this many seconds.
         */
        const val START_GAME_DELAY = 2L
        const val TIMEOUT_START_GAME = 45L
    }

    private fun startGameWithDelay() {
        // The interval keeps ticking every two seconds until requestDisposables is cleared. After
        // the first matching tick gameStarted is null, so later ticks pass the check only when
        // currentGame is also null, and then they show nothing.
        requestDisposables.add(Flowable.interval(START_GAME_DELAY, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Compares with Game's equals, so a launch replaced by another game before the
                    // tick is not shown.
                    if (currentGame == gameStarted) {
                        gameStarted = null
                        currentGame?.let { gameView?.displayOnGoingGames(it) }
                    }
                },
                { Timber.e(it) }
            )
        )
    }

    override fun hide(game: Game) {
        disposables.add(gamesRepository.hide(game.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.v("hide game complete")
                    // The view receives a copy marked hidden. The list itself is not reloaded.
                    gameView?.hideGame(game.copy(hidden = true))
                    if (preferencesHelper.showMessageHideGame) {
                        gameView?.showMessage(R.string.games_hidden_game_hint)
                        // The hint is shown once, and then the preference turns it off.
                        preferencesHelper.showMessageHideGame = false
                    }

                },
                { Timber.e(it) }
            )
        )
    }

    override fun show(game: Game) {
        disposables.add(gamesRepository.unhide(game.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.v("show game complete")
                    gameView?.showGame(game.copy(hidden = false))
                },
                { Timber.e(it) }
            )
        )
    }

    override fun dontShowConfirmationCloseGame() {
        preferencesHelper.showConfirmationCloseGame = false
    }

    override fun attachView(view: GamesContract.View) {
        gameView = view
    }

    /**
     * Subscriptions keep running after detach, but their view calls become no-ops until a view is
     * attached again.
     */
    override fun detachView() {
        gameView = null
    }
}
