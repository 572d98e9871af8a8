/*
 * Shows a bottom sheet of actions for one node, passed in the fragment arguments under
 * BUNDLE_ARGS_NODE. onCreateDialog reads that node and injects the presenter and feature flags
 * through Dagger. setupDialog then inflates the layout, routes the sheet's hidden state to the
 * host, starts the presenter and wires each row to the host's Callback. The overridden View
 * methods fill in the header, show or hide rows, replace the node and set the keep-offline switch.
 * The host must implement Callback, which onAttach checks, and the presenter is stopped in onStop.
 */
package com.dalmenex.lima.mobile.ui.nodedetail

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.percent.PercentRelativeLayout
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.nodedetail.di.DaggerNodeDetailComponent
import com.dalmenex.lima.mobile.ui.nodedetail.di.NodeDetailPresenterModule
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.nodedetail.NodeDetailContract
import com.dalmenex.lima.ui.nodedetail.NodeDetailPresenter
import com.dalmenex.lima.utils.DrawableUtils
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.BytesHelper

import javax.inject.Inject

/**
 * Handles the [NodeDetailBottomSheetDialogFragment] view.
 */
class NodeDetailBottomSheetDialogFragment : BottomSheetDialogFragment(), NodeDetailContract.View {

    /**
     * Set in onAttach from the host context. Every action row and the hidden-sheet state report
     * through it.
     */
    internal lateinit var callback: Callback
    @Inject lateinit var featuresHelper: FeaturesHelper

    @Inject
    internal lateinit var presenter: NodeDetailContract.Presenter
    /**
     * Null until onCreateDialog reads the arguments, and setNode may replace it later. The click
     * handlers use !!, so they assume a node is set by the time a row is tapped.
     */
    private var node: LINode? = null

    private val bottomSheetBehaviorCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        // Only STATE_HIDDEN is handled. When the sheet is swiped away, the host is told to dismiss
        // instead of the fragment closing itself.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> callback.dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Unused.
        }
    }

    /**
     * Receives the actions chosen for a node.
     */
    interface Callback {
        fun shareLink(node: LINode)
        fun keepOffline(node: LINode, keep: Boolean)
        fun openWith(node: LINode)
        fun share(node: LINode)
        fun move(node: LINode)
        fun rename(node: LINode)
        fun delete(node: LINode)
        fun dismiss()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            // The host context must implement Callback. Otherwise the failed cast is rethrown with
            // the context's description in the message.
            callback = context as Callback
        } catch (e: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement OnNodeDetailFragmentListener")
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.let {
            node = it.getParcelable(BUNDLE_ARGS_NODE)
        }

        // Injection happens here because setupDialog runs after onCreateDialog and already uses
        // presenter and featuresHelper.
        DaggerNodeDetailComponent.builder()
                .appComponent(DefaultLimaApplication.instance!!.appComponent)
                .nodeDetailPresenterModule(NodeDetailPresenterModule(this))
                .build()
                .inject(this)

        return super.onCreateDialog(savedInstanceState)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.fragment_node_detail, null)
        dialog.setContentView(contentView)

        // The inflated view's parent is the sheet container that the design library wraps the
        // content in, so the behaviour is looked up on that parent rather than on contentView.
        val behaviour = BottomSheetBehavior.from(contentView.parent as View)
        if (behaviour != null) {
            behaviour.setBottomSheetCallback(bottomSheetBehaviorCallback)
        }

        // The presenter is started before the listeners are attached and before getNode asks it
        // for the node's details.
        presenter.start()

        // The keep-offline row is shown only when the pin feature is enabled, and removed from the
        // layout otherwise.
        dialog.findViewById<FrameLayout>(R.id.keep_offline).visibility = if (featuresHelper.pin) View.VISIBLE else View.GONE
        dialog.findViewById<FrameLayout>(R.id.keep_offline).setOnClickListener {
            // The switch is flipped locally first, so it reacts at once, without waiting for the
            // presenter.
            if (dialog.findViewById<SwitchCompat>(R.id.switch_keep_offline) != null) {
                dialog.findViewById<SwitchCompat>(R.id.switch_keep_offline).isChecked = !dialog.findViewById<SwitchCompat>(R.id.switch_keep_offline)!!.isChecked
            }

            // Sends the inverse of the node's current flag. For example, keptOffline false becomes
            // keepOffline(node, true), and then the presenter is given the same node.
            callback.keepOffline(node!!, !node!!.keptOffline)
            presenter.pinNode(node)
        }
        dialog.findViewById<PercentRelativeLayout>(R.id.share_link).setOnClickListener { callback.shareLink(node!!) }
        dialog.findViewById<PercentRelativeLayout>(R.id.open_with).setOnClickListener { callback.openWith(node!!) }
        dialog.findViewById<PercentRelativeLayout>(R.id.share).setOnClickListener { callback.share(node!!) }
        dialog.findViewById<PercentRelativeLayout>(R.id.move).setOnClickListener { callback.move(node!!) }
        dialog.findViewById<PercentRelativeLayout>(R.id.rename).setOnClickListener { callback.rename(node!!) }
        dialog.findViewById<PercentRelativeLayout>(R.id.delete).setOnClickListener { callback.delete(node!!) }

        // Load the details of the given node.
        if (node != null) {
            // Skipped when no node came in the arguments, so the presenter is never asked for
            // details of null.
            presenter.getNode(node!!)
        }
    }

    override fun setKeptOfflineStatus(keptOffline: Boolean) {
        val switchKeptOffline = dialog.findViewById<SwitchCompat>(R.id.switch_keep_offline)
        switchKeptOffline.isChecked = keptOffline
    }

    override fun setNode(node: LINode) {
        this.node = node
    }

    /**
     * Builds the subtitle from the readable byte count. Directories also get the number of their
     * children.
     */
    override fun setNodeHeader(node: LINode) {
        var size = BytesHelper.humanReadableByteCount(node.size)

        // Add the number of items in the node.
        if (node.directory) {
            size += ", "
            // A child count of exactly 1 uses the singular string. Any other count, such as 0 or
            // 3, is formatted into the plural string, giving "<size>, " followed by that text.
            if (node.childNumber.toInt() == 1) {
                size = size + resources.getString(R.string.file_in_folder_count)
            } else {
                size = size + resources.getString(R.string.file_in_folder_count_multiple, node.childNumber)
            }
        }

        dialog.findViewById<TextView>(R.id.text_node_title).text = node.name
        dialog.findViewById<TextView>(R.id.text_node_subtitle).text = size
        dialog.findViewById<ImageView>(R.id.image_icon_type).setImageResource(DrawableUtils.getDrawableIconFromNode(node))
    }

    /**
     * In each visibility setter, true maps to VISIBLE and false to GONE, so a hidden row also
     * gives up its space in the sheet.
     */
    override fun setShareLinkVisibility(visibility: Boolean) {
        dialog.findViewById<PercentRelativeLayout>(R.id.share_link).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setOpenWithVisibility(visibility: Boolean) {
        dialog.findViewById<PercentRelativeLayout>(R.id.open_with).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setShareVisibility(visibility: Boolean) {
        dialog.findViewById<PercentRelativeLayout>(R.id.share).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setMoveVisibility(visibility: Boolean) {
        dialog.findViewById<PercentRelativeLayout>(R.id.move).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setRenameVisibility(visibility: Boolean) {
        dialog.findViewById<PercentRelativeLayout>(R.id.rename).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setDeleteVisibility(visibility: Boolean) {
        dialog.findViewById<PercentRelativeLayout>(R.id.delete).visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun setPresenter(presenter: BasePresenter) {
        // Replaces the injected presenter. The cast throws a ClassCastException for any
        // BasePresenter that is not a NodeDetailPresenter.
        this.presenter = presenter as NodeDetailPresenter
    }

    companion object {
        /**
         * The key under which callers must put the LINode parcelable in the fragment arguments.
         */
        val BUNDLE_ARGS_NODE = "node"
    }
}
