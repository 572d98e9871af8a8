/*
 * Loads the movie nodes under a path, sorts them by name ignoring case, pairs each with its
 * computed status and hands the result to the view as a list, an empty state or an error. start()
 * must run before getMovies(), because a request is only queued while a CompositeDisposable
 * exists; stop() disposes it and with it any load still running.
 */
package com.dalmenex.lima.ui.movies

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.NodeStatusUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.Collections

import timber.log.Timber

class MoviesListPresenter(
        private val metaRepository: MetaRepository,
        private val schedulerProvider: ISchedulerProvider,
        private val view: MovieListContract.View,
        private val nodeStatusUtils: NodeStatusUtils
) : MovieListContract.Presenter {

    private var disposables: CompositeDisposable? = null

    override fun start() {
        disposables = CompositeDisposable()
    }

    override fun stop() {
        if (disposables != null) {
            disposables!!.dispose()
        }
    }

    override fun getMovies(path: String) {
        if (disposables != null) {
            // The sorting and mapping run on the io scheduler and the view callbacks on the ui
            // scheduler; the subscription is held in the composite so stop() can cancel it.
            disposables!!.add(
                    metaRepository.getMovies(path)
                            .flatMap { nodes ->
                                Collections.sort(nodes) { o1, o2 -> o1.name!!.toLowerCase().compareTo(o2.name!!.toLowerCase()) }
                                // The repository's list has just been sorted in place, so for
                                // example "alien" comes before "Brazil"; a node with a null name
                                // throws during the sort and ends in the error callback.
                                val list: MutableList<BrowseViewModel> = mutableListOf()
                                nodes.forEach { node -> list.add(BrowseViewModel(node, nodeStatusUtils.computeStatus(node))) }
                                Observable.just(list)
                            }
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ browseViewModels ->
                                if (browseViewModels != null && !browseViewModels.isEmpty()) {
                                    // Only a non-null, non-empty result reaches setList; anything
                                    // else falls through to setEmpty.
                                    view.setList(browseViewModels)
                                } else {
                                    view.setEmpty()
                                }
                            }) { throwable ->
                                Timber.e(throwable)
                                // Failures from the repository, the sort or the status computation
                                // all arrive here after being logged.
                                view.setErrorLoading()
                            }
            )
        }
    }
}
