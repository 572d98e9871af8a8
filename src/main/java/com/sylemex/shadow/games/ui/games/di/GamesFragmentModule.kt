/*
 * Supplies the games screen presenter to GamesFragmentComponent, building a GamesPresenter from
 * repository, network, service, preference and analytics objects that Dagger resolves through the
 * component and its GamesComponent dependency.
 */
package com.sylemex.shadow.games.ui.games.di

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.games.data.GamesRepository
import com.sylemex.shadow.common.utils.NetworkManager
import com.sylemex.shadow.games.ui.games.GamesContract
import com.sylemex.shadow.games.ui.games.GamesPresenter
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper

import dagger.Module
import dagger.Provides

@Module
class GamesFragmentModule {

    /**
     * Not scoped, so Dagger builds a new GamesPresenter for each injection request; fragments see
     * it only through the GamesContract.Presenter interface.
     */
    @Provides
    fun provideGamesPresenter(gamesRepository: GamesRepository, networkManager: NetworkManager, beyondService: BeyondService,
                              preferencesHelper: PreferencesHelper, analyticsHelper:  AnalyticsHelper): GamesContract.Presenter =
            GamesPresenter(gamesRepository, networkManager, beyondService, preferencesHelper, analyticsHelper)
}
