/*
 * Wraps a node together with its status for the browse list, and turns a node-to-status map into a
 * list of these models.
 */
package com.dalmenex.lima.ui.browse

import com.valrotor.core.model.LINode
import com.valrotor.core.model.LINodeStatus

data class BrowseViewModel(
        var node: LINode,
        var status: LINodeStatus? = null
) {
    companion object {
        fun transform(nodesMap: Map<LINode, LINodeStatus>): List<BrowseViewModel> {
            val browseViewModelList = ArrayList<BrowseViewModel>()
            // The list follows the map's iteration order, with one model per entry, and an empty
            // map gives an empty list.
            for ((key, value) in nodesMap) {
                browseViewModelList.add(BrowseViewModel(key, value))
            }
            return browseViewModelList
        }
    }
}
