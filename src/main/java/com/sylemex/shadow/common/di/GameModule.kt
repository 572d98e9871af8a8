/*
 * Supplies the games service and the remote games data source built on it, each once per
 * BeyondCommonComponent. The service comes from the build's debug flag, the access-token
 * preference and the app id reported by AuthRemoteService. GamesRemoteDataSource wraps that same
 * service instance.
 */
package com.sylemex.shadow.common.di

import com.sylemex.shadow.BuildConfig
import com.sylemex.shadow.common.authentication.AuthRemoteService
import com.sylemex.shadow.common.di.qualifiers.AccessToken
import com.sylemex.shadow.common.games.source.remote.GamesRemote
import com.sylemex.shadow.common.games.source.remote.GamesRemoteDataSource
import com.sylemex.shadow.common.games.source.remote.GamesService
import com.sylemex.shadow.common.games.source.remote.GamesServiceFactory
import com.f2prateek.rx.preferences2.Preference
import dagger.Module
import dagger.Provides

/**
 * The games functions hosted with the Firebase project the user signs in to.
 */
@Module
class GameModule {

    /**
     * The Preference object itself is handed to the factory, not the token string currently stored
     * in it.
     */
    @BeyondScope
    @Provides
    fun provideGamesService(authRemoteService: AuthRemoteService, @AccessToken accessToken: Preference<String>): GamesService =
        GamesServiceFactory.makeService(BuildConfig.DEBUG, accessToken, authRemoteService.getAppId())

    @BeyondScope
    @Provides
    fun provideGamesRemote(gamesService: GamesService): GamesRemote = GamesRemoteDataSource(gamesService)
}
