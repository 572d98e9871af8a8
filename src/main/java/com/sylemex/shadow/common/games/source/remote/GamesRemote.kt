/*
 * Declares the remote game commands: the GDPR flag, then start, stop, hide and unhide by game id.
 * Each returns a Completable that reports only success or failure.
 */
package com.sylemex.shadow.common.games.source.remote

import io.reactivex.Completable

interface GamesRemote {

    fun setGdpr(enabled: Boolean): Completable

    fun startGame(gameId: String): Completable

    fun stopGame(gameId: String): Completable

    fun hideGame(gameId: String): Completable

    fun unhideGame(gameId: String): Completable
}
