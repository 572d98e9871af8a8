/*
 * Builds the sign-in graph once per BeyondScope component. The context feeds the default
 * preferences wrapped in RxSharedPreferences and the FirebaseApp, and the FirebaseApp feeds
 * FirebaseAuth. The access-token preference, app, auth and PreferencesHelper then meet in
 * FirebaseAuthRemoteService.
 */
package com.sylemex.shadow.common.di

import android.content.Context
import android.preference.PreferenceManager
import com.sylemex.shadow.common.authentication.AuthRemoteService
import com.sylemex.shadow.common.authentication.FirebaseAuthRemoteService
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.di.qualifiers.AccessToken
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import dagger.Module
import dagger.Provides

/**
 * Firebase sign-in for the games services, and the Rx view of the default preferences, which the
 * settings screen writes too.
 */
@Module
class AuthModule(val context: Context) {

    @BeyondScope
    @Provides
    fun provideContext(): Context = context

    @BeyondScope
    @Provides
    fun provideRxSharedPreferences(context: Context): RxSharedPreferences =
        RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(context))

    @BeyondScope
    @Provides
    fun provideFirebaseApp(): FirebaseApp = FirebaseApp.initializeApp(context)!!

    @BeyondScope
    @Provides
    fun provideFirebaseAuth(app: FirebaseApp): FirebaseAuth = FirebaseAuth.getInstance(app)

    @BeyondScope
    @AccessToken
    @Provides
    fun provideAccessToken(prefs: RxSharedPreferences): Preference<String> =
        prefs.getString(AuthRemoteService.PREFS_TOKEN)

    @BeyondScope
    @Provides
    fun provideAuthRemoteService(@AccessToken accessToken: Preference<String>, firebaseApp: FirebaseApp,
                                 firebaseAuth: FirebaseAuth, preferencesHelper: PreferencesHelper): AuthRemoteService =
        FirebaseAuthRemoteService(accessToken, firebaseApp, firebaseAuth, preferencesHelper)
}
