package com.dalmenex.lima.ui.nodedetail

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.event.FileSystemEvent
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.RxBus
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.PathUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter that loads a Node from the domain layer
 * and calls view methods to show the Node details
 *
 */
class NodeDetailPresenter @Inject constructor(
        private val nodeRepository: NodeRepository,
        private val viewNodeDetail: NodeDetailContract.View,
        private val schedulerProvider: ISchedulerProvider,
        private val bus: Bus) : NodeDetailContract.Presenter {

    /**
     * Stays null until start(), and the `?.add` calls skip their argument when it is null, so no
     * repository request is made before start().
     */
    private var disposables: CompositeDisposable? = null

    /**
     * The passed node is shown at once, then replaced by the repository's copy; a null path throws
     * here.
     */
    override fun getNode(node: LINode) {
        setNodeToView(node)

        // UI thread scheduler to show the Node with latest datas
        disposables?.add(nodeRepository.getNode(node.path!!)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ currentNode -> // Set the Node to view
                    setNodeToView(currentNode)

                }, { throwable -> // Log the error
                    Timber.e(throwable)
                }))
    }

    override fun pinNode(node: LINode) {
        // Flipped before publishing and saving, so bus listeners and the repository both see the
        // new value.
        node.keptOffline = !node.keptOffline

        bus.publish(RxBus.PIN, FileSystemEvent(RxBus.PIN, node))

        disposables?.add(nodeRepository.pin(node)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                }, {
                    Timber.e(it)
                    // restore the node state, announce it and sync the view on fail
                    node.keptOffline = !node.keptOffline
                    bus.publish(RxBus.PIN, FileSystemEvent(RxBus.PIN, node))
                    viewNodeDetail.setKeptOfflineStatus(node.keptOffline)
                }))
    }

    private fun setNodeToView(liNode: LINode) {
        val isRootMediaDocumentsFolder = if (liNode.directory)
            PathUtils.isARootMediaDocumentsFolder(DefaultLimaApplication.instance?.applicationContext, liNode.path)
        else
            false


        // Set the Node header
        viewNodeDetail.setNodeHeader(liNode)
        // Hide the delete option
        viewNodeDetail.setDeleteVisibility(false)
        // Hide the rename option
        viewNodeDetail.setRenameVisibility(false)
        // Hide the move option
        viewNodeDetail.setMoveVisibility(false)
        // Show the keptOffline as received by the datasource
        viewNodeDetail.setKeptOfflineStatus(liNode.keptOffline)
        // Can just opened if is a file
        viewNodeDetail.setOpenWithVisibility(!liNode.directory)
        // Can just share if is a file
        viewNodeDetail.setShareVisibility(!liNode.directory)
        // Hide the share link option
        viewNodeDetail.setShareLinkVisibility(false)

    }

    override fun start() {
        disposables = CompositeDisposable()
    }

    /**
     * Disposing stops pending loads and pins; start() builds a new container so the presenter can
     * be restarted.
     */
    override fun stop() {
        bus.unregister(this)
        disposables?.dispose()
    }

}
