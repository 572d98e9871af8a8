/*
 * Dagger module for the home screen, constructed with the view that the presenter will drive. It
 * supplies two objects: an activity-scoped HomePresenter and an AccountManager. The presenter is
 * built from the view plus six collaborators that Dagger resolves from the enclosing graph,
 * including both the app and core preferences helpers.
 */
package com.sylemex.shadow.home.home.di

import android.accounts.AccountManager
import android.content.Context
import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.games.di.ActivityScope
import com.sylemex.shadow.games.di.ApplicationContext
import com.sylemex.shadow.games.ui.home.HomeContract
import com.sylemex.shadow.games.ui.home.HomePresenter
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper
import com.valrotor.core.preferences.PreferencesHelper as CorePreferencesHelper
import dagger.Module
import dagger.Provides

@Module
class GameActivityModule(private val view: HomeContract.View) {

    /**
     * ActivityScope caches the presenter, so every injection within one component receives the
     * same instance.
     */
    @ActivityScope
    @Provides
    internal fun provideHomePresenter(
            preferencesHelper: PreferencesHelper,
            corePreferencesHelper: CorePreferencesHelper,
            accountProvider: AccountProvider,
            analyticsHelper: AnalyticsHelper,
            networkManager: NetworkManager,
            beyondService: BeyondService): HomeContract.Presenter {
        // Argument order must match the HomePresenter constructor; both preferences helpers are
        // passed.
        return HomePresenter(view, preferencesHelper, corePreferencesHelper, accountProvider, analyticsHelper, networkManager, beyondService)
    }

    /**
     * Unscoped, so this runs on each request; the application-qualified context is used for the
     * lookup.
     */
    @Provides
    fun provideAccountManager(@ApplicationContext context: Context): AccountManager {
        return AccountManager.get(context)
    }
}
