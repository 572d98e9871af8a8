/*
 * Drives the LimaCore lifecycle and turns its core states and the boot login result into a
 * FileSystemState, emitted on fileSystemState only when it changes. start passes the account
 * credentials and starts the core. It registers a core state callback once and then checks the
 * current core state. A READY core triggers login, which polls the boot login every five seconds
 * until it reports status 0. signOut cancels polling, stops the core, clears its directories and
 * resets to UNKNOWN.
 */
package com.sylemex.shadow.common.beyond.service

import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.beyond.state.FileSystemError
import com.sylemex.shadow.common.beyond.state.FileSystemState
import com.sylemex.shadow.common.di.BeyondScope
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.LimaCore
import com.valrotor.core.state.EcoreState
import com.valrotor.core.state.ICoreStateManager
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.properties.Delegates
import timber.log.Timber

@BeyondScope
class FileSystemService @Inject constructor(
        val accountProvider: AccountProvider,
        private val bootDataSource: RxBootDataSourceRpc,
        private val schedulerProvider: ISchedulerProvider,
        private val limaCore: LimaCore) {

    var state: FileSystemState by Delegates.observable(FileSystemState.UNKNOWN, {
        _, old, new ->
        if (old != new) {
            Timber.v("FileSystemService : Set state to $new")
            fileSystemState.onNext(new)
        }
    })

    /**
     * This class sets it only for login status -10001 and never resets it.
     */
    var error: FileSystemError? = null

    /**
     * Starts at COLD and changes only in the callback, so a first callback reporting COLD is
     * treated as no change.
     */
    private var ecoreState: EcoreState = EcoreState.ECORE_STATE_COLD

    /**
     * signOut does not reset this, so a later start reuses the callback registered on the first
     * start.
     */
    private var coreStateCallbackAdded = false

    private var loginDisposable: Disposable? = null

    var fileSystemState: Subject<FileSystemState> = PublishSubject.create<FileSystemState>()

    fun start() {

        limaCore.setAccount(accountProvider.email, accountProvider.password)
        limaCore.start()

        if (!coreStateCallbackAdded) {
        coreStateCallbackAdded = true
        limaCore.addCoreStateCallback(object : ICoreStateManager.EcoreStateCallback {
            override fun coreStateChanged(coreState: EcoreState) {

                // Only real transitions are handled, so a repeated READY report does not start a
                // second login.
                if (ecoreState != coreState) {

                    ecoreState = coreState

                    when (coreState) {
                        EcoreState.ECORE_STATE_RUNNING, EcoreState.ECORE_STATE_STOPPING, EcoreState.ECORE_STATE_STOPPED -> {
                            // Running, stopping and stopped all count as activated
                            state = FileSystemState.ACTIVATED
                        }
                        EcoreState.ECORE_STATE_READY -> login()
                        EcoreState.ECORE_STATE_COLD, EcoreState.ECORE_STATE_INIT, EcoreState.ECORE_STATE_STARTING -> {
                            // Cold, init and starting states return to UNKNOWN
                            state = FileSystemState.UNKNOWN
                        }
                    }
                }
            }
        })
        }

        // ECORE may already be ready or running before the callback fires, so check once
        val stateManager = limaCore.stateManager
               // This check leaves ecoreState untouched, so a later READY callback calls login
               // again; that replaces the earlier login stream.
               if (stateManager.ecoreState === EcoreState.ECORE_STATE_READY) {
                   login()
           } else if (limaCore.stateManager.ecoreState === EcoreState.ECORE_STATE_RUNNING) {
                   state = FileSystemState.ACTIVATED
           }
    }

    private fun login() {

        val email = accountProvider.email
        val password = accountProvider.password

        // With a blank email or password, no login is attempted and state keeps its current value.
        if (email.isEmpty() || password.isEmpty()) {
            return
        }

        var isLoggedIn = false

        // The previous polling loop is disposed so only one login stream runs at a time.
        loginDisposable?.dispose()
        // repeatWhen resubscribes five seconds after each completed call, and takeUntil passes the
        // status 0 response downstream before ending. For example, -2 then 0 sets UNACTIVATED,
        // then ACTIVATED five seconds later, and the stream then completes.
        loginDisposable = bootDataSource.login(email, password)
                .repeatWhen { completed -> completed.delay(5, TimeUnit.SECONDS) }
                .takeUntil { it.loginStatusResponse == 0 }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({

                    // Status codes not listed here leave state unchanged and polling continues.
                    when (it.loginStatusResponse) {

                        0 -> {
                            isLoggedIn = true
                            state = FileSystemState.ACTIVATED
                           }
                        -10016 -> state = FileSystemState.UNACTIVATED
                        -13 -> state = FileSystemState.UNACTIVATED
                        -2 -> state = FileSystemState.UNACTIVATED
                        -10001 -> {
                            // The error is recorded before the state change, so subscribers
                            // reacting to UNACTIVATED can already read it.
                            error = FileSystemError.UNKNOWN
                            state = FileSystemState.UNACTIVATED
                        }
                    }

                }, {
                    // An error ends the stream without a retry, and state keeps its last value.
                    Timber.e(it)
                }, {
                    // Completion follows the status 0 response, so this reassigns ACTIVATED, which
                    // emits nothing if the state is still ACTIVATED.
                    if (isLoggedIn) {
                        state = FileSystemState.ACTIVATED
                    }
                })
    }

    fun signOut() {
        // Disposing before stopping the core stops any in-flight login response from setting
        // ACTIVATED after sign out.
        loginDisposable?.dispose()
        loginDisposable = null
        limaCore.stop()
        limaCore.clearCoreDirectories()
        // ecoreState is not reset here, so after a restart, a callback repeating the last core
        // state is ignored.
        state = FileSystemState.UNKNOWN
    }
}
