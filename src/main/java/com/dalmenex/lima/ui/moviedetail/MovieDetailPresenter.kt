/*
 * Fetches the casting for a node that has a description, then gives the view a node whose
 * description has its role list filled in, or reports a loading error.
 */
package com.dalmenex.lima.ui.moviedetail

import com.dalmenex.lima.data.meta.MetaRepository
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.model.LINode
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

class MovieDetailPresenter(val metaRepository: MetaRepository,
                           val schedulerProvider: ISchedulerProvider,
                           val view: MovieDetailContract.View) :
        MovieDetailContract.Presenter {

    private val disposables = CompositeDisposable()

    override fun start() {

    }

    override fun getDetail(node: LINode) {
        if(node.description != null){
            disposables.add(metaRepository.getCasting(node.description!!.id)
                    .map {
                        // This is the caller's own description object, so setting roleList changes
                        // the passed node too. The new LINode carries only the description.
                        val description = node.description
                        description?.roleList = it
                        LINode().apply{ this.description = description }
                    }
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe({
                        if(it.description != null)
                            view.setMovie(it)
                    }, {
                        Timber.e(it)
                        view.setErrorLoading()
                    }))
        }else{
            Timber.e("%s doesn't have description or id", node.name)
            view.setErrorLoading()
        }
    }

    /**
     * Unlike dispose, clear leaves the container usable, so getDetail still works after stop.
     */
    override fun stop() {
        disposables.clear()
    }
}
