/*
 * Sorts the given node list in place and returns that same list: directories come first, ordered
 * by lower-cased name, then files in natural order, where ord flips the file order. A null name
 * throws.
 */
package com.dalmenex.lima.utils

import com.valrotor.core.model.LINode
import java.util.Collections

class NodeHelper {

    companion object {

        fun reorderSubNodes(list: List<LINode>, ord : Int): List<LINode> {

            Collections.sort(list, fun (a: LINode, b: LINode): Int {
                return if (a.directory && b.directory) {
                    a.name!!.toLowerCase().compareTo(b.name!!.toLowerCase())
                } else if (a.directory && !b.directory) {
                    -1
                } else if (!a.directory && b.directory) {
                    1
                } else if (!a.directory && !b.directory) {
                    val c = NaturalOrderComparator().compare(a.name!!.toLowerCase(), b.name!!.toLowerCase())
                    // Only files use ord. For example, with ord -1, "file2" against "file10"
                    // compares negative, becomes positive, and so file10 goes first.
                    c * ord
                } else {
                    0
                }
            })
                return list
        }

    }
}
