/*
 * Dagger module whose providers are cached per BeyondScope component. It supplies qualified
 * preference entries for the access token and the gap URL, a REST service built from those two
 * entries plus device model, agent and UUID, a BeyondService, and a Firebase database with disk
 * persistence on. The constructor context is used only for the UUID lookup.
 */
package com.sylemex.shadow.common.di

import android.content.Context

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.beyond.service.FileSystemService
import com.sylemex.shadow.common.beyond.service.SessionService
import com.sylemex.shadow.common.di.qualifiers.GapUrl
import com.sylemex.shadow.common.di.qualifiers.ShadowAccessToken
import com.sylemex.shadow.common.utils.ModelUtils
import com.sylemex.shadow.common.utils.UuidManager
import com.sylemex.shadow.common.vm.service.ShadowRestApiService
import com.sylemex.shadow.common.vm.service.ShadowRestServiceFactory
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase

import dagger.Module
import dagger.Provides

@Module
class ShadowModule(val context: Context) {

    @BeyondScope
    @ShadowAccessToken
    @Provides
    fun provideAccessToken(prefs: RxSharedPreferences): Preference<String?> {
        // The entry is stored under the shadow_token key with no explicit default, and the
        // Preference object is returned rather than a value read now.
        return prefs.getString("shadow_token")
    }

    @BeyondScope
    @GapUrl
    @Provides
    fun provideGapUrl(prefs: RxSharedPreferences): Preference<String?> {
        return prefs.getString("pref_key_gap_url", "https://api.cloudhost.example:2443/")
    }

    @BeyondScope
    @Provides
    fun getAuthenticationService(@ShadowAccessToken token: Preference<String?>, @GapUrl gapUrl: Preference<String?>): ShadowRestApiService {
        // The factory gets the preference objects themselves, so it can read their stored values
        // after this provider has run.
        return ShadowRestServiceFactory.makeService(
            false,
            token,
            gapUrl,
            ModelUtils.getModelString(),
            ModelUtils.getShadowAgent(),
            UuidManager.getUuid(context)
        )
    }

    @BeyondScope
    @Provides
    fun provideBeyondService(fileSystemService: FileSystemService, sessionService: SessionService): BeyondService {
        return BeyondService(fileSystemService, sessionService)
    }

    @BeyondScope
    @Provides
    fun provideFirebaseDatabase(app: FirebaseApp): FirebaseDatabase {
        val db = FirebaseDatabase.getInstance(app)
        // Firebase accepts this only before the instance is used for other operations, so it is
        // set right after getInstance.
        db.setPersistenceEnabled(true)
        return db
    }
}
