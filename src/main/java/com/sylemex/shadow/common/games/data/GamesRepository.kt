/*
 * Repository for the signed-in user's games. Three Flowables follow Firebase Realtime Database
 * nodes under users/<uid>/games for the game list, the running game and the loading state. Start,
 * stop, hide and unhide pass straight to the remote data source as Completables. The uid is read
 * from FirebaseAuth when a stream is created, so each stream keeps the path it was built with, and
 * reset only signs out.
 */
package com.sylemex.shadow.common.games.data

import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.common.games.model.GameLoadingState
import com.sylemex.shadow.common.games.source.remote.GamesRemote
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator

import durdinapps.rxfirebase2.RxFirebaseChildEvent
import durdinapps.rxfirebase2.RxFirebaseDatabase

import io.reactivex.Completable
import io.reactivex.Flowable

import javax.inject.Inject

class GamesRepository @Inject constructor(
    private var remoteDataSource: GamesRemote,
    private var database: FirebaseDatabase,
    private val firebaseAuth: FirebaseAuth
) {
    fun games(): Flowable<ArrayList<Game>> {
        // Each value event rebuilds the whole list, and children that convert to null are dropped,
        // so three children with one empty give two items.
        return RxFirebaseDatabase.observeValueEvent(database.reference.child("users/${firebaseAuth.currentUser?.uid}/games/list"))
            .map {
                val gameList = arrayListOf<Game>()
                it.children
                    .mapNotNull { g -> g.getValue<Game>(Game::class.java) }
                    .map { g ->
                        gameList.add(g)
                    }
                gameList
            }

    }

    fun startGame(gameId: String): Completable {
        return remoteDataSource.startGame(gameId)
    }

    fun stopGame(gameId: String): Completable {
        return remoteDataSource.stopGame(gameId)
    }

    fun currentGame(): Flowable<String> {
        // An added child yields its value, while a removed, changed or moved child, or a null
        // value, yields an empty string.
        return RxFirebaseDatabase.observeChildEvent(database.reference.child("users/${firebaseAuth.currentUser?.uid}/games/running"))
            .map {
                val gameId = it.value.getValue(object : GenericTypeIndicator<String>() {})
                if (gameId != null) {
                    return@map when (it.eventType) {
                        RxFirebaseChildEvent.EventType.ADDED -> gameId
                        RxFirebaseChildEvent.EventType.REMOVED -> ""
                        else -> ""
                    }
                }
                return@map ""
            }
    }

    fun gameLoadingState(): Flowable<GameLoadingState> {
        return RxFirebaseDatabase.observeValueEvent(database.reference.child("users/${firebaseAuth.currentUser?.uid}/games/gameLoadingState"))
            .map {
                // A missing node still emits a default-constructed GameLoadingState instead of
                // null.
                if (it.value != null)
                    it.getValue(GameLoadingState::class.java)
                else GameLoadingState()
            }
    }

    fun reset() {
        firebaseAuth.signOut()
    }

    fun hide(gameId: String): Completable {
        return remoteDataSource.hideGame(gameId)
    }

    fun unhide(gameId: String): Completable {
        return remoteDataSource.unhideGame(gameId)
    }
}
