/*
 * Loads the tracks of a music album, pairs each node with its computed status and shows them as a
 * list, an empty state or a loading error. A load is queued only after start() has created the
 * CompositeDisposable, and stop() disposes it, which cancels pending loads. Unlike the movie list,
 * the tracks keep the order in which the repository returns them.
 */
package com.dalmenex.lima.ui.music.albumdetail

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.NodeStatusUtils

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MusicAlbumDetailPresenter(
        private val metaRepository: MetaRepository,
        private val schedulerProvider: ISchedulerProvider,
        private val view: MusicAlbumDetailContract.View,
        private val nodeStatusUtils: NodeStatusUtils
) : MusicAlbumDetailContract.Presenter {

    private var disposables: CompositeDisposable? = null

    override fun getTracks(album: LIMusicAlbum) {
        if (disposables != null) {
            // The whole chain is added to the composite so stop() can cancel it; any failure in it
            // calls setErrorLoading without logging the throwable.
            disposables!!.add(
                    metaRepository.getTracks(album)
                            .flatMap { nodes: List<LINode> ->
                                var list: MutableList<BrowseViewModel> = mutableListOf()
                                // Status is computed once per node, on the io scheduler, because
                                // this step runs before observeOn.
                                nodes.forEach { node ->
                                    list.add(BrowseViewModel(node,
                                            nodeStatusUtils.computeStatus(node)))
                                }
                                Observable.just(list)
                            }
                            .subscribeOn(schedulerProvider.io())
                            .observeOn(schedulerProvider.ui())
                            .subscribe({ nodes: MutableList<BrowseViewModel> ->
                                if (nodes.isEmpty()) {
                                    // The list always comes from flatMap, so there is only an
                                    // emptiness check and no null check.
                                    view.setEmpty()
                                } else {
                                    view.setList(nodes)
                                }
                            }, { throwable: Throwable ->
                                view.setErrorLoading()
                            })
            )
        }
    }

    override fun start() {
        disposables = CompositeDisposable()
    }

    override fun stop() {
        // Requires start() to have run first; disposing cancels every load added since then.
        disposables!!.dispose()
    }
}
