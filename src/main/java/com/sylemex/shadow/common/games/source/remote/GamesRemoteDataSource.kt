/*
 * Implements GamesRemote by forwarding each call to the Retrofit GamesService, converting only the
 * GDPR flag on the way.
 */
package com.sylemex.shadow.common.games.source.remote

import io.reactivex.Completable

class GamesRemoteDataSource(private val gamesService: GamesService) : GamesRemote {
    override fun setGdpr(enabled: Boolean): Completable {
        // The endpoint takes the flag as a string query value, so true is sent as "1" and false as
        // "0".
        val gdprString = if (enabled) "1" else "0"
        return gamesService.setGdpr(gdprString)
    }

    override fun startGame(gameId: String) = gamesService.startGame(gameId)

    override fun stopGame(gameId: String) = gamesService.stopGame(gameId)

    override fun hideGame(gameId: String) = gamesService.hideGame(gameId)

    override fun unhideGame(gameId: String) = gamesService.unhideGame(gameId)
}
