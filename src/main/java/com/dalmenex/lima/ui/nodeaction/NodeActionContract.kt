/*
 * Declares the contract for actions on LINode items, split into three interfaces. View shows
 * dialogs, progress, errors and messages. Presenter receives node operations such as open, share,
 * delete, move and rename. Navigator holds the current node and root path and opens screens
 * against a FragmentActivity or Context. Presenter and Navigator extend BasePresenter and
 * BaseNavigator, and Navigator hands folder changes to a nested Callback that is set through
 * setCallback.
 */
package com.dalmenex.lima.ui.nodeaction

import android.content.Context
import android.net.Uri
import android.support.annotation.StringRes
import android.support.v4.app.FragmentActivity
import com.dalmenex.lima.ui.BaseNavigator
import com.dalmenex.lima.ui.BasePresenter
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode

interface NodeActionContract {
    interface View {
        fun showWaitingDialog(@StringRes msg: Int)
        fun hideWaitingDialog()
        fun showError(@StringRes error: Int)
        /**
         * The vararg may be empty, and each element is nullable, so implementations must tolerate
         * null format arguments.
         */
        fun showError(@StringRes error: Int, vararg args: String?)
        /**
         * Overload resolution separates this from the vararg form only by the second argument's
         * type: an Int here, Strings there.
         */
        fun showError(@StringRes error: Int, @StringRes arg: Int)
        fun showDownloadDialog(@StringRes title: Int)
        fun showDownloadProgress(progress: Int)
        fun hideDownloadProgress()
        fun showShareLinkAction(node: LINode, url: String)
        fun showOpenAction(node: LINode, url: String)
        fun showShareAction(node: LINode, url: String)
        fun addFile()
        fun openViewer(node: LINode, single: Boolean)
        fun dismissDownloadNotification(path: String)
        fun showDeleteMessageWithUndo(node: LINode)
        fun showDeleteConfirmationDialog(node: LINode)
        fun showMessage(@StringRes msg: Int, vararg args: String?)
        fun showRenameMessageWithUndo(node: LINode, oldName: String?)
        fun showRename(node: LINode)
        fun startMusic(nodes: ArrayList<LINode>, position: Int)
        fun setGridMode(mode: Boolean)
    }

    /**
     * Every method returns Unit, so any outcome must reach callers as a side effect rather than a
     * return value.
     */
    interface Presenter : BasePresenter {
        fun openWith(node: LINode)
        fun share(node: LINode)
        fun shareLink(node: LINode)
        fun open(node: LINode, single: Boolean)
        fun addFiles(uris: ArrayList<Uri>)
        fun addFolder(currentNode: LINode, name: String)
        fun delete(node: LINode)
        fun deleteWithConfirmation(node: LINode)
        fun move(from: LINode, to: LINode)
        /**
         * Takes a list of nodes where move takes a single source node, with the same destination
         * parameter.
         */
        fun moveConfirmation(nodes: ArrayList<LINode>, to: LINode)
        fun deleteCancel(node: LINode)
        fun renameCancel(node: LINode, newName: String)
        fun rename(node: LINode, newName: String)
        fun setShowDeleteDialogPreferences(show: Boolean)
        fun switchLayoutModePreferences()
        fun deleteConfirmation(node: LINode)
    }

    interface Navigator : BaseNavigator {

        /**
         * Declared non-null, so an implementation must hold a node before this property is first
         * read.
         */
        var currentNode: LINode

        var rootPath: String

        fun setDialogShown(dialogShow: Boolean)

        fun goToPreviousNode(fragmentActivity: FragmentActivity)

        fun nodeDetail(node: LINode, fragmentActivity: FragmentActivity)

        fun move(fragmentActivity: FragmentActivity, node: LINode, selectedNodes: ArrayList<LINode>)

        fun dismissDialog(isShow: Boolean)

        fun addContent(fragmentActivity: FragmentActivity)

        fun hideAddContent(fragmentActivity: FragmentActivity)

        fun getIntentGetContent(fragmentActivity: FragmentActivity)

        fun openViewer(fragmentActivity: FragmentActivity, node: LINode, single: Boolean)

        /**
         * The only Navigator method that returns a value.
         */
        fun back(fragmentActivity: FragmentActivity):Boolean

        fun hideDetail(fragmentActivity: FragmentActivity)

        fun share(fragmentActivity: FragmentActivity, node: LINode, temporaryLink:String)

        fun shareLink(fragmentActivity: FragmentActivity, node: LINode, temporaryLink: String)

        /**
         * The three open overloads are chosen at compile time by parameter types: LIMusicAlbum,
         * LIMusicArtist, or FragmentActivity with LINode.
         */
        fun open(application: Context, musicAlbum: LIMusicAlbum, isPlaying: Boolean)

        fun open(application: Context, musicArtist: LIMusicArtist, isPlaying: Boolean)

        fun openMovie(fragmentActivity: Context, node: LINode)

        fun startMusic(fragmentActivity: Context, nodes: ArrayList<LINode>, position: Int)

        fun open(fragmentActivity: FragmentActivity, node: LINode, temporaryLink: String)

        fun openNode(node: LINode, fragmentActivity: FragmentActivity, selectionMode: Boolean, isPlaying: Boolean)

        fun setCallback(callback: Callback)

        /**
         * Both methods receive the LINode concerned.
         */
        interface Callback {
            fun nextFolder(node: LINode)
            fun previousFolder(node: LINode)
        }
    }
}
