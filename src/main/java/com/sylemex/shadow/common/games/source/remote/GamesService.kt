/*
 * Retrofit declaration of the game HTTP endpoints. Each is a GET that carries its argument as a
 * query parameter and returns a Completable, which completes on a successful response and discards
 * any body.
 */
package com.sylemex.shadow.common.games.source.remote

import io.reactivex.Completable
import retrofit2.http.GET
import retrofit2.http.Query

interface GamesService {
    @GET("setGDPR")
    fun setGdpr(@Query("value") enabled: String): Completable

    @GET("startGame")
    fun startGame(@Query("gameId") gameId: String): Completable

    /**
     * The stopGame method calls the killGame path, so searches by path name will not find it under
     * "stop".
     */
    @GET("killGame")
    fun stopGame(@Query("gameId") gameId: String): Completable

    @GET("hideGame")
    fun hideGame(@Query("gameId") gameId: String): Completable

    @GET("unhideGame")
    fun unhideGame(@Query("gameId") gameId: String): Completable
}
