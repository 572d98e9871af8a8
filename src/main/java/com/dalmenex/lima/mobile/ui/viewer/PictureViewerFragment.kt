/*
 * Wraps one PictureView per page. onCreateView builds it from the inflater's context, forwards
 * taps to the host and passes along the node stored by newInstance().
 */
package com.dalmenex.lima.mobile.ui.viewer

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valrotor.core.model.LINode

/**
 * One picture page of the viewer. A tap shows or hides the viewer's controls.
 */
class PictureViewerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = PictureView(inflater.context)
        view.setOnClickListener { (activity as? OnPlayerViewerListener)?.toggleControls() }
        // The !! throw if the fragment lacks newInstance() arguments; getImage() runs before the
        // view is returned and attached.
        view.show(arguments!!.getParcelable(ARGUMENT_NODE)!!)
        return view
    }

    companion object {
        private const val ARGUMENT_NODE = "node"

        @JvmStatic
        fun newInstance(node: LINode): Fragment {
            val fragment = PictureViewerFragment()
            fragment.arguments = Bundle().apply { putParcelable(ARGUMENT_NODE, node) }
            return fragment
        }
    }
}
