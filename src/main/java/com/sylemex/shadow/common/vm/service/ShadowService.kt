/*
 * Combines VM status, authentication status and session online/offline status into one ShadowState
 * that callers can observe, and starts the next step whenever that state changes. start subscribes
 * once to the three source streams. Each emission is mapped to a ShadowState and assigned to
 * state, whose setter calls next to act on it before publishing it. next starts the VM after
 * authentication, re-authenticates or signs in on two error codes, and sends VM IP info once
 * started. reset clears the subscriptions, so a later start subscribes again.
 */
package com.sylemex.shadow.common.vm.service

import com.sylemex.shadow.common.authentication.AuthRemoteService
import com.sylemex.shadow.common.beyond.service.SessionService
import com.sylemex.shadow.common.beyond.state.SessionState
import com.sylemex.shadow.common.di.BeyondScope
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState
import com.sylemex.shadow.common.vm.state.ShadowState
import com.sylemex.shadow.common.vm.state.VmState
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import javax.inject.Inject
import timber.log.Timber

@BeyondScope
class ShadowService @Inject constructor(
        var authenticationService: ShadowAuthenticationService,
        var vmService: ShadowVMService,
        private var beyondAuthService: AuthRemoteService,
        private var sessionService: SessionService,
        private var rxBootDataSourceRpc: RxBootDataSourceRpc
) {

    /**
     * A PublishSubject only delivers states emitted after subscription, so late subscribers must
     * read state for the current value.
     */
    private val stateObservable: Subject<ShadowState> = PublishSubject.create<ShadowState>()

    var state: ShadowState = ShadowState(ShadowState.State.UNAUTHENTICATED)
        set(value) {
            Timber.v("[ShadowService] Set state to ${value.status}")
            // Only react to a status change, or to a different error code while in error
            if (field.status != value.status || (field.status == ShadowState.State.ERROR && field.error?.code != value.error?.code)) {
                // next runs before observers are notified. Example: AUTHENTICATED assigned twice
                // publishes once; ERROR with code A then ERROR with code B publishes both.
                next(value)
                stateObservable.onNext(value)
            }
            // Stored even when nothing is published, so a new error message with the same code
            // silently replaces the old one.
            field = value
        }

    /**
     * Holds the three source subscriptions plus any setVmInfo calls; start treats a non-empty
     * container as already subscribed.
     */
    val disposable = CompositeDisposable()
    fun state(): Observable<ShadowState> = stateObservable

    /**
     * Credentials are stored before start, so an authenticate triggered from start sees them.
     */
    fun login(email: String, password: String) {
        authenticationService.setLoginEmailAndPassword(email, password)
        start()
    }

    fun start() {
        // Subscribes only once; repeated calls fall through to the kick-off step below.
        if (disposable.size() == 0) {
            disposable.add(
                    vmService.vmState().subscribe { vmState ->
                        state = when (vmState.status) {
                            // With the VM idle, the authentication status decides the result, and
                            // auth IDLE maps to AUTHENTICATED here. The auth stream below maps the
                            // same auth IDLE to UNAUTHENTICATED.
                            VmState.State.IDLE -> when (authenticationService.state.status) {
                                ShadowAuthenticationState.State.IDLE -> ShadowState(ShadowState.State.AUTHENTICATED)
                                ShadowAuthenticationState.State.WAITING_FOR_VERIFICATION -> ShadowState(ShadowState.State.WAITING_FOR_VERIFICATION)
                                ShadowAuthenticationState.State.FOUND_GAP_URL, ShadowAuthenticationState.State.SIGNED_IN, ShadowAuthenticationState.State.VERIFIED -> ShadowState(ShadowState.State.AUTHENTICATING)
                                ShadowAuthenticationState.State.AUTHENTICATED -> ShadowState(ShadowState.State.AUTHENTICATED)
                                ShadowAuthenticationState.State.ERROR -> ShadowState(ShadowState.State.ERROR, computeError(authenticationService.state))
                            }
                            VmState.State.STARTING, VmState.State.REQUESTING_START, VmState.State.START_REQUESTED -> ShadowState(ShadowState.State.STARTING)
                            VmState.State.STARTED -> {
                                // A running VM with an offline session is reported as needing
                                // login rather than started.
                                if (sessionService.state == SessionState.OFFLINE) {
                                    ShadowState(ShadowState.State.STARTED_NEED_LOGIN)
                                } else ShadowState(ShadowState.State.STARTED)
                            }
                            VmState.State.WINDOWS_LONG -> ShadowState(ShadowState.State.STARTING_VERY_LONG)
                            VmState.State.WINDOWS_UPDATING -> ShadowState(ShadowState.State.UPDATING)
                            VmState.State.ERROR -> ShadowState(ShadowState.State.ERROR, computeError(vmState))
                        }
                    }
            )
            disposable.add(authenticationService.authState().subscribe { authState ->
                state = when (authState.status) {
                    ShadowAuthenticationState.State.IDLE -> ShadowState(ShadowState.State.UNAUTHENTICATED)
                    ShadowAuthenticationState.State.WAITING_FOR_VERIFICATION -> ShadowState(ShadowState.State.WAITING_FOR_VERIFICATION)
                    ShadowAuthenticationState.State.AUTHENTICATED -> ShadowState(ShadowState.State.AUTHENTICATED)
                    ShadowAuthenticationState.State.FOUND_GAP_URL, ShadowAuthenticationState.State.VERIFIED, ShadowAuthenticationState.State.SIGNED_IN -> ShadowState(ShadowState.State.AUTHENTICATING)
                    ShadowAuthenticationState.State.ERROR -> {
                        // An authentication error also resets the VM service before the error
                        // state is set.
                        vmService.reset()
                        ShadowState(ShadowState.State.ERROR, computeError(authState))
                    }
                }
            })
            disposable.add(sessionService.sessionState
                    .subscribe {
                        when (it) {
                            // Coming online upgrades only STARTED_NEED_LOGIN, and going offline
                            // downgrades only when the VM reports STARTED. Other states are left
                            // alone.
                            SessionState.ONLINE -> if (state.status == ShadowState.State.STARTED_NEED_LOGIN) state = ShadowState(ShadowState.State.STARTED)
                            SessionState.OFFLINE -> if (vmService.state.status == VmState.State.STARTED) state = ShadowState(ShadowState.State.STARTED_NEED_LOGIN)
                            else -> {}
                        }
                    }
            )
        }

        // Kicks off work from the current state: a fresh instance (UNAUTHENTICATED) authenticates,
        // and AUTHENTICATED starts the VM. Any other state waits for the streams to move it.
        when (state.status) {
            ShadowState.State.IDLE, ShadowState.State.UNAUTHENTICATED, ShadowState.State.ERROR -> authenticationService.authenticate()
            ShadowState.State.AUTHENTICATED -> vmService.start()
            else -> {}
        }
    }

    /**
     * Called only from the state setter, so it runs on transitions, not on repeated identical
     * states.
     */
    private fun next(state: ShadowState) {
        when (state.status) {
            ShadowState.State.AUTHENTICATED -> vmService.start()
            ShadowState.State.ERROR -> when {
                // Only these two error codes trigger a retry; other errors stay in ERROR until the
                // caller acts.
                state.error?.code == ShadowState.ErrorCode.UNKNOWN_GAP_URL.code -> authenticationService.authenticate()
                state.error?.code == ShadowState.ErrorCode.NOT_LOGGED_IN.code -> authenticationService.signIn()
            }
            // Runs on every entry into either started state, so switching between them when the
            // session changes sends the VM info again.
            ShadowState.State.STARTED, ShadowState.State.STARTED_NEED_LOGIN -> {
                setVmInfo()
            }
            else -> {}
        }
    }

    fun verifyDevice(code: String): Completable = authenticationService.verifyDevice(code)

    fun stop() {
        vmService.stop()
    }

    /**
     * Clearing the subscriptions empties the container, so the next start resubscribes. The state
     * field itself keeps its last value.
     */
    fun reset() {
        vmService.reset()
        authenticationService.logout()
        beyondAuthService.signOut()
        disposable.clear()
    }

    /**
     * Returns null unless the status is ERROR and an error object is present; the error's code and
     * message are copied into ShadowState.Error.
     */
    private fun computeError(vmState: VmState): ShadowState.Error? = if (vmState.status == VmState.State.ERROR && vmState.error != null) ShadowState.Error(vmState.error?.code?.code!!, vmState.error?.message) else null
    private fun computeError(authState: ShadowAuthenticationState): ShadowState.Error? = if (authState.status == ShadowAuthenticationState.State.ERROR && authState.error != null) ShadowState.Error(authState.error?.code?.code!!, authState.error?.message) else null

    private fun setVmInfo() {
        // Skipped when no VM config is known, so nothing is sent in that case.
        if (vmService.currentVmConfig != null) {
            disposable.add(
                    rxBootDataSourceRpc
                            .setIpInfo(vmService.currentVmConfig?.ip!!, vmService.currentVmConfig?.offset!!)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { Timber.v("Vm info sended to core") },
                                    { Timber.e(it) }
                            )
            )
        }
    }

    /**
     * Only deletes the stored token; state and subscriptions are unchanged.
     */
    fun invalidateToken() {
        authenticationService.token.delete()
    }
}
