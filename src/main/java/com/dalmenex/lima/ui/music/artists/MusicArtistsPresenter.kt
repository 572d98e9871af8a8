/*
 * Loads the artists found under a path from MetaRepository, sorts them by name ignoring case, and
 * shows them on the ui scheduler. start() creates the container that tracks the query, and stop()
 * cancels it. An empty or null list and an SQLiteException both show the empty state; any other
 * error shows a load error.
 */
package com.dalmenex.lima.ui.music.artists

import android.database.sqlite.SQLiteException

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.model.LIMusicArtist

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.Collections

import javax.inject.Inject

import timber.log.Timber

class MusicArtistsPresenter @Inject constructor(
        private val metaRepository: MetaRepository,
        private val view: MusicArtistsContract.View,
        private val schedulerProvider: ISchedulerProvider
) : MusicArtistsContract.Presenter {

    /**
     * Null until start(). While it is null, getArtists() subscribes to nothing.
     */
    private var disposables: CompositeDisposable? = null

    override fun start() {
        disposables = CompositeDisposable()
    }

    override fun stop() {
        // Unlike the other presenters' stop(), this is a no-op when start() never ran.
        disposables?.dispose()
    }

    override fun getArtists(path: String) {
        // The list is sorted in place, for example "bob", "Alice" becomes Alice, bob. A null name
        // throws, and the error handler then reports setErrorLoading().
        disposables?.add(metaRepository.getArtists(path)
                .flatMap { albums: List<LIMusicArtist> ->
                    Collections.sort(albums, Comparator { o1: LIMusicArtist, o2: LIMusicArtist ->
                        o1.name!!.toLowerCase().compareTo(o2.name!!.toLowerCase())
                    })
                    Observable.just(albums)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ artists ->
                    if (artists.isNullOrEmpty()) {
                        view.setEmpty()
                    } else {
                        view.setList(artists)
                    }
                }, { error ->
                    Timber.e(error)
                    // A database failure is shown as an empty list, not as a load error.
                    if (error is SQLiteException) {
                        view.setEmpty()
                    } else {
                        view.setErrorLoading()
                    }
                })
        )
    }
}
