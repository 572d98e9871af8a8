/*
 * Carries out user actions on nodes: adding folders, deleting, moving, renaming, opening, sharing
 * and share links. Most actions publish a bus event before the repository call, so listeners
 * update at once. A failure then publishes the opposite event to undo it, or only shows an error.
 * Repository work runs on the io scheduler and results come back on the ui scheduler. The calls in
 * addFolder, open and openNode's music branch run only after start() has created the disposables.
 * start() also registers the download-result handlers that stop() unregisters.
 */
package com.dalmenex.lima.ui.nodeaction

import android.net.Uri
import com.dalmenex.lima.R
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.data.repository.NodeRepository
import com.dalmenex.lima.event.FileSystemEvent
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.service.DownloadRequest
import com.dalmenex.lima.service.download.DownloadEvent
import com.dalmenex.lima.service.download.DownloadHelper
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.utils.Bus
import com.dalmenex.lima.utils.RxBus
import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.NodeStatusUtils
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber
import java.io.File
import javax.inject.Inject

class NodeActionPresenter @Inject
constructor(private val nodeRepository: NodeRepository,
            private val nodeActionView: NodeActionContract.View,
            private val schedulerProvider: ISchedulerProvider,
            private val bus: Bus,
            var nodeStatusUtils: NodeStatusUtils,
            private val preferencesHelper: PreferencesHelper,
            private val downloadHelper: DownloadHelper
) : NodeActionContract.Presenter {

    // Stays null until start() sets it, and the safe calls then skip the whole subscription. After
    // stop() it is disposed, and RxJava disposes anything added to it later straight away.
    private var disposables: CompositeDisposable? = null

    override fun addFiles(uris: ArrayList<Uri>) {
    }

    override fun addFolder(parent: LINode, name: String) {
        // The success message is shown before the repository answers, so a failure shows an error
        // after it.
        nodeActionView.showMessage(R.string.add_folder_success, name)

        val folder = LINode().apply {
            this.name = name
            // The path is the parent path, the platform separator and the name; for example,
            // parent "/docs" and name "x" give "/docs/x" on Android.
            this.path = "${parent.path}${File.separator}$name"
            directory = true
            this.parent = parent.path
        }

        // Published first so listeners show the folder at once; both failure paths below remove it
        // again with DELETE.
        bus.publish(RxBus.CREATE, FileSystemEvent(RxBus.CREATE, folder))

        disposables?.add(nodeRepository.create(folder)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ success ->
                    if (!success) {
                        // A false result is treated like an error: the folder that was already
                        // published is withdrawn.
                        bus.publish(RxBus.DELETE,
                                FileSystemEvent(RxBus.DELETE, folder))
                        nodeActionView.showError(R.string.add_folder_error, name)
                    }
                }, {
                    nodeActionView.showError(R.string.add_folder_error, name)
                    bus.publish(RxBus.DELETE,
                            FileSystemEvent(RxBus.DELETE, folder))
                }))
    }

    // Nothing is removed here, since the repository is only called from deleteConfirmation; this
    // just hides the node and offers undo.
    override fun delete(node: LINode) {
        bus.publish(RxBus.DELETE, FileSystemEvent(RxBus.DELETE, node))
        nodeActionView.showDeleteMessageWithUndo(node)
    }

    override fun deleteCancel(node: LINode) {
        // Republishes the node as CREATE to bring back what delete() hid.
        bus.publish(RxBus.CREATE, FileSystemEvent(RxBus.CREATE, node, node))
    }

    override fun deleteConfirmation(node: LINode) {
        // Not added to disposables, so stop() does not cancel it. Any error shows a message and
        // puts the node back.
        nodeRepository.remove(node)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ success ->
                    if (!success) {
                        // Failure restores the node that delete() already withdrew from listeners.
                        nodeActionView.showError(R.string.remove_error, node.name)
                        bus.publish(RxBus.CREATE,
                                FileSystemEvent(RxBus.CREATE, node))
                    }
                }, { error ->
                    Timber.e(error)
                    nodeActionView.showError(R.string.remove_error, node.name)
                    bus.publish(RxBus.CREATE,
                            FileSystemEvent(RxBus.CREATE, node))
                })
    }

    override fun deleteWithConfirmation(node: LINode) {
        // The stored preference decides whether the user confirms first or the node is hidden
        // straight away.
        if (preferencesHelper.shouldShowDeleteWarning()) {
            nodeActionView.showDeleteConfirmationDialog(node)
        } else {
            delete(node)
        }
    }

    override fun move(node: LINode, destination: LINode) {
        // Published before the repository call, and neither failure path below publishes a reverse
        // event; they only show an error.
        bus.publish(RxBus.MOVE, FileSystemEvent(RxBus.MOVE, node, node))
        nodeRepository.move(node, destination)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ success ->
                    if (success) {
                        nodeActionView.showMessage(R.string.move_success, node.name, destination.name)
                    } else {
                        nodeActionView.showError(R.string.move_error, node.name)
                    }
                }, { error ->
                    Timber.e(error)
                    nodeActionView.showError(R.string.move_error, node.name)
                })
    }

    override fun moveConfirmation(nodes: ArrayList<LINode>, destination: LINode) {
        // More than one node shows a count; otherwise nodes[0] is read, so an empty list throws
        // IndexOutOfBoundsException.
        if (nodes.size > 1) {
            nodeActionView.showMessage(R.string.move_nodes, nodes.size.toString())
        } else {
            nodeActionView.showMessage(R.string.move_success, nodes[0].name, destination.name)
        }
    }

    override fun open(node: LINode, single: Boolean) {
        // The node is fetched again by path and its status computed on the io scheduler; a null
        // path throws before any call.
        disposables?.add(nodeRepository.getNode(node.path!!)
                .map({ BrowseViewModel(it, nodeStatusUtils.computeStatus(it)) })
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ browseNode ->
                    if (browseNode.status?.status == "INACCESSIBLE") {
                        // The equals extension on a nullable String gives false for a null
                        // subStatus, which falls to the app-name message.
                        if (browseNode.status?.subStatus.equals("ON_OTHER_DEVICE")) {
                            nodeActionView.showError(R.string.x_is_not_connected,
                                    browseNode.status?.deviceName)
                        } else {
                            nodeActionView.showError(R.string.x_is_not_connected, R.string.app_name)
                        }
                    } else if (browseNode.status?.status == "ERROR") {
                        nodeActionView.showError(R.string.error_cant_open_file)
                    } else {
                        openNode(browseNode.node, single)
                    }
                }, {
                    // Failures here are only logged; the user sees nothing.
                    it -> Timber.e(it)
                })
        )
    }

    fun openNode(node: LINode, single: Boolean) {
        // Types 22, 2 and 3 open the viewer, type 1 starts music, and any other type is downloaded
        // to open with another app.
        when (node.type) {
            22 -> nodeActionView.openViewer(node, single)
            1 -> {
                // Play every music file of the parent folder, starting at this one
                disposables?.add(nodeRepository.getNodes(node.parent!!)
                        .map { nodes ->
                            nodes.filterTo(ArrayList()) { it.type == 1 }
                        }
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe({ musicList ->
                            val position = musicList.indexOf(node)
                            // indexOf relies on LINode equality; if the node is not in the
                            // filtered list, position is -1.
                            nodeActionView.startMusic(musicList, position)
                        }, { error ->
                            Timber.e(error)
                        }))
            }
            2, 3 -> nodeActionView.openViewer(node, single)
            else -> {
                // The dialog is shown before the download starts; the result comes back through
                // the bus handlers registered in start().
                nodeActionView.showDownloadDialog(R.string.open_with)
                downloadHelper.download(node, DownloadRequest.DownloadAction.OPEN_WITH)
            }
        }
    }

    override fun rename(node: LINode, newName: String) {
        // true makes a successful rename show a message with undo.
        rename(node, newName, true)
    }

    override fun renameCancel(node: LINode, newName: String) {
        // false skips the message, so undoing a rename does not offer undo again.
        rename(node, newName, false)
    }

    override fun setShowDeleteDialogPreferences(showDeleteDialog: Boolean) {
        preferencesHelper.setDeleteWarning(showDeleteDialog)
    }

    override fun share(node: LINode) {
        // The download result arrives through the bus handler registered with id 12 in start().
        downloadHelper.download(node, DownloadRequest.DownloadAction.SHARE)
        nodeActionView.showDownloadDialog(R.string.share)
    }

    override fun openWith(node: LINode) {
        downloadHelper.download(node, DownloadRequest.DownloadAction.OPEN_WITH)
    }

    override fun shareLink(node: LINode) {
        // Both the success and the error path hide this dialog before showing their result.
        nodeActionView.showWaitingDialog(R.string.share_link)
        nodeRepository.shareUrl(node)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ url ->
                    nodeActionView.hideWaitingDialog()
                    nodeActionView.showShareLinkAction(node, url)
                }, { error ->
                    nodeActionView.hideWaitingDialog()
                    // The error code is read from the error itself, or else from its cause. Any
                    // other error shows the default message.
                    val cause = if (error is LimaErrorException) error else error.cause
                    // For example, an error whose cause has code -2 shows
                    // share_link_error_path_not_found, and code -9 shows the default message.
                    if (cause is LimaErrorException) {
                        val messageStringId = when (cause.code) {
                            -8302 ->
                                R.string.share_link_error_path_not_persisted
                            -8301 ->
                                R.string.share_link_error_path_no_lima_available
                            -8303 ->
                                R.string.share_link_error_path_no_lima_online
                            -8304 ->
                                R.string.share_link_error_path_lima_failure
                            -1 ->
                                R.string.share_link_error_path_permission
                            -2 ->
                                R.string.share_link_error_path_not_found
                            else -> R.string.share_link_error_default
                        }
                        nodeActionView.showError(messageStringId)
                    } else {
                        nodeActionView.showError(R.string.share_link_error_default)
                    }
                })
    }

    override fun start() {
        // Each call creates a new container; one left from an earlier start() is replaced without
        // being disposed.
        disposables = CompositeDisposable()

        bus.subscribe(9, this) {}

        bus.subscribe(11, this) { event ->
            nodeActionView.hideDownloadProgress()
            // The cast throws ClassCastException if anything but a DownloadEvent is published with
            // this id.
            val downloadEvent = event as DownloadEvent
            // The local file path from the event's uri goes to the open action, and the
            // notification is cleared by the node's path.
            nodeActionView.showOpenAction(
                    downloadEvent.node, downloadEvent.uri.path)
            nodeActionView.dismissDownloadNotification(downloadEvent.node.path!!)
        }

        bus.subscribe(12, this) { event ->
            nodeActionView.hideDownloadProgress()
            val downloadEvent = event as DownloadEvent
            // Same steps as the handler above, but it offers the share action.
            nodeActionView.showShareAction(
                    downloadEvent.node, downloadEvent.uri.path)
            nodeActionView.dismissDownloadNotification(downloadEvent.node.path!!)
        }

        bus.subscribe(10, this) { event ->
            nodeActionView.hideDownloadProgress()
            // A failed download only hides the progress and shows a generic error.
            nodeActionView.showError(R.string.error_download)
        }
    }

    override fun stop() {
        // Removes every bus handler registered with this presenter and cancels the tracked
        // subscriptions; untracked ones such as rename and move keep running.
        bus.unregister(this)
        disposables?.dispose()
    }

    override fun switchLayoutModePreferences() {
        // The flag is stored first and then read back, so the view gets the stored value.
        preferencesHelper.setGridMode(!preferencesHelper.gridMode())
        nodeActionView.setGridMode(preferencesHelper.gridMode())
    }

    /**
     * @param newName new name of the node
     * @param withMessage is true if a user action is expected after renaming
     * false if the rename happens without user action, for example cancel
     */
    private fun rename(node: LINode, newName: String, withMessage: Boolean) {
        // A copy keeps the parent (the undo renames through it) and the folder flag and type.
        val renamedNode = node.copy()

        // Only the last occurrence of the old name in the path is replaced, which is the node's
        // own segment. For example, renaming "b" to "c" in "/a/b/b" gives "/a/b/c".
        renamedNode.path = node.path!!.let { p ->
            val i = p.lastIndexOf(node.name!!)
            // If the old name does not occur in the path, the path stays as it is and only the
            // name changes.
            if (i < 0) p else p.replaceRange(i, i + node.name!!.length, newName)
        }
        renamedNode.name = newName

        // Listeners see the new name before the repository answers; both failure paths publish the
        // reverse rename with old and new swapped.
        bus.publish(RxBus.RENAME, FileSystemEvent(RxBus.RENAME, node, renamedNode))

        nodeRepository.rename(node, newName)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ success ->
                    if (success) {
                        if (withMessage) {
                            // The renamed node and the old name are passed so the undo can rename
                            // back through renameCancel.
                            nodeActionView.showRenameMessageWithUndo(renamedNode, node.name)
                        }
                    } else {
                        nodeActionView.showError(R.string.rename_error, node.name)
                        bus.publish(RxBus.RENAME,
                                FileSystemEvent(RxBus.RENAME, renamedNode, node))
                    }
                }, { error ->
                    Timber.e(error)
                    nodeActionView.showError(R.string.rename_error, node.name)
                    bus.publish(RxBus.RENAME,
                            FileSystemEvent(RxBus.RENAME, renamedNode, node))
                })
    }
}
