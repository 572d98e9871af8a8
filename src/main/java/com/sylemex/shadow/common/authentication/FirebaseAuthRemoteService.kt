/*
 * Implements AuthRemoteService over FirebaseAuth, wrapping Firebase tasks in RxJava types and
 * copying the user's ID token into tokenPref. signIn and isActivated both sign in with email and
 * password and keep the returned user in authData. isActivated also records activation in
 * preferencesHelper on success and turns an invalid-user error into false. authState follows
 * Firebase token-state changes, fetches the current user's ID token on each one, stores it in
 * tokenPref and emits it. signOut deletes the stored token before signing Firebase out.
 */
package com.sylemex.shadow.common.authentication

import com.sylemex.shadow.common.authentication.firebase.FirebaseRxHandler
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult

import durdinapps.rxfirebase2.RxFirebaseAuth

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

import timber.log.Timber

class FirebaseAuthRemoteService @Inject constructor(
    private var tokenPref: Preference<String>,
    private var firebaseApp: FirebaseApp,
    private val firebaseAuth: FirebaseAuth,
    private val preferencesHelper: PreferencesHelper
) : AuthRemoteService {
    override fun getUserId(): String?= firebaseAuth.uid
    override fun getUserToken(): Preference<String>  = tokenPref



    override fun getAppId(): String {
        return firebaseApp.options.projectId
    }
    private var authData: FirebaseUser? = null


    override fun signIn(email: String, password: String): Maybe<AuthResult> {
        // Ends any existing Firebase session first, so a failed attempt leaves no earlier user
        // signed in.
        firebaseAuth.signOut()
        return RxFirebaseAuth.signInWithEmailAndPassword(firebaseAuth, email, password)
            .flatMap { authResult ->
                authData = authResult.user
                return@flatMap Maybe.just(authResult)
            }
    }




    /**
     * Wraps the non-forcing getIdToken task in a Maybe. onErrorComplete turns a failed fetch into
     * an empty completion instead of an error.
     */
    private fun getToken(user: FirebaseUser): Maybe<GetTokenResult> {
        return Maybe.create<GetTokenResult> { emitter ->
            val idTokenTask = user.getIdToken(false)
            FirebaseRxHandler.assignOnTask(emitter, idTokenTask)
        }
            .onErrorComplete()
    }

    override fun fetchToken() {


        // Runs asynchronously and returns at once. The token is stored only on success, and
        // nothing happens when there is no current user or the result has no token.
        firebaseAuth.currentUser?.getIdToken(false)?.addOnSuccessListener { result ->
            if (result.token != null) tokenPref.set(result.token!!)
        }

    }

    override fun isActivated(email: String, password: String): Single<Boolean> {
        return RxFirebaseAuth.signInWithEmailAndPassword(firebaseAuth, email, password)
            .flatMapSingle {
                authData = it.user
                Timber.v("is activated")
                preferencesHelper.isShadowBeyondActivated = true
                Single.just(true)
            }.onErrorResumeNext { t ->


                if (t is FirebaseAuthInvalidUserException) {
                    Timber.v("is Not activated ${firebaseAuth.toString()}")

                    return@onErrorResumeNext Single.just(false)
                } else {
                    return@onErrorResumeNext Single.error(t)
                }
            }

    }

    override fun setUserId(userId: String?) {

    }

    override fun authState(): Observable<String> {
        return FirebaseRxHandler
            .observeTokenState(firebaseAuth)
            .flatMapMaybe { auth -> auth.currentUser?.let { getToken(it) } ?: Maybe.empty<GetTokenResult>() }
            .flatMap {
                if (it.token != null) {
                    tokenPref.set(it.token!!)
                    return@flatMap Observable.just(it.token)
                } else {
                    return@flatMap Observable.error<String>(NullPointerException())
                }
            }
            .onErrorReturnItem("")
    }

    override fun signOut() {
        // The stored token is removed first, so tokenPref no longer holds it once Firebase is
        // signed out.
        tokenPref.delete()

        firebaseAuth.signOut()

    }
}
