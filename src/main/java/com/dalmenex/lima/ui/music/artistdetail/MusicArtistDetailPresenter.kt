/*
 * Loads the albums of one artist from MetaRepository on the io scheduler and shows them on the ui
 * scheduler in repository order, with no sorting. Any error, whatever its type, becomes
 * setErrorLoading(). start() must come before stop(), which uses !!.
 */
package com.dalmenex.lima.ui.music.artistdetail

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.model.LIMusicArtist

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class MusicArtistDetailPresenter (private val metaRepository: MetaRepository,
                                  private val schedulerProvider: ISchedulerProvider,
                                  private val view: MusicArtistDetailContract.View
) : MusicArtistDetailContract.Presenter {

    /**
     * Null until start(). Because of the safe call in getAlbums, nothing is subscribed at all
     * while this is null.
     */
    private var disposables: CompositeDisposable? = null

    override fun start() {
        disposables = CompositeDisposable()
    }

    override fun stop() {
        disposables!!.dispose()
    }

    override fun getAlbums(artist: LIMusicArtist) {
        // The argument of a safe call is evaluated only when the receiver is non-null, so the
        // query runs only after start().
        disposables?.add(metaRepository
                .getAlbums(artist)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ list ->
                    if (list.isEmpty()) {
                        view.setEmpty()
                    } else {
                        view.setList(list)
                    }
                }, { error ->
                    Timber.e(error)
                    view.setErrorLoading()
                })
        )
    }
}
