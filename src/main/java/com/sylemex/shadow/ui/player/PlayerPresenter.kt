/*
 * Drives a player screen from two reactive streams: the session service's state and the
 * repository's current game. start() clears earlier subscriptions, starts the service, subscribes
 * to both streams on the io scheduler with results delivered on the main thread, then applies the
 * service's current state at once. stop() only drops the subscriptions. attachView must run before
 * start() or any callback, since the view is lateinit. attachGame sets the id that lets the
 * current-game stream detect that a launched game has ended.
 */
package com.sylemex.shadow.ui.player

import android.app.Activity
import android.util.Log

import com.sylemex.shadow.R
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.games.data.GamesRepository
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState
import com.sylemex.shadow.common.vm.state.ShadowState
import com.dalmenex.lima.scheduler.ISchedulerProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlin.KotlinNullPointerException

import timber.log.Timber

/**
 * Presenter for the Shadow player. Controls and Services for the shadow session is managed by this class.
 *
 */
class PlayerPresenter @Inject constructor(
        private val shadowService: ShadowService,
        private val gamesRepository: GamesRepository,
        private val schedulerProvider: ISchedulerProvider
) : PlayerContract.Presenter {
    override fun start() {
        // Clearing first keeps a repeated start() from stacking duplicate subscriptions; the same
        // container stays usable afterwards.
        disposable.clear()
        shadowService.start()

        disposable.add(shadowService.state()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { state -> handleState(state) },
                        { stateError ->
                            Timber.w("Shadow State Error")
                            Timber.e(stateError)
                            view.showError(stateError.localizedMessage)
                        }))

        disposable.add(gamesRepository.currentGame()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retry { throwable -> throwable is KotlinNullPointerException }
                .subscribe({ currentGame ->
                    if (gameId == currentGame) gameLaunched = true
                    // Example: after attachGame("42"), an emission of "42" sets gameLaunched, and
                    // a later "" stops the view. Clearing gameId makes further empty emissions do
                    // nothing.
                    if (sessionIsAttachedToGame() && currentGame.isEmpty()) {
                        Timber.v("Stopping VM because game ($gameId) has been stopped")
                        gameId = ""
                        view.stopped()
                    }
                }, Throwable::printStackTrace,
                        { Log.d("Firebase", "current game complete") }))
        // Applies the state already held by the service rather than waiting for the stream to
        // emit.
        handleState(shadowService.state)
    }

    /**
     * Leaves the service running; only stopVM() stops it.
     */
    override fun stop() {
        disposable.clear()
    }

    override fun stopVM() {
        shadowService.stop()
        view.stopped()
    }


    override fun showKeyboard() {
        view.showKeyboard()
    }

    override fun showMenu() {
        view.showMenu()
    }

    /**
     * Maps a status to a string resource. Any status not listed falls back to the generic starting
     * message.
     */
    private fun getStateMessage(state: ShadowState): Int {
        return when (state.status) {
            ShadowState.State.AUTHENTICATED -> R.string.shadow_renderer_state_authenticated
            ShadowState.State.AUTHENTICATING -> R.string.shadow_renderer_state_authenticating
            ShadowState.State.STARTING -> R.string.shadow_renderer_state_starting
            ShadowState.State.STARTED -> R.string.shadow_renderer_state_started
            ShadowState.State.STARTED_NEED_LOGIN -> R.string.shadow_renderer_state_session_locked
            ShadowState.State.UPDATING, ShadowState.State.STARTING_VERY_LONG -> R.string.shadow_renderer_state_windows_updating
            else -> R.string.starting_on_shadow
        }
    }

    private fun handleState(state: ShadowState) {
        when (state.status) {
            ShadowState.State.IDLE, ShadowState.State.DISCONNECTED -> view.stopped()
            ShadowState.State.ERROR -> {
                // A null error also reaches the else branch, where the let does nothing.
                when (state.error?.code) {
                    ShadowAuthenticationState.ErrorCode.NOT_LOGGED_IN.code, ShadowAuthenticationState.ErrorCode.UNKNOWN_GAP_URL.code -> {
                        // These errors are ignored here
                    }
                    ShadowAuthenticationState.ErrorCode.NETWORK_ERROR.code -> view.showError("Network Error")
                    ShadowAuthenticationState.ErrorCode.NO_USER.code -> signOut()
                    ShadowAuthenticationState.ErrorCode.SHADOW_NOT_READY.code -> view.errorShadowNotReady()
                    else -> state.error?.let { view.showError(it.code) }
                }
            }
            ShadowState.State.STARTED, ShadowState.State.STARTED_NEED_LOGIN -> {
                // A STARTED status is confirmed through checkStarted. When the check reports
                // false, the service is started again instead of showing the session.
                shadowService.vmService.checkStarted {
                    if (it) {
                        view.started(shadowService.vmService.currentVmConfig)
                    } else shadowService.start()
                }
            }
            ShadowState.State.WAITING_FOR_VERIFICATION -> view.needApprovalCode()
            else -> view.showStartMessage(getStateMessage(shadowService.state))
        }
    }

    /**
     * Becomes true once the stream reports the attached game as current. Nothing here resets it.
     */
    private var gameLaunched = false


    private fun signOut() {
        view.showSigningOutProgress()
        // Throws ClassCastException unless the attached view is an Activity.
        val applicationContext = (view as Activity).applicationContext
        val disconnectorComponent = BeyondComponentWrapper.getComponent(applicationContext)
        // The !! throws if no component is returned for this context.
        val disconnector = disconnectorComponent!!.disconnector
        // The sign-out is added to the shared disposable, so stop() or start() cancels a pending
        // one. Success and failure both end on the login screen.
        disposable.add(
                disconnector.signOut(applicationContext)
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ success -> view.showLogin() }, { e ->
                            Timber.e(e)
                            view.showLogin()
                        })
        )
    }


    private var disposable = CompositeDisposable()


    lateinit var view: PlayerContract.View
    /**
     * Empty means no game is attached.
     */
    private var gameId = ""

    override fun attachView(view: PlayerContract.View) {
        this.view = view
    }

    override fun attachGame(id: String) {
        this.gameId = id
    }


    /**
     * True only when a game id is attached and that game has been seen as current.
     */
    private fun sessionIsAttachedToGame(): Boolean {
        return gameId.isNotEmpty() && gameLaunched
    }
}
