/*
 * Contract for a remote authentication backend: signing in, checking whether an account is
 * activated, observing auth state as token strings, fetching and clearing the stored user token,
 * and reading app and user ids.
 */
package com.sylemex.shadow.common.authentication

import com.f2prateek.rx.preferences2.Preference
import com.google.firebase.auth.AuthResult

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface AuthRemoteService {

    fun signIn(email: String, password: String): Maybe<AuthResult>
    fun authState(): Observable<String>
    fun fetchToken()

    fun isActivated(email: String, password: String): Single<Boolean>
    fun getUserId(): String?
    fun getUserToken(): Preference<String>
    fun signOut()
    fun getAppId(): String
    fun setUserId(userId: String?)

    /**
     * Key strings named for the stored email, password and token preferences.
     */
    companion object {
        val PREFS_EMAIL = "games-access-email"
        val PREFS_PASSWORD = "games-access-password"
        val PREFS_TOKEN = "games-access-token"
    }
}
