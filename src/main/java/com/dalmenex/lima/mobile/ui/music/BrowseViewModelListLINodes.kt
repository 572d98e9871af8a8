package com.dalmenex.lima.mobile.ui.music

import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.valrotor.core.model.LINode

/**
 * Static helper class to convert lists of browse view model items to a list of nodes.
 *
 *
 * This is a micro utility.
 *
 */
internal class BrowseViewModelListLINodes {

    companion object {
        /**
         * Keeps input order, so an index into the models also indexes the returned nodes. An empty
         * input gives an empty list.
         */
        fun toNodes(browseViewModels: List<BrowseViewModel>): List<LINode> {
            val nodes: MutableList<LINode> = ArrayList<LINode>()
            for (model in browseViewModels) {
                nodes.add(model.node)
            }
            return nodes
        }
    }

}
