/*
 * Drives the login screen by turning user input and the sign-in service's state stream into view
 * calls. start chooses whether to show the introduction, reports an existing sign-in at once, and
 * subscribes to the state stream. login checks the input and the network before passing the
 * credentials to the service. The credentials are then held until the stream reports success, when
 * they go to limaCore, or failure, when they are cleared. The view is only reached between
 * attachView and detachView, and stop ends the subscription, so start must run again before any
 * further states are received.
 */
package com.sylemex.shadow.ui.login

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState
import com.sylemex.shadow.common.vm.state.ShadowState
import com.sylemex.shadow.utils.EmailValidator
import com.sylemex.shadow.utils.PasswordValidator
import com.valrotor.core.LimaCore

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

class LoginPresenter @Inject constructor(private val shadowService: ShadowService,
                                         private val beyondService: BeyondService,
                                         private val limaCore: LimaCore,
                                         private val beyondPreferencesHelper: PreferencesHelper,
                                         private val networkManager: NetworkManager) : LoginContract.Presenter {

    /**
     * clear() disposes the subscriptions but leaves the container usable, so a later start can add
     * a fresh one; each start adds one, so two starts without a stop between them leave two
     * subscriptions active.
     */
    private var disposable: CompositeDisposable = CompositeDisposable()
    private var view: LoginContract.View? = null
    /**
     * These hold the attempt in progress: login sets them just before calling the service,
     * AUTHENTICATED reads them, and both error paths null them. They stay null when the service
     * authenticates without a login call from this presenter.
     */
    private var currentEmail: String? = null
    private var currentPassword: String? = null

    override fun start() {
        // shadowFirstLaunch is only set to false by leaveIntroduction, so every start shows the
        // introduction until the user leaves it once.
        if (beyondPreferencesHelper.shadowFirstLaunch) view?.showIntroduction() else view?.skipIntroduction()
        // Reports an already authenticated session at once, without waiting for the stream below:
        // the sign-in's own state, which stays authenticated while the VM goes on starting (say,
        // with the approval screen on top) and is reset by a sign-out, whatever the VM does after.
        if (shadowService.authenticationService.state.status == ShadowAuthenticationState.State.AUTHENTICATED) view?.loginSuccess()
        // The stream is subscribed on the io scheduler and observed on the main thread, so every
        // view call below runs on the UI thread.
        disposable.add(shadowService.state()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { state ->
                    when (state.status) {
                        ShadowState.State.AUTHENTICATED -> {
                            // On success the credentials are handed on but not cleared, so they
                            // remain set until the next error.
                            limaCore.setAccount(currentEmail, currentPassword)
                            view?.loginSuccess()
                        }
                        ShadowState.State.WAITING_FOR_VERIFICATION -> view?.showApproval()
                        ShadowState.State.ERROR -> {
                            currentEmail = null
                            currentPassword = null
                            view?.hideLoading()
                            // An ERROR state is expected to carry an error; if it is null, this
                            // line throws.
                            val error = state.error!!
                            // The error is matched on its numeric code, so any code not listed
                            // here, such as a new one, is shown as UNKNOWN_ERROR.
                            val loginError = when (error.code) {
                                ShadowAuthenticationState.ErrorCode.NETWORK_ERROR.code -> LoginError.NETWORK_ERROR
                                ShadowAuthenticationState.ErrorCode.SHADOW_NOT_READY.code -> LoginError.SHADOW_NOT_READY
                                ShadowAuthenticationState.ErrorCode.NO_USER.code -> LoginError.USER_UNKNOWN
                                ShadowAuthenticationState.ErrorCode.DJANGO_EXCEPTION.code -> LoginError.DJANGO_EXCEPTION
                                else -> LoginError.UNKNOWN_ERROR
                            }
                            view?.showError(loginError)
                        }
                        else -> {
                        }
                    }
                }, Consumer { throwable ->
                    view?.hideLoading()
                    currentEmail = null
                    currentPassword = null
                    // This depends on enum order: the error is only shown while the service status
                    // is declared at or before AUTHENTICATED in ShadowState.State, and later
                    // statuses only hide the loading. After onError the stream is finished, so no
                    // more states arrive until start runs again.
                    if (shadowService.state.status.ordinal <= ShadowState.State.AUTHENTICATED.ordinal) {
                        if (throwable is IOException) {
                            view?.showError(LoginError.NETWORK_ERROR)
                        } else {
                            view?.showError(LoginError.UNKNOWN_ERROR)
                        }
                    }
                }))
    }

    override fun stop() {
        disposable.clear()
    }

    override fun login(email: String, password: String, force: Boolean) {
        // The checks run in order and stop at the first failure, so an invalid email hides a bad
        // password, and no network check is made.
        if (email.isEmpty() || !EmailValidator.isValidEmail(email)) {
            view?.showError(LoginError.INVALID_EMAIL)
            return
        }

        if (password.isEmpty() || !PasswordValidator.isAcceptablePassword(password)) {
            view?.showError(LoginError.INVALID_PASSWORD)
            return
        }

        if (!networkManager.isConnected()) {
            view?.showError(LoginError.NO_CONNECTION)
            return
        }

        // On a metered network the view is asked to confirm, and login must be called again with
        // force set to true to go ahead.
        if (networkManager.isMetered() && !force) {
            view?.showAlertMeteredNetwork()
            return
        }

        // The loading state and the credentials are set before the service call, so a state that
        // the stream delivers right away still finds them.
        view?.showLoading()
        currentEmail = email
        currentPassword = password
        shadowService.login(email, password)
    }

    override fun attachView(view: LoginContract.View) {
        // Every view call is made through a safe call, so states that arrive while no view is
        // attached are dropped, although the credential fields still change.
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    override fun leaveIntroduction() {
        // This setting is persisted, so later starts skip the introduction.
        beyondPreferencesHelper.shadowFirstLaunch = false
        view?.skipIntroduction()
    }

    override fun startShadow() {
        // The services are started with no check of the current state; the outcome arrives only
        // through the state stream that start subscribes to.
        shadowService.start()
        beyondService.start()
    }
}
