/*
 * Loads the albums found under a path from MetaRepository on the io scheduler, sorts them by title
 * ignoring case, and hands them to the view on the ui scheduler. start() must run before stop(),
 * because stop() dereferences the container with !!. An empty or null result becomes setEmpty().
 * An SQLiteException is also shown as empty; any other error is shown as a load error.
 */
package com.dalmenex.lima.ui.music.albums

import android.database.sqlite.SQLiteException

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.model.LIMusicAlbum

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.Collections

import javax.inject.Inject

import timber.log.Timber

class MusicAlbumsPresenter @Inject constructor(private val metaRepository: MetaRepository,
                                               private val view: MusicAlbumsContract.View,
                                               private val schedulerProvider: ISchedulerProvider
) : MusicAlbumsContract.Presenter {

    /**
     * Null until start(). getAlbums() subscribes even while this is null, but that subscription is
     * then never tracked or cancelled.
     */
    private var disposables: CompositeDisposable? = null

    override fun start() {
        // A fresh container is needed because a disposed CompositeDisposable disposes anything
        // added to it at once.
        disposables = CompositeDisposable()
    }

    override fun stop() {
        disposables!!.dispose()
    }

    override fun getAlbums(path: String) {
        // The list is sorted in place, for example "Zed", "abba", "Beta" becomes abba, Beta, Zed.
        // A null title throws inside flatMap and ends in setErrorLoading().
        val disposable = metaRepository.getAlbums(path)
                .flatMap { albums: List<LIMusicAlbum> ->
                    Collections.sort(albums, Comparator { o1: LIMusicAlbum, o2: LIMusicAlbum ->
                        o1.title!!.toLowerCase().compareTo(o2.title!!.toLowerCase())
                    })
                    Observable.just(albums)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ list ->
                    if (list == null || list.isEmpty()) {
                        view.setEmpty()
                    } else {
                        view.setList(list)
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
        disposables?.add(disposable)
    }
}
