/*
 * Drives the browse screen for one folder path. Delete, move and pin change the view first, then
 * run the matching repository call on the io scheduler and undo the view change on failure.
 * start() creates the CompositeDisposable that loadNodesList, transferProgress and the two
 * interval timers add to, and registers bus handlers that patch the list without reloading; stop()
 * unregisters them and disposes the composite. nodesTransfering holds nodes whose status is
 * TRANSFER_IN_PROGRESS, which transferProgress re-reads every second to push progress to the view.
 * A shared availability tag, checked every five seconds, decides when the folder is reloaded.
 */
package com.dalmenex.lima.ui.browse

import com.dalmenex.lima.R
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.event.FileSystemEvent
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.service.upload.UploadEvent
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.NodeHelper
import com.dalmenex.lima.utils.RxBus
import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.LINode
import com.valrotor.core.rpc.status.StatusDataSource
import com.valrotor.core.utils.NodeStatusUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Presenter of the browse screen: loads the nodes of a folder, handles the user actions on them
 * and keeps the view up to date.
 */
class BrowsePresenter @Inject
internal constructor(var repository: NodeRepository, var browseView: BrowseContract.View, var schedulerProvider: ISchedulerProvider, var bus: Bus,
                     var preferencesHelper: PreferencesHelper, var nodeStatusUtils: NodeStatusUtils,
                     var statusDataSource: StatusDataSource, var uploadDataSourceRpc: RxUploadDataSourceRpc
) : BrowseContract.Presenter {

    // Created in start() and disposed in stop(). While it is null, a disposables?.add(...) call
    // never evaluates its argument, so the stream inside is never subscribed and loadNodesList
    // shows nothing until start() has run. After stop(), RxJava's disposed composite disposes
    // anything added to it at once.
    private var disposables: CompositeDisposable? = null
    // Current folder, set by loadNodes and start(path). It is read by refresh, the CORE_RUNNING
    // handler and the MOVE handler, which force-unwraps it.
    private var path: String? = null
    // Nodes last seen as TRANSFER_IN_PROGRESS. The progress stream keeps running while this field
    // holds a non-empty list. Removal goes through LINode's equals.
    private var nodesTransfering: MutableList<LINode> = ArrayList()

    // Cleared only by loadNodes. Until then, every start(path) loads the folder unconditionally.
    private var firstLoad: Boolean = true
    // When false, loadNodesList drops nodes of three listed types before showing the list; set
    // through showMediaFolder.
    private var mediaFolder: Boolean = true

    companion object {

        val TAG = "BrowsePresenter"
        /**
         * Lives in the companion object, so every presenter instance shares it. The five-second
         * poll in start() reloads the folder when a fetched tag differs from this one.
         */
        var AVAILABILITYTAG: Long? = null

    }

    override fun share(models: java.util.ArrayList<BrowseViewModel>) {
    }

    override fun getNode() {
    }

    // The view loses the nodes before any repository call, and flatMap issues one remove per node.
    // If any removal errors, every model in the list is added back and the failure message is
    // shown. The success message comes only on completion. This subscription is not added to
    // disposables, so stop() does not cancel it.
    override fun delete(viewModels: ArrayList<BrowseViewModel>) {
        for (model in viewModels) {
            browseView.deleteNode(model)
        }
        Observable.just(viewModels)
                .flatMapIterable { it }
                .flatMap { model -> repository.remove(model.node) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ _ -> Timber.d(" removed") },
                        { err ->
                            browseView.showMessage(R.string.remove_multiple_error, viewModels.size)
                            for (model in viewModels) {
                                browseView.addNode(model)
                            }
                        },
                        { browseView.showMessage(R.string.remove_multiple_success, viewModels.size) }
                )
    }

    // forceUpdate is not read and progress is always shown. The availability tag is fetched
    // synchronously on the calling thread, and only on the first call, giving the poll its
    // baseline.
    override fun loadNodes(path: String, forceUpdate: Boolean) {

        this.path = path
        loadNodesList(path, true)
        if (firstLoad) {
            setAvailabilityTag(availabilityTag())
        }
        firstLoad = false
    }

    // Same pattern as delete. The error message appears only for a LimaErrorException, but every
    // model is re-added for any error.
    override fun move(viewModels: ArrayList<BrowseViewModel>, destination: LINode) {
        for (model in viewModels) {
            browseView.deleteNode(model)
        }
        Observable.just(viewModels)
                .flatMapIterable { it }
                .flatMap { model -> repository.move(model.node, destination) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ _ -> Timber.d("moved") },
                        { e ->
                            if (e is LimaErrorException) {
                                browseView.showError(R.string.move_error, viewModels.size)
                            }
                            for (model in viewModels) {
                                browseView.addNode(model)
                            }
                        },

                        { browseView.showMessage(R.string.move_nodes, viewModels.size) }
                )
    }

    // Flips keptOffline on each node and redraws it before the call, so repository.pin receives
    // the new state. On a LimaErrorException the flag is flipped back on every model; other errors
    // leave the new state shown.
    override fun pin(viewModels: ArrayList<BrowseViewModel>) {
        for (model in viewModels) {
            // Invert Pin mode
            model.node.keptOffline = !model.node.keptOffline
            browseView.pinNode(model)
        }
        Observable.just(viewModels)
                .flatMapIterable { it }
                .flatMap { model -> repository.pin(model.node) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ _ -> Timber.d("keptOffline") },
                        { e ->
                            if (e is LimaErrorException) {
                                for (model in viewModels) {
                                    // Restore the pin state on fail
                                    model.node.keptOffline = !model.node.keptOffline
                                    browseView.pinNode(model)
                                }
                            }
                        }
                )
    }

    // Reloads with progress shown when a non-empty path is set; otherwise it only hides the
    // progress indicator.
    override fun refresh() {
        if (this.path != null && this.path!!.isNotEmpty()) {
            loadNodesList(this.path!!, true)
        } else {
            browseView.hideProgress()
        }
    }

    override fun start() {
        Timber.tag(TAG)
        // Unregistering first keeps a repeated start() from registering each handler twice.
        bus.unregister(this)
        disposables = CompositeDisposable()
        // A created node is added to the list and watched if it is already transferring. Each
        // handler casts its payload, so a payload of another type throws inside the handler.
        bus.subscribe(RxBus.CREATE, this, { o ->
            val fileSystemEvent = o as FileSystemEvent
            Timber.d("file system bus event %s", fileSystemEvent.code)
            val viewModel = BrowseViewModel(fileSystemEvent.node, nodeStatusUtils.computeStatus(fileSystemEvent.node))
            browseView.addNode(viewModel)
            startWatchTransfer(viewModel)
        })
        // param1 is the destination folder node. If its path contains the current path, the moved
        // node is added; otherwise, if the node's own path contains it, the node is removed. The
        // test is a substring match: with path "/Music", a destination of "/Music/Live" also
        // matches.
        bus.subscribe(RxBus.MOVE, this, { o ->
            val fileSystemEvent = o as FileSystemEvent
            Timber.d("file system bus event %s", fileSystemEvent.code)
            val viewModel = BrowseViewModel(fileSystemEvent.node, nodeStatusUtils.computeStatus(fileSystemEvent.node))
            val param = fileSystemEvent.param1 as LINode
            if (param.path!!.contains(path!!)) {
                browseView.addNode(viewModel)
            } else if (fileSystemEvent.node.path!!.contains(path!!)) {
                browseView.deleteNode(viewModel)
            }
            startWatchTransfer(viewModel)
        })
        // param1 is the renamed node. The view swaps the old model for the new one, and no
        // transfer watch is started for it.
        bus.subscribe(RxBus.RENAME, this, { o ->
            val fileSystemEvent = o as FileSystemEvent
            Timber.d("file system bus event %s", fileSystemEvent.code)
            val oldviewModel = BrowseViewModel(fileSystemEvent.node, nodeStatusUtils.computeStatus(fileSystemEvent.node))
            val newNode = fileSystemEvent.param1 as LINode
            val newviewModel = BrowseViewModel(newNode, nodeStatusUtils.computeStatus(newNode))

            browseView.renameNode(oldviewModel, newviewModel)
        })

        bus.subscribe(RxBus.DELETE, this, { o ->
            val fileSystemEvent = o as FileSystemEvent
            Timber.d("file system bus event %s", fileSystemEvent.code)
            val viewModel = BrowseViewModel(fileSystemEvent.node, nodeStatusUtils.computeStatus(fileSystemEvent.node))
            browseView.deleteNode(viewModel)
            startWatchTransfer(viewModel)
        })

        bus.subscribe(RxBus.PIN, this, { o ->
            val fileSystemEvent = o as FileSystemEvent
            Timber.d("file system bus event %s", fileSystemEvent.code)
            val browseViewModel = BrowseViewModel(fileSystemEvent.node, nodeStatusUtils.computeStatus(fileSystemEvent.node))
            browseView.pinNode(browseViewModel)
            startWatchTransfer(browseViewModel)
        })

        bus.subscribe(RxBus.UPLOAD, this, { o ->
            val uploadEvent = o as UploadEvent
            Timber.d("file system bus event %s", uploadEvent.code)
            val browseViewModel = BrowseViewModel(uploadEvent.node, nodeStatusUtils.computeStatus(uploadEvent.node))
            browseView.addNode(browseViewModel)
            startWatchTransfer(browseViewModel)
        })

        // Removes the node that the matching UPLOAD event added and reports the failure.
        bus.subscribe(RxBus.UPLOAD_ERROR, this, { o ->
            val uploadEvent = o as UploadEvent
            Timber.d("file system bus event %s", uploadEvent.code)
            val browseViewModel = BrowseViewModel(uploadEvent.node, nodeStatusUtils.computeStatus(uploadEvent.node))
            browseView.deleteNode(browseViewModel)
            browseView.showError(R.string.add_to_lima_notification_error_title)
        })

        // Reload the current folder
        bus.subscribe(RxBus.CORE_RUNNING, this, { _ ->
            this.path?.let { loadNodesList(it, true) }
        })

        // Poll the availability tag every 5 seconds and refresh the view when it changes. A failed
        // fetch (a null tag) emits nothing, so it neither replaces the stored tag nor triggers a
        // reload.
        disposables?.add(Observable.interval(5, TimeUnit.SECONDS)
                .flatMap { availabilityTag()?.let { Observable.just(it) } ?: Observable.empty() }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ tag ->
                    Timber.v("Refresh browseView with availabilityTag")
                    // The flatMap above emits only non-null tags. The new tag is stored before
                    // refresh(), so the next tick compares against it and one change causes one
                    // reload.
                    if (tag != null) {
                        if (AVAILABILITYTAG != tag) {
                            Timber.v("View Need to be refreshed")
                            setAvailabilityTag(tag)
                            refresh()
                        }
                    }
                },
                        {throwable -> Timber.e(throwable)}
                ))

        // Keep /.lima offline, renewed every 60 seconds
        disposables?.add(Observable.interval(60, TimeUnit.SECONDS)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        {
                            // A bare node carrying only path and keptOffline is pinned on every
                            // tick. The inner pin subscription has no scheduler of its own and is
                            // not tracked by disposables.
                            val node = LINode()
                            node.path = "/.lima"
                            node.keptOffline = true
                            repository.pin(node)
                                    .subscribe({ Timber.i("KeptOffline .lima/") }, {throwable -> Timber.e(throwable, "Can't KeptOffline .lima/")})
                        }
                )
        )

    }

    // Only LimaErrorException is turned into null; other exceptions propagate to the caller. In
    // the poll this runs inside flatMap on the io scheduler.
    private fun availabilityTag(): Long? {
        return try {
            statusDataSource.getAvailabilityTag()
        } catch (e: LimaErrorException) {
            Timber.e(e, "Error availabilityTag")
            null
        }
    }

    private fun setAvailabilityTag(availabilityTag: Long?) {
        AVAILABILITYTAG = availabilityTag
    }


    // Registers the handlers, then loads without progress UI. While firstLoad is true it always
    // loads; afterwards it loads only when the reloadNode preference is set, then clears that
    // preference.
    override fun start(path: String) {
        this.path = path
        start()
        if (firstLoad) {
            loadNodesList(path, false)
        } else {
            if (preferencesHelper.getReloadNode()) {
                loadNodesList(path, false)
                preferencesHelper.setReloadNode(false)
            }
        }
    }

    // The composite is disposed but not set to null, so later adds before the next start() are
    // disposed immediately.
    override fun stop() {
        Timber.v("Stop Browse Presenter")
        bus.unregister(this)
        disposables?.dispose()
    }

    // Adds or removes one node by its status, then calls transferProgress. Each call made while
    // the list is non-empty starts another polling stream alongside any still running.
    private fun startWatchTransfer(browseViewModel: BrowseViewModel) {
        if (browseViewModel.status?.status == "TRANSFER_IN_PROGRESS") {
            nodesTransfering.add(browseViewModel.node)
        } else {
            nodesTransfering.remove(browseViewModel.node)
        }
        transferProgress()
    }

    private fun startWatchTransfers(browseViewModels: List<BrowseViewModel>) {
            // Clearing the old list before replacing it also empties the list object captured by
            // any running progress stream, so its next repeat iterates nothing.
            nodesTransfering.clear()
            nodesTransfering = ArrayList()

        for (browseViewModel in browseViewModels) {

            val node = browseViewModel.node
            if (browseViewModel.status?.status == "TRANSFER_IN_PROGRESS") {
                nodesTransfering.add(node)
            } else {
                nodesTransfering.remove(node)
            }
        }
        transferProgress()
    }

    // For each watched node, fetches it again, recomputes its status and sends the model to the
    // view. repeatWhen resubscribes on each tick of a one-second interval. takeWhile reads the
    // field, so it tests the current list rather than the captured one. distinctUntilChanged
    // compares consecutive models by BrowseViewModel equality.
    private fun transferProgress() {
        if (nodesTransfering.size > 0) {
            disposables?.add(Observable.just(nodesTransfering)
                    .flatMapIterable { it }
                    .flatMap { node -> repository.getNode(node.path!!) }
                    .map { node -> BrowseViewModel(node, nodeStatusUtils.computeStatus(node)) }
                    .distinctUntilChanged()
                    .map { viewModel ->
                        if (viewModel.status?.subStatus == "UPLOADING") {
                            // This inner subscription is separate: map returns the model at once,
                            // and the progress is written later into the same status object. The
                            // fraction is scaled to a percent, e.g. 0.42 becomes 42.
                            uploadDataSourceRpc.getUploadingFiles()
                                    .flatMapIterable { pair -> pair }
                                    .observeOn(schedulerProvider.ui())
                                    .subscribe(
                                            { pair ->
                                                if (viewModel.node.id != null) {
                                                    if (pair.first?.path == viewModel.node.path) {
                                                        // get the real percent progress
                                                        var p = pair.second?.times(100)?.toInt()

                                                        // A computed 0 is not written, so a fraction such as
                                                        // 0.004 (0 after toInt truncation) keeps the earlier
                                                        // progress.
                                                        if (p == null || p != 0) {
                                                            viewModel.status?.progress = pair.second?.times(100)!!.toInt()

                                                        }
                                                    }
                                                }
                                            },
                                            { error -> Timber.e(error, "Can't get stat update") },
                                            { Timber.i("Update upload") }
                                    )
                        }
                        viewModel
                    }
                    .repeatWhen { Observable.interval(1, TimeUnit.SECONDS) }
                    .takeWhile { _ -> !nodesTransfering.isEmpty() }

                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.ui())
                    .subscribe(
                            { model ->
                                browseView.updateNode(model)
                                // A node that reaches KEPT_OFFLINE stops being watched. Once none
                                // remain, takeWhile ends the stream.
                                if (model.status?.status.equals("KEPT_OFFLINE", ignoreCase = false)){
                                    nodesTransfering.remove(model.node)
                                }
                            },
                            { error -> Timber.e(error, "Can't get stat update") },
                            { Timber.i("Update Complete") }
                    ))
        }
    }

    // Clearing the watched list means no node is polled until startWatchTransfers rebuilds it from
    // the loaded models.
    private fun loadNodesList(path: String, showLoadingUI: Boolean) {

        if (showLoadingUI) {
            browseView.showProgress()
        }
        nodesTransfering.clear()

        // NodeHelper reorders the nodes first; each node is then wrapped with its computed status,
        // and the whole list is emitted as one item.
        disposables?.add(repository.getNodes(path)
                .map { NodeHelper.reorderSubNodes(it, 1) }
                .flatMap { nodes ->
                    val viewModels = ArrayList<BrowseViewModel>()
                    for (node in nodes) {
                        viewModels.add(BrowseViewModel(node, nodeStatusUtils.computeStatus(node)))
                    }
                    Observable.just(viewModels)
                }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(
                        { viewModels ->
                            browseView.hideProgress()
                            // A null list shows the error view. An empty list picks the empty
                            // state by exact path, so "/Music/Live" falls to the generic
                            // showEmpty().
                            if (viewModels == null) {
                                browseView.showError()
                            } else if (!viewModels.isEmpty()) {
                                // Filtering happens after loading and before display, so the next
                                // load picks up a new showMediaFolder value.
                                if(!mediaFolder) {
                                    viewModels.removeAll {it.node.type == 911 }
                                    viewModels.removeAll {it.node.type == 933 }
                                    viewModels.removeAll {it.node.type == 922 }
                                }
                                // Grid mode is read on every load, so a changed preference applies
                                // at the next reload.
                                var gridView = preferencesHelper.gridMode()
                                browseView.showNodes(viewModels, gridView)
                                startWatchTransfers(viewModels)
                            } else {
                                when(path){
                                    "/Music"-> browseView.showEmptyMusic()
                                    "/Movies"-> browseView.showEmptyMovies()
                                    "/Pictures"-> browseView.showEmptyPictures()
                                    "/Documents"-> browseView.showEmptyDocuments()
                                    else -> browseView.showEmpty()
                                }
                            }
                        },
                        { error ->
                            Timber.e(error, "Error getting nodes")
                            browseView.showError()
                        }


                )
        )
    }

    // Takes effect on the next loadNodesList; the current list is not refiltered.
    override fun showMediaFolder(show: Boolean) {
        mediaFolder = show
    }

    /**
     * Registers this presenter with its view.
     */
    @Inject
    internal fun setupListeners() {
        // @Inject on a method makes the injector call it after construction, so the view receives
        // this presenter without further wiring.
        browseView.setPresenter(this)
    }
}
