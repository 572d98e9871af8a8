/*
 * Drives navigation in a node browser. It tracks the current folder node against a root path,
 * moving down when a directory is opened and up to the parent on back, and reports each move
 * through an optional callback. Other methods show or dismiss bottom-sheet fragments found by
 * fixed tags, and launch activities, choosers or the music service with the chosen node's data in
 * intent extras. Folder moves are reported only after setCallback has been called.
 */
package com.dalmenex.lima.mobile.ui.browse

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.app.FragmentActivity

import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.move.MoveActivity
import com.dalmenex.lima.mobile.ui.movies.MovieDetailActivity
import com.dalmenex.lima.mobile.ui.music.MusicAlbumDetailActivity
import com.dalmenex.lima.mobile.ui.music.MusicArtistDetailActivity
import com.dalmenex.lima.mobile.ui.nodedetail.NodeDetailBottomSheetDialogFragment
import com.dalmenex.lima.mobile.ui.viewer.PlayerViewerActivity
import com.dalmenex.lima.mobile.ui.views.AddContentBottomSheetDialogFragment
import com.dalmenex.lima.musicplayer.MusicService
import com.dalmenex.lima.provider.LimaFileProvider
import com.dalmenex.lima.ui.nodeaction.NodeActionContract
import com.dalmenex.lima.utils.ApiUtils
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode
import com.valrotor.core.parser.LINodeParser
import com.valrotor.core.utils.PathUtils

import java.util.ArrayList

import javax.inject.Inject

class BrowseNavigator @Inject constructor() : NodeActionContract.Navigator {

    /**
     * Replaced by openNode when a directory is opened, and by an edited copy in goToPreviousNode;
     * back compares its path with rootPath.
     */
    override var currentNode: LINode = LINode() // Current displayed node.
    /**
     * back uses plain string equality here, so "/Music/" and "/Music" do not count as the same
     * root.
     */
    override var rootPath = "/"  // Path to the root directory.

    private var dialogShown: Boolean = false
    /**
     * Null until setCallback is called; while it is null, folder moves still update currentNode
     * but nobody is told.
     */
    internal var callback: NodeActionContract.Navigator.Callback? = null

    companion object {

        // Static fields for the request codes.
        internal val RESULT_CODE_GET_CONTENT = 2

        // Static fields for the bottom sheet dialog fragments' tags.
        private val FRAGMENT_BOTTOM_SHEET_ADD_CONTENT = "add_content_bottom_sheet"
        /**
         * These tags let hideAddContent and hideDetail find the sheets that addContent and
         * nodeDetail showed.
         */
        private val FRAGMENT_BOTTOM_SHEET_NODE_DETAIL = "node_detail_bottom_sheet"
    }

    // *********** FRAGMENT HANDLING ***********

    override fun back(fragmentActivity: FragmentActivity): Boolean {
        // If it is the root, return false.
        if (currentNode.path == rootPath) {
            // Returning false means this navigator did not handle back, which leaves it to the
            // caller.
            return false
        } else {
            // For example, at /Music/Rock with parent /Music, this call moves currentNode to
            // /Music.
            goToPreviousNode(fragmentActivity)
            return true
        }
    }

    // *********** NAVIGATION ***********

    override fun goToPreviousNode(fragmentActivity: FragmentActivity) {
        // Configure new current node, on a copy: the opened folder's node may still be in a list.
        currentNode = currentNode.copy()
        // The new name, path and type are all derived from the old parent path.
        currentNode.name = PathUtils.nameWithExtensionFromPath(currentNode.parent)
        currentNode.path = currentNode.parent
        // parent!! throws if the current node has no parent; back calls this only when the path
        // differs from rootPath.
        currentNode.type = LINodeParser.getTypeFolder(currentNode.parent!!).toInt()
        // Set without checking, because the node now stands for the parent folder.
        currentNode.directory = true
        // Parent is overwritten last because the lines above still read the old parent.
        currentNode.parent = PathUtils.getParentFolder(currentNode.parent)

        // Execute callback if we have one.
        if (callback != null) callback?.previousFolder(currentNode)
    }

    /**
     * Only directories change state; other nodes are ignored here, and so are the selectionMode
     * and isPlaying flags.
     */
    override fun openNode(node: LINode, fragmentActivity: FragmentActivity,
                          selectionMode: Boolean, isPlaying: Boolean) {
        if (node.directory) {
            // Stores the given object itself, not a copy, which is why goToPreviousNode copies it
            // before editing.
            currentNode = node

            // Execute callback if we have one.
            if (callback != null) callback?.nextFolder(currentNode)
        }
    }

    // *********** BOTTOM SHEETS ***********

    override fun addContent(fragmentActivity: FragmentActivity) {
        val fragmentManager = fragmentActivity.supportFragmentManager
        val mAddContentFragment = AddContentBottomSheetDialogFragment()
        // Each call creates a new fragment, shown under a fixed tag so that hideAddContent can
        // look it up.
        mAddContentFragment.show(fragmentManager, FRAGMENT_BOTTOM_SHEET_ADD_CONTENT)
    }

    override fun hideAddContent(fragmentActivity: FragmentActivity) {
        // The cast is non-null, so this throws if no fragment with that tag is attached; call it
        // only after addContent.
        val fragment = fragmentActivity.supportFragmentManager.findFragmentByTag(
                FRAGMENT_BOTTOM_SHEET_ADD_CONTENT) as AddContentBottomSheetDialogFragment
        fragment.dismiss()
    }

    override fun nodeDetail(node: LINode, fragmentActivity: FragmentActivity) {
        val fragmentManager = fragmentActivity.supportFragmentManager
        val mNodeDetailFragment = NodeDetailBottomSheetDialogFragment()

        // Set arguments of the fragment as the provided node
        val args = Bundle()
        // The node is stored as a Parcelable under the fragment's own BUNDLE_ARGS_NODE key.
        args.putParcelable(NodeDetailBottomSheetDialogFragment.BUNDLE_ARGS_NODE, node)
        mNodeDetailFragment.arguments = args

        mNodeDetailFragment.show(fragmentManager, FRAGMENT_BOTTOM_SHEET_NODE_DETAIL)
    }

    override fun hideDetail(fragmentActivity: FragmentActivity) {
        // Throws like hideAddContent if no detail sheet is currently attached under this tag.
        val fragment = fragmentActivity.supportFragmentManager.findFragmentByTag(
                FRAGMENT_BOTTOM_SHEET_NODE_DETAIL) as NodeDetailBottomSheetDialogFragment
        fragment.dismiss()
    }

    // *********** NODE ACTION ***********

    override fun openViewer(fragmentActivity: FragmentActivity,
                                     node: LINode, single: Boolean) {
        PlayerViewerActivity.start(fragmentActivity, node, single)
    }

    override fun share(fragmentActivity: FragmentActivity, node: LINode,
                                url: String) {
        // Wraps the intent that LimaFileProvider.shareFile builds from the url and the node's MIME
        // type in a chooser titled with the share string.
        fragmentActivity.startActivity(Intent.createChooser(
                LimaFileProvider.shareFile(fragmentActivity, url, node.mimeType),
                fragmentActivity.getString(R.string.share)))
    }

    override fun open(fragmentActivity: FragmentActivity, node: LINode, url: String) {
        // Same pattern as share, but it uses the open-with intent and title.
        fragmentActivity.startActivity(Intent.createChooser(
                LimaFileProvider.openWithFile(fragmentActivity, url, node.mimeType),
                fragmentActivity.getString(R.string.open_with)))
    }

    override fun startMusic(context: Context, tracks: ArrayList<LINode>,
                                     position: Int) {
        // Starts MusicService instead of binding to it, and sends the whole track list plus the
        // start index rather than a single track.
        val intent = Intent(context, MusicService::class.java)
        intent.action = MusicService.ACTION_CMD
        intent.putExtra(MusicService.CMD_NAME, MusicService.CMD_START)
        intent.putParcelableArrayListExtra(MusicService.EXTRA_MUSIC_PLAYER_TRACKS, tracks)
        intent.putExtra(MusicService.EXTRA_MUSIC_PLAYER_TRACK_POSITION, position)
        context.startService(intent)
    }

    override fun openMovie(context: Context, movie: LINode) {
        val intent = Intent(context, MovieDetailActivity::class.java)
        // The key is the literal "MOVIE", not a constant, so MovieDetailActivity has to read that
        // same string.
        intent.putExtra("MOVIE", movie)
        context.startActivity(intent)
    }

    /**
     * This overload and the artist overload below are chosen by parameter type; each passes the
     * item and the isPlaying flag as extras.
     */
    override fun open(context: Context, album: LIMusicAlbum,
                               isPlaying: Boolean) {
        val intent = Intent(context, MusicAlbumDetailActivity::class.java)
        intent.putExtra(MusicAlbumDetailActivity.BUNDLE_ARGUMENT_ALBUM, album)
        intent.putExtra(MusicAlbumDetailActivity.BUNDLE_ARGUMENT_PLAYING, isPlaying)
        context.startActivity(intent)
    }

    override fun open(context: Context, artist: LIMusicArtist,
                               isPlaying: Boolean) {
        val intent = Intent(context, MusicArtistDetailActivity::class.java)
        intent.putExtra(MusicArtistDetailActivity.BUNDLE_ARGUMENT_ARTIST, artist)
        intent.putExtra(MusicArtistDetailActivity.BUNDLE_ARGUMENT_PLAYING, isPlaying)
        context.startActivity(intent)
    }

    override fun move(fragmentActivity: FragmentActivity, parent: LINode, nodes: ArrayList<LINode>) {
        val intent = Intent(fragmentActivity, MoveActivity::class.java)
        intent.putParcelableArrayListExtra(MoveActivity.EXTRA_NODE_LIST, nodes)
        intent.putExtra(MoveActivity.EXTRA_STARTING_FOLDER, parent)
        // Started for a result, so the outcome arrives in the activity's onActivityResult with
        // MoveActivity.RETURN_CODE_MOVE.
        fragmentActivity.startActivityForResult(intent, MoveActivity.RETURN_CODE_MOVE)
    }

    override fun shareLink(fragmentActivity: FragmentActivity, node: LINode, url: String) {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragmentActivity.getString(R.string.share_link_subject))
        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
        // The wildcard type leaves the share targets unrestricted; only the url text and a subject
        // are sent, not the file.
        shareIntent.type = "*/*"
        shareIntent.action = Intent.ACTION_SEND
        fragmentActivity.startActivity(Intent.createChooser(shareIntent,
                fragmentActivity.getString(R.string.share_link)))
    }

    // *********** DIALOG ***********

    override fun setDialogShown(dialogShown: Boolean) {
        this.dialogShown = dialogShown
    }

    /**
     * Has the same effect as setDialogShown: it stores the flag as given, so passing true marks
     * the dialog as shown.
     */
    override fun dismissDialog(dialogShow: Boolean) {
        this.dialogShown = dialogShow
    }

    // *********** OTHERS ***********

    override fun getIntentGetContent(fragmentActivity: FragmentActivity) {
        val picIntent: Intent

        // When ApiUtils.currentIsOver(KITKAT) holds, the picker asks for openable items and allows
        // several at once; otherwise it gets a plain single-pick intent.
        if (ApiUtils.currentIsOver(Build.VERSION_CODES.KITKAT)) {
            picIntent = Intent()
            picIntent.action = Intent.ACTION_GET_CONTENT
            picIntent.addCategory(Intent.CATEGORY_OPENABLE)
            picIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        } else {
            picIntent = Intent(Intent.ACTION_GET_CONTENT)
        }

        picIntent.type = "*/*"
        // The picked content returns to the activity's onActivityResult under
        // RESULT_CODE_GET_CONTENT, which is 2.
        fragmentActivity.startActivityForResult(picIntent, RESULT_CODE_GET_CONTENT)
    }

    /**
     * Replaces any earlier callback, so only one listener receives nextFolder and previousFolder.
     */
    override fun setCallback(callback: NodeActionContract.Navigator.Callback) {
        this.callback = callback
    }
}
