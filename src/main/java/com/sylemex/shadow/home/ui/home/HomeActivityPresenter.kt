/*
 * Picks the home screen, the onboarding screen or the VM button state from three reactive sources:
 * the beyond activation state, the shadow service state and network changes. start() puts all
 * three subscriptions into one CompositeDisposable, observed on the UI scheduler. It then applies
 * the current values right away, so the view is set before any emission arrives. stop() clears the
 * subscriptions so start() can subscribe again. A NO_USER shadow error starts a sign-out, which
 * ends in showLogin() whether it succeeds or fails.
 */
package com.sylemex.shadow.home.ui.home

import android.app.Activity

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.beyond.state.BeyondState
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState
import com.sylemex.shadow.common.vm.state.ShadowState
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.preferences.PreferencesHelper as CorePreferencesHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class HomeActivityPresenter(
    private val beyondService: BeyondService,
    private val preferencesHelper: PreferencesHelper,
    private val corePreferencesHelper: CorePreferencesHelper,
    private var networkManager: NetworkManager,
    private var shadowService: ShadowService,
    private val schedulerProvider: ISchedulerProvider,
    val view: HomeActivityContract.View
) : HomeActivityContract.Presenter {

    /**
     * Null means not started. start() returns early while this is set, and stop() sets it back to
     * null.
     */
    var disposable: CompositeDisposable? = null
    /**
     * The last screen shown. It lets repeated emissions of the same beyond state go by without
     * calling the view again; only showHome() and showOnboarding() change it.
     */
    private var screenShown: ScreenShown = ScreenShown.NONE
    /**
     * Set to true by showHome() and never reset in this presenter.
     */
    var homeShown: Boolean = false

    enum class ScreenShown {
        NONE,
        ONBOARDING,
        HOME
    }

    override fun start() {
        // Prevents a second set of subscriptions if start() is called twice without stop().
        if (this.disposable != null) return
        this.disposable = CompositeDisposable()
        this.disposable?.add(beyondService.state
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(Consumer<BeyondState> { state ->
                Timber.d("Beyond State $state")
                state?.let {
                    when (state) {
                        BeyondState.ACTIVATED -> {
                            showHome()
                        }
                        BeyondState.UNACTIVATED -> {
                            showOnboarding()
                            // The flag is cleared after showOnboarding() has read it, and even
                            // when that call returned early. The first UNACTIVATED emission passes
                            // true to the view, and any later onboarding passes false. The direct
                            // call to showOnboarding() below does not clear it.
                            preferencesHelper.shadowShowOnBoarding = false
                        }
                        else -> {}
                    }
                }
            }, Consumer { e -> Timber.e(e) }))

        // Applies the current beyond state without waiting for an emission. The matching emission
        // that follows is absorbed by the screenShown guard.
        if (beyondService.beyondState == BeyondState.ACTIVATED) {
            showHome()
        } else if (beyondService.beyondState == BeyondState.UNACTIVATED) {
            showOnboarding()
        }

        // Observe shadow service's state.
        this.disposable?.add(shadowService.state()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ShadowState> { state ->
                Timber.d("Shadow State $state")
                // The button state is recomputed on every shadow emission, whatever the status.
                view.vmAccessVisibility(computeButtonState(state))
                when (state.status) {
                    ShadowState.State.WAITING_FOR_VERIFICATION -> view.showNeedCodeVerification()
                    ShadowState.State.ERROR -> {
                        state.error?.let {
                            // Only an error whose code equals the NO_USER code signs the user out.
                            // Other errors only update the button.
                            if (it.code == ShadowAuthenticationState.ErrorCode.NO_USER.code) signOut()
                        }
                    }
                    else -> {}
                }
            }, Consumer { e -> Timber.e(e) }))

        // Monitor network change.
        this.disposable?.add(networkManager.networkChange()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Boolean> { _ ->
                val state = computeButtonState(shadowService.state)
                view.vmAccessVisibility(state)
            }, Consumer { e -> Timber.e(e) }))

        if (shadowService.state.status == ShadowState.State.WAITING_FOR_VERIFICATION) {
            view.showNeedCodeVerification()
        }

        // The stored activation flag shows home even when beyondState is not yet ACTIVATED.
        if (preferencesHelper.shadowBeyondActivated) {
            view.hideLogginProgress()
            showHome()
        }

        view.vmAccessVisibility(computeButtonState(shadowService.state))
    }

    override fun clickPreferences() {
        view.openPreferences()
    }

    override fun dismissGettingStartedVM() {
        // Once this is cleared, later showHome() calls no longer show the getting-started view.
        preferencesHelper.showGettingStartedFirstLaunch = false
        view.vmAccessVisibility(computeButtonState(shadowService.state))
    }

    fun showHome() {
        if (screenShown == ScreenShown.HOME) {
            return
        } else {
            if (preferencesHelper.showGettingStartedFirstLaunch) view.showGettingStarted()
            view.hideLogginProgress()
            view.showHome()
            homeShown = true
            screenShown = ScreenShown.HOME
        }
    }

    fun showOnboarding() {
        if (screenShown == ScreenShown.ONBOARDING) {
            return
        } else {
            view.showOnBoarding(preferencesHelper.shadowShowOnBoarding)
            screenShown = ScreenShown.ONBOARDING
        }
    }

    /**
     * Maps each status to one of four button states, for example STARTED_NEED_LOGIN to VM_ACTION
     * and STARTING_VERY_LONG to VM_STARTING. Any status not listed falls to the else branch and
     * gives VM_AVAILABLE.
     */
    fun computeButtonState(shadowState: ShadowState): HomeActivityContract.View.VmButtonState {
        return when (shadowState.status) {
            ShadowState.State.IDLE,
            ShadowState.State.DISCONNECTED,
            ShadowState.State.ERROR,
            ShadowState.State.AUTHENTICATING,
            ShadowState.State.WAITING_FOR_VERIFICATION,
            ShadowState.State.AUTHENTICATED,
            ShadowState.State.UNAUTHENTICATED -> {
                HomeActivityContract.View.VmButtonState.VM_NOT_RUNNING
            }
            ShadowState.State.STARTING,
            ShadowState.State.UPDATING,
            ShadowState.State.STARTING_VERY_LONG -> {
                HomeActivityContract.View.VmButtonState.VM_STARTING
            }
            ShadowState.State.STARTED_NEED_LOGIN -> {
                HomeActivityContract.View.VmButtonState.VM_ACTION
            }
            ShadowState.State.STARTED,
            ShadowState.State.CONNECTING,
            ShadowState.State.STARTING_CONTROL_CHANNEL,
            ShadowState.State.STARTING_INPUT_BRIDGE,
            ShadowState.State.STARTING_VIDEO_BRIDGE,
            ShadowState.State.STARTING_AUDIO_BRIDGE,
            ShadowState.State.CONNECTED -> {
                HomeActivityContract.View.VmButtonState.VM_AVAILABLE
            }
            else -> {
                HomeActivityContract.View.VmButtonState.VM_AVAILABLE
            }
        }
    }

    override fun openVM(force: Boolean) {
        if (networkManager.isConnected()) {
            // Connected, metered, mobile data not allowed and force false gives the alert. The
            // same case with force true opens the VM.
            if (networkManager.isMetered() && !corePreferencesHelper.canUseMobileData() && !force) {
                view.alertMeteredConnection()
            } else {
                view.openVM()
            }
        } else {
            view.openVMNoNetwork()
        }
    }

    override fun stop() {
        // clear() disposes the current subscriptions but keeps the container. Setting it to null
        // is what lets start() run again.
        disposable?.clear()
        disposable = null
    }

    private fun signOut() {
        view.showSigningOutProgress()
        // The view must be an Activity, or the cast throws. The !! throws if no component is
        // registered for the context.
        val context = (view as Activity).applicationContext
        val component = BeyondComponentWrapper.getComponent(context)!!
        val disconnector = component.getDisconnector()
        // If disposable is null, the safe call skips the whole sign-out chain, so sign-out only
        // runs while the presenter is started.
        disposable?.add(disconnector
            .signOut(context)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ _ ->
                view.showLogin()
            }, { e ->
                Timber.e(e)
                // The error path also goes to the login screen, so the user is never left on the
                // signing-out progress.
                view.showLogin()
            }))
    }
}
