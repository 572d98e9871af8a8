/*
 * Dagger module that supplies the launch screen's presenter, building a GameLaunchPresenter from
 * the injected repository, service and analytics helper plus the view passed to the module's
 * constructor.
 */
package com.sylemex.shadow.games.ui.launch.di

import com.sylemex.shadow.common.games.data.GamesRepository
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.games.ui.launch.GameLaunchContract
import com.sylemex.shadow.games.ui.launch.GameLaunchPresenter
import com.sylemex.shadow.games.utils.analytics.AnalyticsHelper
import dagger.Module
import dagger.Provides

@Module
class GameLaunchFragmentModule(val view: GameLaunchContract.View) {

    @Provides
    fun provideGamesPresenter(
        gamesRepository: GamesRepository,
        shadowService: ShadowService,
        analyticsHelper: AnalyticsHelper
    ): GameLaunchContract.Presenter {

        // The provider has no scope annotation, so each request for the presenter builds a new
        // instance.
        return GameLaunchPresenter(gamesRepository, shadowService, analyticsHelper, view)
    }
}
