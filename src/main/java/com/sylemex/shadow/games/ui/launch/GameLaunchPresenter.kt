/*
 * Drives the game launch screen: it shows status messages from the Shadow service's state stream,
 * asks the repository to start a chosen game, then watches the repository's loading-state stream
 * to decide when to pass the game to the view's startVM. The pending game lives in gameStarted,
 * gameHasStarted marks that a matching loading message arrived, and startGameTime holds the launch
 * start for analytics. A 45-second interval launches the VM as a fallback if the game is still
 * pending. All subscriptions share one CompositeDisposable that start and stop clear, and every
 * one delivers on the Android main thread, so the fields are read and written there.
 */
package com.sylemex.shadow.games.ui.launch

import com.sylemex.shadow.common.R
import com.sylemex.shadow.common.games.data.GamesRepository
import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.common.vm.state.ShadowState
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class GameLaunchPresenter @Inject constructor(private val gamesRepository: GamesRepository,
                                              var shadowService: ShadowService,
                                              var analyticsHelper: AnalyticsHelper,
                                              var view: GameLaunchContract.View)
    : GameLaunchContract.Presenter {

    /**
     * clear disposes the held subscriptions but keeps the container usable, so start can add new
     * ones after stop.
     */
    private val disposables = CompositeDisposable()

    /**
     * -1 means no launch is being timed, and sendAnalyticsGame then tracks nothing.
     */
    private var startGameTime: Long = -1L
    /**
     * The game requested but not yet passed to the view; once it is null, every timeout interval
     * completes on its next tick.
     */
    private var gameStarted: Game? = null
    private var currentGame: Game? = null
    /**
     * Lets a later state without status or message still count as the end of loading for the
     * pending game.
     */
    private var gameHasStarted: Boolean = false

    override fun start() {
        // Clearing first keeps repeated start calls from stacking state subscriptions.
        disposables.clear()
        disposables.add(shadowService.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                view.showMessage(getStateMessage(it))
            }, {
                Timber.w("Shadow Error")
                Timber.e(it)
            }))
        shadowService.start()

        // If the service is already up, the fallback timer is armed here; otherwise
        // getStateMessage arms it when a started state arrives with a game pending.
        if (shadowService.state.status == ShadowState.State.STARTED || shadowService.state.status == ShadowState.State.STARTED_NEED_LOGIN) {
            startGameTimeOut()
        }

        view.showMessage(getStateMessage(shadowService.state))
    }

    /**
     * Besides mapping a status to a string resource, both started states arm a timer whenever a
     * game is pending, so each such emission adds another interval.
     */
    private fun getStateMessage(it: ShadowState) = when (it.status) {
        ShadowState.State.AUTHENTICATING -> R.string.shadow_renderer_state_authenticating
        ShadowState.State.AUTHENTICATED -> R.string.shadow_renderer_state_authenticated
        ShadowState.State.STARTING -> R.string.shadow_renderer_state_starting
        ShadowState.State.UPDATING -> R.string.shadow_renderer_state_windows_updating
        ShadowState.State.STARTING_VERY_LONG -> R.string.shadow_renderer_state_windows_updating
        ShadowState.State.STARTED -> {
            if (gameStarted != null) {
                startGameTimeOut()
            }
            R.string.shadow_renderer_state_started
        }

        ShadowState.State.STARTED_NEED_LOGIN -> {
            if (gameStarted != null) {
                startGameTimeOut()
            }
            R.string.shadow_renderer_state_session_locked
        }
        else -> com.sylemex.shadow.games.R.string.starting_on_shadow
    }

    override fun startWithGame(game: Game) {
        gameStarted = game
        view.showGame(game)
        // Wall-clock milliseconds, used later by sendAnalyticsGame.
        startGameTime = System.currentTimeMillis()
        this.disposables.add(gamesRepository.startGame(game.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Only after the repository accepts the start does the presenter listen to loading
                // states.
                startGameRunning()
                if (shadowService.state.status == ShadowState.State.STARTED || shadowService.state.status == ShadowState.State.STARTED_NEED_LOGIN) {
                    startGameTimeOut()
                }
            }, {
                // A failed start clears the pending game so that timeouts and loading states
                // ignore it, and ends the launch screen.
                gameStarted = null
                startGameTime = -1
                view.stopStartGame()
            }))
    }

    private fun startGameRunning() {

        disposables.add(gamesRepository.gameLoadingState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.v("$it gameHasStarted $gameHasStarted")
                if (shadowService.state.status == ShadowState.State.STARTED || shadowService.state.status == ShadowState.State.STARTED_NEED_LOGIN) {
                    // A state carrying both status and message is used only when its gameId
                    // matches the pending game.
                    if (it.status.isNotEmpty() && it.message != null) {
                        if (it.gameId == gameStarted?.id) {
                            gameHasStarted = true
                            view.showMessage(it.message!!)
                            // expires is in seconds and compared against now minus 2 s: at now
                            // 1000 s, expires 997 counts as expired, 998 does not.
                            val timeStamp = System.currentTimeMillis() / 1000 - 2
                            var isExpired = (it.expires!! < timeStamp)
                            var isLoading = it.status == "loading"
                            Timber.v("GameLoadingState : isExpired = $isExpired isLoading = $isLoading - timeStamp : $timeStamp, ${it.expires}")
                            // Launches once the status is no longer "loading" or the entry has
                            // expired, then resets the pending fields so timers stop.
                            if (!isLoading || isExpired) {
                                currentGame = gameStarted
                                sendAnalyticsGame(currentGame!!)
                                Timber.v("GameLoadingState starting VM")
                                view.startVM(currentGame!!)
                                gameStarted = null
                                currentGame = null
                                gameHasStarted = false
                            }
                        }
                    } else {
                        // An empty state after a matching one is taken as loading finished.
                        if (gameHasStarted) {
                            currentGame = gameStarted
                            sendAnalyticsGame(currentGame!!)
                            Timber.v("Game Has started : starting VM")
                            view.startVM(currentGame!!)
                            gameStarted = null
                            currentGame = null
                            gameHasStarted = false
                        }
                    }
                }
            }, {
                Timber.w("Shadow Error Game running ${it.message}")
                startGameTime = -1
                gameHasStarted = false
                Timber.e(it)
            }))
    }

    private fun startGameTimeOut() {
        // The first tick comes 45 s after arming, and takeUntil completes after a tick that finds
        // gameStarted null.
        disposables.add(Flowable.interval(45, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .takeUntil(Predicate<Long> { gameStarted == null })
            .subscribe({
                Timber.i("Start game timeout")
                if (gameStarted != null) {
                    // Launches without sending analytics; startGameTime is reset so no later
                    // timing is sent for this launch.
                    view.startVM(gameStarted!!)
                    startGameTime = -1
                    gameStarted = null
                    gameHasStarted = false
                }
            }, {
                Timber.e(it)
                startGameTime = -1
            })
        )
    }

    private fun sendAnalyticsGame(currentGame: Game) {
        // Example: a start at 10000 ms and a call at 25500 ms give 15500 ms, tracked as 15 s by
        // integer division; resetting the value means each launch is tracked at most once.
        if (startGameTime != -1L) {
            val startTime = (System.currentTimeMillis() - startGameTime)
            analyticsHelper.trackStartGame(startTime / 1000, currentGame)
            startGameTime = -1
        }
    }

    override fun stop() {
        // Disposes every subscription, including pending timers and the loading-state watch.
        disposables.clear()
    }
}
