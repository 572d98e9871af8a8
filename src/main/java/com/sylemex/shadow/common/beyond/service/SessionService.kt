/*
 * Tracks a user's session state by combining authentication results with values read from the
 * realtime database. start() listens to the auth state, fetches credentials from the boot RPC when
 * no beyond email is stored, then checks activation with retries; success sets ONLINE and starts
 * listening to the vmServerInfo node, whose flags map onto UNACTIVATED, ONLINE or OFFLINE. Each
 * real change of state is published on sessionState and calls next(), which re-subscribes to the
 * userInfo node and forwards values through a companion subject. All subscriptions share one
 * CompositeDisposable that signOut clears before wiping stored credentials.
 */
package com.sylemex.shadow.common.beyond.service

import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.authentication.AuthRemoteService
import com.sylemex.shadow.common.beyond.model.SessionInfo
import com.sylemex.shadow.common.beyond.model.UserInfo
import com.sylemex.shadow.common.beyond.state.SessionError
import com.sylemex.shadow.common.beyond.state.SessionState
import com.sylemex.shadow.common.di.BeyondScope
import com.sylemex.shadow.common.games.source.remote.GamesRemote
import com.google.firebase.database.FirebaseDatabase
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.scheduler.ISchedulerProvider
import durdinapps.rxfirebase2.RxFirebaseDatabase
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@BeyondScope
class SessionService @Inject constructor(
    private val authRemoteService: AuthRemoteService,
    private val schedulerProvider: ISchedulerProvider,
    private val rxBootDataSourceRpc: RxBootDataSourceRpc,
    private val accountProvider: AccountProvider,
    private val database: FirebaseDatabase,
    private val gamesRemote: GamesRemote) {

    companion object {
        /**
         * Companion subjects are shared by every instance; as PublishSubjects they replay nothing,
         * so only subscribers present at emission time receive a value.
         */
        var getuUserInfoSubject: Subject<UserInfo> = PublishSubject.create()
        /**
         * Each boolean pushed here is forwarded by start() to updateAnalyticsState.
         */
        var updateAnalyticsStateSubject: Subject<Boolean> = PublishSubject.create()
    }

    /**
     * Calls getUserInfo, which drops the previous userInfo listener before opening a new one.
     */
    fun next() {
        getUserInfo()
    }

    /**
     * Set to UNKNOWN when the credential request or the vmServerInfo listener fails.
     */
    private var error: SessionError? = null

    var state: SessionState = SessionState.UNKNOWN
        set(value) {
            // Assigning the current value again emits nothing and skips next(). The emission and
            // next() run before the field is written, so anything reading state from inside onNext
            // still sees the old value.
            if (field != value) {
                Timber.v("Session State : Set state to $value")
                sessionState.onNext(value)
                next()
            }
            field = value
        }


    /**
     * Late subscribers miss earlier states because a PublishSubject does not replay.
     */
    var sessionState: Subject<SessionState> = PublishSubject.create()

    private val disposable = CompositeDisposable()
    /**
     * Kept so getOnlineState and getUserInfo can remove their earlier listener;
     * CompositeDisposable.remove also disposes it, so repeated calls do not stack listeners.
     */
    private var onlineStateDisposable: Disposable? = null
    private var userInfoDisposable: Disposable? = null

    fun start() {

        // Blank ids are filtered out, so only a non-empty auth state moves the session to ONLINE.
        disposable.add(authRemoteService.authState().filter { !it.isBlank() }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                state = SessionState.ONLINE
                getOnlineState()
            }, {
                state = SessionState.ERROR
            }))

        when {
            // Credentials are requested only when no beyond email is stored yet; otherwise sign-in
            // uses the stored pair.
            accountProvider.beyondEmail == null -> {
                Timber.v("No beyond email known")
                disposable.add(rxBootDataSourceRpc.sessionCredentials(accountProvider.email, accountProvider.password)
                    .map {
                        Timber.i("Get Credentials from core")
                        accountProvider.beyondEmail = "shadow-user+${it.user}@accounts.example"
                        accountProvider.beyondPassword = it.password
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                        {
                            // Runs after map has stored both values, which signInFirebase reads
                            // with !!.
                            signInFirebase()
                        }, {
                            error = SessionError.UNKNOWN
                            state = SessionState.ERROR
                            Timber.e(it)
                        }))
            }

            else -> {
                Timber.v("Email known sign in firebase")
                signInFirebase()
            }
        }

        disposable.add(updateAnalyticsStateSubject.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({ b ->
                updateAnalyticsState(b)
            }, {
                Timber.e(it)
            }))
    }


    fun signOut() {
        // clear disposes every subscription but leaves the composite usable, so a later start()
        // can add to it again.
        disposable.clear()
        accountProvider.beyondEmail = null
        accountProvider.beyondPassword = null
        accountProvider.beyondToken = null
        accountProvider.shadowToken = null
        // If the state was not already UNKNOWN, this runs next(), which opens a new userInfo
        // listener on the emptied composite.
        state = SessionState.UNKNOWN
    }

    fun setUnactivated() {
        state = SessionState.UNACTIVATED
    }

    private fun signInFirebase() {
        // Both stored credentials must be non-null here, or !! throws before any request is made.
        disposable.add(authRemoteService.isActivated(accountProvider.beyondEmail!!,
            accountProvider.beyondPassword!!).subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            // retry every 4 seconds on failure
            .retryWhen {
                Flowable.interval(4, TimeUnit.SECONDS)
            }
            .subscribe({
                if (it) {
                    state = SessionState.ONLINE
                    getOnlineState()
                    // A token is fetched only after activation is confirmed.
                    authRemoteService.fetchToken()
                } else {
                    state = SessionState.UNACTIVATED
                }
            }, {
                Timber.e(it)
            }))
    }

    private fun getOnlineState() {
        val userId = authRemoteService.getUserId()
        // The listener path depends on the current user id, so it is rebuilt on every call.
        val reference = database.reference.child("users/$userId/vmServerInfo")
        onlineStateDisposable?.let { disposable.remove(it) }
        onlineStateDisposable = RxFirebaseDatabase.observeValueEvent(reference)
            .map { data ->
                data.getValue(SessionInfo::class.java)
            }.subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    // A missing node leaves state unchanged. installed is checked first, so
                    // installed=false with online=true still gives UNACTIVATED.
                    if (it != null) {
                        if (!it.installed) {
                            state = SessionState.UNACTIVATED
                        } else if (!it.signedIn) {
                            state = SessionState.UNACTIVATED
                        } else if (it.online) {
                            state = SessionState.ONLINE
                        } else {
                            state = SessionState.OFFLINE
                        }
                    }
                }, {
                    error = SessionError.UNKNOWN
                    Timber.e(it)

                }).also { disposable.add(it) }
    }

    private fun getUserInfo() {
        val userId = authRemoteService.getUserId()
        val reference = database.reference.child("users/$userId/userInfo")
        userInfoDisposable?.let { disposable.remove(it) }
        // distinctUntilChanged drops a UserInfo equal to the previous one, so unchanged snapshots
        // are not re-sent to getuUserInfoSubject.
        userInfoDisposable = RxFirebaseDatabase.observeValueEvent(reference)
            .filter { data ->
                data != null && true
            }.map { data ->
                data.getValue(UserInfo::class.java)
            }.distinctUntilChanged()
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe(
                {
                    if (it != null) {
                        getuUserInfoSubject.onNext(it)
                    }
                }, {
                    Timber.e(it)
                }).also { disposable.add(it) }
    }

    private fun updateAnalyticsState(enabled: Boolean) {
       // Each call adds its own subscription, so repeated toggles each send a separate request.
       disposable.add(gamesRemote.setGdpr(enabled)
           .subscribeOn(schedulerProvider.io())
           .observeOn(schedulerProvider.ui())
           .subscribe({
               Timber.d("analytics enabled state updated to:" + enabled)
           }, {
                Timber.e(it)
           }))
    }

}
