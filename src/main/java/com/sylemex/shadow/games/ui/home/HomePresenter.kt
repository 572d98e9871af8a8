/*
 * Decides when the home view shows the games list and whether a game or the VM may open. start
 * subscribes to network changes and service state on the io scheduler and delivers results on the
 * main thread; a connected event or an ACTIVATED state calls openGames. openGames calls startGames
 * only once per presenter instance and refreshes the VM button tint on every call. Launch requests
 * check connectivity, and on a metered network where mobile data is not allowed they ask the view
 * to confirm first.
 */
package com.sylemex.shadow.games.ui.home

import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.beyond.state.BeyondState
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper
import com.valrotor.core.preferences.PreferencesHelper as CorePreferencesHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class HomePresenter(
        val view: HomeContract.View,
        private val preferencesHelper: PreferencesHelper,
        private val corePreferencesHelper: CorePreferencesHelper,
        private var accountProvider: AccountProvider,
        private var analyticsHelper: AnalyticsHelper,
        private var networkManager: NetworkManager,
        private val beyondService: BeyondService
) : HomeContract.Presenter {

    /**
     * A new container is created on each start; stop only clears it, which disposes its
     * subscriptions.
     */
    var disposable: CompositeDisposable? = null
    /**
     * Never reset, so after a stop and restart startGames is not called again.
     */
    var gameShown: Boolean = false

    override fun start() {
        disposable = CompositeDisposable()

        disposable?.add(networkManager.networkChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ connected ->
                    if (connected) {
                        openGames()
                        view.vmAccessVisibility(true)
                    } else {
                        view.vmAccessVisibility(false)
                    }
                }, {
                    Timber.e(it)
                }))

        disposable?.add(beyondService.state
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ state ->
                    if (state != null) {
                        when (state) {
                            BeyondState.ACTIVATED -> openGames()
                            else -> {
                            }
                        }
                    }
                }, {
                    Timber.e(it)
                }))

        // Beyond the subscription, the current state is checked at once, so games open without
        // waiting for a new emission.
        if (beyondService.beyondState == BeyondState.ACTIVATED) {
            openGames()
        } else {
            beyondService.beyondState
        }

        // A stored activation flag plus a known email also opens the games, even if the service is
        // not currently activated.
        if (preferencesHelper.shadowBeyondActivated && accountProvider.beyondEmail != null) {
            openGames()
        }
    }

    override fun stop() {
        disposable?.clear()
    }

    override fun openGames() {
        if (!gameShown) {
            view.startGames()
            gameShown = true
        }
        view.vmAccessVisibility(true)
    }

    override fun openVM() {
        if (networkManager.isConnected()) {
            analyticsHelper.trackStartVM()
            view.openVM()
        } else
            view.openGameNoNetwork()
    }

    override fun clickPreferences() {
        view.openPreferences()
    }

    override fun startGame(game: Game, force: Boolean, withoutLaunch: Boolean) {
        if (networkManager.isConnected()) {
            // Example: connected, metered, mobile data not allowed and force false leads to
            // alertMeteredConnection. Confirming that prompt calls back with force true and
            // reaches view.startGame.
            if (networkManager.isMetered() && !corePreferencesHelper.canUseMobileData() && !force)
                view.alertMeteredConnection(game, withoutLaunch)
            else
                view.startGame(game, withoutLaunch)
        } else
            view.openGameNoNetwork()
    }
}
