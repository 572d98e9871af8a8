/*
 * Dagger module for the player screen's presenter: each request for PlayerContract.Presenter gets
 * a new PlayerPresenter built from the service, games repository and scheduler provider that the
 * graph supplies.
 */
package com.sylemex.shadow.ui.player.di

import com.sylemex.shadow.common.games.data.GamesRepository
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.ui.player.PlayerContract
import com.sylemex.shadow.ui.player.PlayerPresenter
import com.dalmenex.lima.scheduler.ISchedulerProvider

import dagger.Module
import dagger.Provides

@Module
class PlayerModule {
    @Provides
    fun bindPlayerPresenter(shadowService: ShadowService,
                            gamesRepository: GamesRepository,
                            schedulerProvider: ISchedulerProvider): PlayerContract.Presenter{
        return PlayerPresenter(shadowService, gamesRepository, schedulerProvider)
    }
}
