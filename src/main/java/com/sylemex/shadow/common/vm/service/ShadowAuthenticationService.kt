/*
 * Runs a chained, asynchronous sign-in to the VM service as a state machine driven by the `state`
 * property. authenticate() looks up the GAP url by email. FOUND_GAP_URL then starts signIn,
 * SIGNED_IN starts checkDevice, and checkDevice ends in AUTHENTICATED, WAITING_FOR_VERIFICATION or
 * ERROR. When the caller subscribes to verifyDevice(code) and it succeeds, VERIFIED runs
 * checkDevice again. Credentials come from accountProvider when its email is non-empty, otherwise
 * from the values given to setLoginEmailAndPassword. Those values are cleared after a successful
 * sign-in. The three internal requests run on the io scheduler and apply their results on the main
 * thread.
 */
package com.sylemex.shadow.common.vm.service

import android.util.Base64

import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.di.BeyondScope
import com.sylemex.shadow.common.di.qualifiers.GapUrl
import com.sylemex.shadow.common.di.qualifiers.ShadowAccessToken
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState
import com.f2prateek.rx.preferences2.Preference
import com.google.gson.JsonSyntaxException

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.io.IOException

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.HttpException

import timber.log.Timber

/**
 * Service allowing you to manage your authentication with the VM.
 */
@BeyondScope
class ShadowAuthenticationService @Inject constructor(
    val accountProvider: AccountProvider,
    private val restApiService: ShadowRestApiService,
    val preferencesHelper: PreferencesHelper,
    @GapUrl private val gapUrl: Preference<String>,
    @ShadowAccessToken val token: Preference<String>
) {
    companion object {
        /**
         * The url that logout writes back through preferencesHelper.
         */
        const val DEFAULT_GAP_URL = "https://prod.gap.example:2443/"
    }

    /**
     * Current state.
     */
    var state: ShadowAuthenticationState =
        ShadowAuthenticationState(ShadowAuthenticationState.State.IDLE)
        set(value) {
            // A repeated status is only stored: it is neither emitted nor acted on, except ERROR.
            // So FOUND_GAP_URL set twice triggers signIn once, while two ERRORs with different
            // codes both reach subscribers.
            val isNewState = field.status != value.status
            field = value
            if (isNewState || field.status == ShadowAuthenticationState.State.ERROR) {
                Timber.v("[ShadowAuthService] Set state to ${value.status}")
                // next starts the following request before subscribers are notified. The request
                // only subscribes here, so its result arrives later as another assignment to
                // state.
                next(value)
                stateObservable.onNext(value)
            }
        }

    /**
     * Used only when accountProvider has no email, and reset to null by localSignIn on success.
     */
    private var loginEmail: String? = null
    private var loginPassword: String? = null

    /**
     * Observable with the state.
     */
    private val stateObservable: Subject<ShadowAuthenticationState> = PublishSubject.create<ShadowAuthenticationState>()

    /**
     * The subject is a PublishSubject, so a late subscriber gets no past value and should read
     * `state` for the current one.
     */
    fun authState(): Observable<ShadowAuthenticationState> {
        return stateObservable
    }

    /**
     * Resume auth process.
     */
    private fun next(state: ShadowAuthenticationState) {
        // Only these three statuses continue the chain; SIGNED_IN and VERIFIED both lead to the
        // device check.
        when (state.status) {
            ShadowAuthenticationState.State.SIGNED_IN -> checkDevice()
            ShadowAuthenticationState.State.FOUND_GAP_URL -> signIn()
            ShadowAuthenticationState.State.VERIFIED -> checkDevice()
            else -> Timber.d("Unhandled state")
        }
    }

    /**
     * Launch auth process.
     */
    fun authenticate() {
        // The account email takes priority over loginEmail; with neither set, nothing happens and
        // the state stays unchanged.
        if (accountProvider.email.isNotEmpty())
            retrieveGapUrl(accountProvider.email)
        else if (loginEmail != null)
            retrieveGapUrl(loginEmail!!)
    }

    /**
     * Logout from ShadowAuth.
     */
    fun logout() {
        // The IDLE assignment below is emitted only if the state was not already IDLE.
        preferencesHelper.setShadowToken("")
        preferencesHelper.setGapUrl(DEFAULT_GAP_URL)
        state = ShadowAuthenticationState(ShadowAuthenticationState.State.IDLE)
        gapUrl.delete()
        token.delete()
        preferencesHelper.setShadowBeyondActivated(false)
    }

    /**
     * Allows you to launch verification process
     */
    fun verifyDevice(code: String): Completable {
        // Nothing runs until the caller subscribes, and no schedulers are set here. doOnError
        // updates the state but still passes the error on to the caller.
        return restApiService
            .approval(code)
            .doOnComplete {
                state = ShadowAuthenticationState(ShadowAuthenticationState.State.VERIFIED)
            }
            .doOnError {
                // An HTTP 404 maps to AUTH_CODE_TOO_MANY_RETRIES, 401 to NOT_LOGGED_IN, 403 to
                // AUTH_CODE_WRONG and 469 to SHADOW_NOT_READY.
                state = if (it is HttpException) {
                    when (it.code()) {
                        404 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.AUTH_CODE_TOO_MANY_RETRIES))
                        401 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.NOT_LOGGED_IN))
                        403 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.AUTH_CODE_WRONG))
                        469 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.SHADOW_NOT_READY))
                        else -> {
                            // For other codes, a response with an error body becomes the
                            // DJANGO_EXCEPTION state. Without a body, it becomes UNKNOWN_APPROVAL
                            // carrying the HTTP status message.
                            it.response()?.errorBody()?.let { errorBody ->
                                parseDjangoException(errorBody)
                            } ?: ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_APPROVAL, it.message()))
                        }
                    }
                } else {
                    // A non-HTTP failure becomes NETWORK_ERROR only when it is an IOException.
                    if (it is IOException)
                        ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.NETWORK_ERROR))
                    else
                        ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_APPROVAL))
                }
            }
    }

    /**
     * Retrieve GAP's url.
     */
    private fun retrieveGapUrl(email: String) {
        // tinag's @GET holds an absolute url, so Retrofit sends this request to the tinag host
        // rather than the configured base url.
        restApiService
            .tinag(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The url is saved in both stores before FOUND_GAP_URL is set, so it is already
                // persisted when signIn starts.
                gapUrl.set(it.url)
                preferencesHelper.setGapUrl(it.url)
                state = ShadowAuthenticationState(ShadowAuthenticationState.State.FOUND_GAP_URL)
            }, {
                // Only an HttpException supplies a message; any other failure yields
                // UNKNOWN_GAP_URL with no detail.
                state = if (it is HttpException) {
                    ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_GAP_URL, it.message()))
                } else
                    ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_GAP_URL))
            })
    }

    /**
     * Sign in.
     */
    fun signIn() {
        // Public entry that next() also calls; with no usable credentials it returns without
        // changing state.
        if (accountProvider.email.isNotEmpty())
            localSignIn(accountProvider.email, accountProvider.password)
        else if (loginEmail != null && loginPassword != null)
            localSignIn(loginEmail!!, loginPassword!!)
    }

    private fun localSignIn(email: String, password: String) {
        // The password goes in the pwd64 form field as Base64. For example "abc" encodes to
        // "YWJj", and the DEFAULT flag appends a line break.
        val base64pwd = Base64.encodeToString(password.toByteArray(), Base64.DEFAULT)
        restApiService
            .login(email, base64pwd)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.v("Signed in")
                // The returned user's display_name and email are overwritten before saveUser
                // stores it.
                it.display_name = "Shadow User"
                it.email = email
                // The token is written to the account provider, the helper's preferences and the
                // injected preference.
                accountProvider.shadowToken = it.token
                preferencesHelper.setShadowToken(it.token)
                token.set(it.token)
                accountProvider.saveUser(it, password)
                // Credentials are cleared and SIGNED_IN is set last, so checkDevice starts only
                // after the token has been stored.
                setLoginEmailAndPassword(null, null)
                state = ShadowAuthenticationState(ShadowAuthenticationState.State.SIGNED_IN)
            }, {
                // 401 and 403 mean NO_USER. A non-HTTP failure keeps the throwable's own message
                // under UNKNOWN_SIGNIN.
                state = if (it is HttpException) {
                    when (it.code()) {
                        401, 403 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.NO_USER))
                        else -> {
                            it.response()?.errorBody()?.let { errorBody ->
                                parseDjangoException(errorBody = errorBody)
                            } ?: ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_SIGNIN, it.message()))
                        }
                    }
                } else
                    ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_SIGNIN, it.message))
            })
    }

    /**
     * Check the state of the device.
     */
    private fun checkDevice() {
        // Final step of the chain, reached after SIGNED_IN or VERIFIED.
        restApiService
            .checkUuid()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                state = ShadowAuthenticationState(ShadowAuthenticationState.State.AUTHENTICATED)
            }, {
                state = if (it is HttpException) {
                    when (it.code()) {
                        404 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_GAP_URL))
                        401, 403 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.NOT_LOGGED_IN))
                        // 412 is not an error: the flow pauses in WAITING_FOR_VERIFICATION until a
                        // successful verifyDevice sets VERIFIED, which runs this check again.
                        412 -> ShadowAuthenticationState(ShadowAuthenticationState.State.WAITING_FOR_VERIFICATION)
                        469 -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.SHADOW_NOT_READY))
                        else -> ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_CHECK_DEVICE))
                    }
                } else
                    ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.UNKNOWN_CHECK_DEVICE))
            })
    }

    /**
     * Gives an ERROR state with code DJANGO_EXCEPTION to the callers whose HTTP error carries a
     * body.
     */
    private fun parseDjangoException(errorBody: ResponseBody): ShadowAuthenticationState {
        return try {
            ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR, ShadowAuthenticationState.Error(ShadowAuthenticationState.ErrorCode.DJANGO_EXCEPTION))
        } catch (e: JsonSyntaxException) {
            ShadowAuthenticationState(ShadowAuthenticationState.State.ERROR)
        }
    }

    /**
     * Call this before authenticate when accountProvider has no email; passing nulls clears both
     * values.
     */
    fun setLoginEmailAndPassword(email: String?, password: String?) {
        loginEmail = email
        loginPassword = password
    }
}
