/*
 * Builds the page from the node in its arguments: an icon from DrawableUtils, the node's name, and
 * two taps forwarded to the host activity. newInstance() stores the node under ARGUMENT_NODE,
 * which onCreateView reads back.
 */
package com.dalmenex.lima.mobile.ui.viewer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.utils.DrawableUtils
import com.valrotor.core.model.LINode

/**
 * The page of a file the viewer can't show: its icon and name, and a button to open it with
 * another app.
 */
class NodeViewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both !! throw if the fragment was created without newInstance() arguments or without a
        // node in them.
        val node: LINode = arguments!!.getParcelable(ARGUMENT_NODE)!!
        val view = inflater.inflate(R.layout.fragment_viewer_node, container, false)
        view.findViewById<ImageView>(R.id.image_node_icon).setImageResource(DrawableUtils.getDrawableIconFromNode(node))
        view.findViewById<TextView>(R.id.text_node_name).text = node.name
        // as? makes each tap do nothing when the host doesn't implement that listener.
        view.findViewById<View>(R.id.button_open_with).setOnClickListener { (activity as? OnNodeActionListener)?.openWith(node) }
        view.setOnClickListener { (activity as? OnPlayerViewerListener)?.toggleControls() }
        return view
    }

    companion object {
        private const val ARGUMENT_NODE = "node"

        @JvmStatic
        fun newInstance(node: LINode): Fragment {
            val fragment = NodeViewerFragment()
            // Kept in arguments, so the node comes back when the fragment is re-created.
            fragment.arguments = Bundle().apply { putParcelable(ARGUMENT_NODE, node) }
            return fragment
        }
    }
}
