/*
 * Turns dashboard taps into view navigation, asking the node repository whether a media folder has
 * children before opening it. start must run before any folder check, because openFolderIfNoEmpty
 * adds its subscription to the CompositeDisposable created there; while that field is null, the
 * safe call skips the whole lookup. stop clears pending subscriptions so no lookup result reaches
 * the view afterwards.
 */
package com.sylemex.shadow.home.ui.homedashboard

import com.dalmenex.lima.data.repository.CoreNodeRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class HomeDashboardPresenter constructor(val view: HomeDashboardContract.View,
                                         val coreNodeRepository: CoreNodeRepository)
    : HomeDashboardContract.Presenter {

    var disposable: CompositeDisposable? = null

    override fun start() {
        disposable = CompositeDisposable()
    }

    override fun stop() {
        disposable?.clear()
    }

    override fun openGames() {
        view.startGames()
    }

    override fun openMusic() {
        openFolderIfNoEmpty("/Music", 2)
    }

    override fun openPictures() {
        openFolderIfNoEmpty("/Pictures", 0)
    }

    override fun openMovies() {
        openFolderIfNoEmpty("/Movies", 1)
    }

    override fun openDocuments() {
        // The root folder is opened directly, with no child-count lookup.
        view.openFolder("/", false)
    }

    // Opens the folder when it has children, otherwise tells the view it is empty;
    // on error the folder is opened anyway.
    fun openFolderIfNoEmpty(path: String,
                            position: Int) {

        // The lookup runs on the IO scheduler, and its result is handled on the main thread, so
        // every view callback runs on the UI thread.
        disposable?.add(coreNodeRepository.getNode(path)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.childNumber > 0L) {
                        view.openFolder(path, position)
                    } else {
                        // Only the three media paths have an empty callback; any other path with
                        // zero children produces no view call.
                        when (path) {
                            "/Music" -> view.musicEmpty()
                            "/Movies" -> view.movieEmpty()
                            "/Pictures" -> view.picturesEmpty()
                        }
                    }
                }, {
                    view.openFolder(path, position)
                }, {
                }))
    }
}
