/*
 * Runs the login screen. start() asks for permission, registers a core-state callback that
 * auto-logs in once the core is RUNNING, and then takes a different path depending on whether an
 * account is stored. login() checks the input and then either signs in through the boot data
 * source or goes straight to the logged-in view. Status 0 counts as success, and the auto-login
 * paths also accept -114. Other results go to handleErrorLogin. Rx work runs on the io scheduler,
 * its results are delivered on the ui scheduler, and each subscription is held in disposables
 * until stop().
 */
package com.dalmenex.lima.ui.login

import android.text.TextUtils
import android.util.Patterns
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.LimaCore
import com.valrotor.core.rpc.boot.login.LoginResponse
import com.valrotor.core.state.EcoreState
import com.valrotor.core.state.ICoreStateManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import javax.inject.Inject

class LoginPresenter @Inject internal constructor(
        private val limaCore: LimaCore?, private val loginView: LoginContract.View,
        private val bootDataSource: RxBootDataSourceRpc,
        private val schedulerProvider: ISchedulerProvider) : LoginContract.Presenter {

    /**
     * Created in start(). login() only subscribes once this exists, and stop() assumes that
     * start() has already run.
     */
    private var disposables: CompositeDisposable? = null
    /**
     * Kept so that stop() can remove the same callback instance that start() registered.
     */
    private var ecoreStateCallback: ICoreStateManager.EcoreStateCallback? = null

    override fun start() {
        loginView.askPermission()
        disposables = CompositeDisposable()
        ecoreStateCallback = object : ICoreStateManager.EcoreStateCallback {
            override fun coreStateChanged(state: EcoreState) {
                Timber.d("Core State Changed %s ", state.toString())
                if (state == EcoreState.ECORE_STATE_RUNNING) {
                    loginView.canLogin()
                    // The callback is only registered when limaCore is non-null, so this
                    // dereference follows that check.
                    val loginResponse = limaCore!!.autoLogin()
                    // A null response fails both tests and goes to handleErrorLogin, which then
                    // shows the auth-connect error.
                    if (loginResponse != null && loginResponse.loginStatusResponse == 0 || loginResponse != null && loginResponse.loginStatusResponse == -114) {
                        loginView.showLoggedIn()
                    } else {
                        handleErrorLogin(loginResponse)
                    }
                }
            }
        }
        if (limaCore != null) {
            limaCore.addCoreStateCallback(ecoreStateCallback)
        }

        // With no stored account, a RUNNING core shows the logged-in view at once, and a READY
        // core tries autoLogin synchronously. Any other state does nothing here.
        if (!limaCore!!.hasAccount()) {
            if (limaCore.getStateManager().getEcoreState() === EcoreState.ECORE_STATE_RUNNING) {
                Timber.d("running")
                loginView.showLoggedIn()
            } else if (limaCore.getStateManager().getEcoreState() === EcoreState.ECORE_STATE_READY) {
                // In the READY state autoLogin runs on the calling thread; a null result goes to
                // handleErrorLogin.
                val loginResponse = limaCore.autoLogin()
                if (loginResponse != null && (loginResponse.loginStatusResponse == 0 || loginResponse.loginStatusResponse == -114)) {
                    loginView.showLoggedIn()
                } else {
                    handleErrorLogin(loginResponse)
                }
            }
        } else {
            loginView.showProgress()
            // With RxJava 2, a null result from autoLogin becomes an error, so it reaches the
            // error lambda and then handleErrorLogin(null).
            val loginResponseObservable = Observable.fromCallable { limaCore.autoLogin() }
            // autoLogin runs on the io scheduler and the view updates happen on ui. The
            // subscription is added to disposables so that stop() can cancel it.
            disposables?.add(loginResponseObservable.subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                    { loginResponse ->
                        if (loginResponse.loginStatusResponse == 0 || loginResponse.loginStatusResponse == -114) {
                            loginView.showLoggedIn()
                        } else {
                            handleErrorLogin(loginResponse)
                        }
                    },
                    { e ->
                        Timber.e(e)
                        handleErrorLogin(null)
                    }))
        }
    }

    override fun stop() {
        // Cancels any pending login before the callback is removed, so no result reaches the view
        // after stop().
        disposables!!.dispose()
        if (limaCore != null) {
            limaCore.removeCoreStateCallback(ecoreStateCallback)
        }
    }

    private fun handleErrorLogin(loginResponse: LoginResponse?) {
        loginView.hideProgress()
        // Hides progress first, then maps each code to a message. For example, -13 shows bad
        // credentials, while -3 and -1 only hide progress. An unlisted code such as -50 goes to
        // showLoggedInError(-50).
        when (loginResponse?.loginStatusResponse) {
            -10001 -> loginView.showErrorCredentials()
            -13 -> loginView.showErrorCredentials()
            -2 -> loginView.showErrorNoUserKnow()
            -10016 -> loginView.showErrorDeviceBlocked()
            -12 -> loginView.showLoggedInError(loginResponse.loginStatusResponse)
            -3, -1 -> {
                // No message is shown for these codes
            }
            -10002 -> loginView.showErrorAuthConnect()
            -125 -> loginView.showErrorInstallNotFinished()
            // Covers both a null response and a failed stream.
            null -> loginView.showErrorAuthConnect()
            else -> loginView.showLoggedInError(loginResponse.loginStatusResponse)
        }
    }

    override fun login(login: String, password: String) {
        // Checks run in order: the email pattern first, then an empty password, which shows the
        // credentials error.
        if (!isEmailValid(login)) {
            loginView.showEmailError()
        } else if (!isPasswordValid(password)) {
            loginView.showErrorCredentials()
        } else {
            loginView.showProgress()
            // A null limaCore also leads here, because the null state is not RUNNING.
            if (limaCore?.stateManager?.ecoreState != EcoreState.ECORE_STATE_RUNNING) {
                // This mapping differs from handleErrorLogin. Here -10001 shows unknown user, and
                // -114 is not treated as success, so it ends in showLoggedInError(-114).
                if (disposables != null) disposables!!.add(bootDataSource.login(login, password).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.ui()).subscribe(
                        { loginResponse ->
                            if (loginResponse.loginStatusResponse == 0) {
                                loginView.showLoggedIn()
                            } else if (loginResponse.loginStatusResponse == -10001) {
                                loginView.showErrorNoUserKnow()
                                loginView.hideProgress()
                            } else if (loginResponse.loginStatusResponse == -13) {
                                loginView.showErrorCredentials()
                                loginView.hideProgress()
                            } else if (loginResponse.loginStatusResponse == -10016) {
                                loginView.showErrorDeviceBlocked()
                                loginView.hideProgress()
                            } else {
                                handleErrorLogin(loginResponse)
                            }
                        },
                        { e ->
                            Timber.e(e)
                            handleErrorLogin(null)
                        }))
                // Runs right after subscribing, before any response arrives, whatever the login
                // result turns out to be.
                limaCore?.setAccount(login, password)
            } else {
                loginView.showLoggedIn()
            }
        }
    }

    private fun isEmailValid(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isPasswordValid(password: String): Boolean {
        return !TextUtils.isEmpty(password)
    }

    /**
     * Dagger calls this injected method after construction, which hands the finished presenter to
     * its view.
     */
    @Inject
    internal fun setupListeners() {
        loginView.setPresenter(this)
    }
}
