/*
 * Runs a folder picker that moves a fixed list of nodes. moveToFolder and goBack keep one current
 * folder and switch the move action on or off, and chooseFolderClicked moves every node into that
 * folder through NodeRepository. Folder creation publishes bus events around the repository call.
 * Repository work runs on the io scheduler and results arrive on the ui scheduler. start(folder,
 * nodes) must come first because it creates the disposable container and sets the state the other
 * methods dereference.
 */
package com.dalmenex.lima.ui.move

import com.dalmenex.lima.R
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.event.FileSystemEvent
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.RxBus
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.PathUtils
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject

class MovePresenter @Inject internal constructor(private val nodeRepository: NodeRepository,
                                                 private val view: MoveContract.View,
                                                 private val schedulerProvider: ISchedulerProvider,
                                                 private val bus: Bus) :
        MoveContract.Presenter {

    private var disposables: CompositeDisposable? = null
    /**
     * Must be non-empty, because only the first node's parent decides whether the current folder
     * is where the nodes already are.
     */
    private var currentNodes: ArrayList<LINode>? = null
    private var currentFolder: LINode? = null

    override fun start() {
        disposables = CompositeDisposable()
    }

    override fun start(folder: LINode, nodes: ArrayList<LINode>) {
        start()
        currentNodes = nodes
        currentFolder = folder
        view.setToolbar(currentFolder!!.name)
    }

    /**
     * A later add to a disposed container disposes the new subscription at once; only start
     * creates a fresh one.
     */
    override fun stop() {
        disposables?.dispose()
    }

    override fun goBack() {
        if (currentFolder?.path != "/") {
            // Rewrites the current node in place to describe its parent, so name and path read the
            // old parent before parent is replaced. For example, a folder at /a/b becomes /a, with
            // its parent recomputed from /a.
            currentFolder?.name = PathUtils.nameWithExtensionFromPath(currentFolder?.parent)
            currentFolder?.path = currentFolder!!.parent
            currentFolder?.directory = true
            currentFolder?.parent = PathUtils.getParentFolder(currentFolder?.parent)

            if(currentFolder?.path == currentNodes!![0].parent){
                view.disableMove()
            }else{
                view.enableMove()
            }

            view.setToolbar(currentFolder?.name)
            view.openFolder(currentFolder, true)
        } else {
            view.cancel()
        }
    }

    /**
     * Non-directory nodes are ignored, and the node is kept by reference, so a later goBack
     * mutates it.
     */
    override fun moveToFolder(folder: LINode) {
        if (folder.directory) {
            currentFolder = folder
            view.setToolbar(currentFolder!!.name)
            if(currentFolder!!.path == currentNodes!![0].parent){
                view.disableMove()
            }else{
                view.enableMove()
            }
            view.openFolder(currentFolder, false)
        }
    }

    override fun chooseFolderClicked() {
        view.showProgress()
        // flatMap runs one move per node, and move results are ignored. The first failure ends the
        // stream in the error branch, and completion fires only after all moves complete.
        disposables?.add(Observable.fromIterable(currentNodes!!)
                .flatMap { mNode -> nodeRepository.move(mNode, currentFolder!!) }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ }, {
                    view.hideProgress()
                    view.showError(R.string.move_error)
                }, {
                    view.hideProgress()
                    view.completeMove(currentFolder)
                }))
    }

    override fun addFolder() {
        view.showAddFolder()
    }

    override fun addFolderConfirmation(name: String, parent: LINode) {
        val folder = LINode()
        // For example, parent path /docs and name new give /docs/new.
        folder.path = parent.path + File.separator + name
        folder.parent = parent.path
        folder.name = name
        folder.directory = true

        // Announced before creation; event 3 is published if creation fails
        bus.publish(RxBus.CREATE, FileSystemEvent(RxBus.CREATE, folder))

        disposables?.add(nodeRepository.create(folder)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    // A false result and an error both undo the early CREATE with a DELETE for the
                    // same folder and show the error.
                    if (!it) {
                        bus.publish(RxBus.DELETE, FileSystemEvent(RxBus.DELETE, folder))
                        view.showError(R.string.add_folder_error, folder.name)
                    }
                }, {
                    bus.publish(RxBus.DELETE, FileSystemEvent(RxBus.DELETE, folder))
                    view.showError(R.string.add_folder_error, folder.name)
                }))
    }
}
