/*
 * Sets spacing around the cells of a RecyclerView games grid so that every column keeps the same
 * width. Each cell gets the left and right offsets its column needs, every row after the first
 * gets a top gap, and the running-game item gets an extra bottom gap. Positions are counted after
 * skipping one header item when the adapter reports headers.
 */
package com.sylemex.shadow.games.ui.views

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.sylemex.shadow.games.ui.games.GamesAdapter

/**
 * Offsets are derived from each item's own adapter position, so items may be laid out
 * in any order.
 */
class GridItemViewDecorator(private val sizeGridSpacingPx: Int, private val gridSize: Int,
    var adapter: Adapter) : RecyclerView.ItemDecoration() {
    private var mNeedLeftSpacing = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
        state: RecyclerView.State) {

        val holder = parent.getChildViewHolder(view)

        val hasHeaders = adapter.hasHeaders()

        // Example: width 1000, gridSize 3 and spacing 30 give cellSize (1000 - 60) / 3 = 313 and
        // gap 333 - 313 = 20, which is the width each column gives up to spacing.
        val cellSize: Int = ((parent.width - sizeGridSpacingPx.toFloat() * (gridSize - 1)) / gridSize).toInt()
        val gap = parent.width / gridSize - cellSize

        if (holder is GamesAdapter.GamesRunningViewHolder) {
            outRect.bottom = (gap * 2)
        }


        if (holder is GamesAdapter.GamesViewHolder) {
            val layoutParams: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
            // Subtracts one so that the first game after a header counts as position 0.
            val position: Int = layoutParams.viewAdapterPosition - (if (hasHeaders) 1 else 0)
            if (position >= gridSize) {
                outRect.top = sizeGridSpacingPx
            } else {
                outRect.top = 0
            }
            // With the example numbers, the first column gets left 0 and right 20, the middle
            // column 10 and 10, and the last column 20 and 0. Each cell keeps 313 px, and
            // neighbouring cells sit 30 px apart.
            if (position % gridSize == 0) {
                outRect.left = 0
                outRect.right = gap
                mNeedLeftSpacing = true
            } else if ((position + 1) % gridSize == 0) {
                mNeedLeftSpacing = false
                outRect.right = 0
                outRect.left = gap
            } else if (position % gridSize == 1) {
                mNeedLeftSpacing = false
                outRect.left = sizeGridSpacingPx - gap

                if ((position + 2) % gridSize == 0) {
                    outRect.right = sizeGridSpacingPx - gap
                } else {
                    outRect.right = sizeGridSpacingPx / 2
                }
            } else if ((position + 2) % gridSize == 0) {
                mNeedLeftSpacing = false
                outRect.left = sizeGridSpacingPx / 2
                outRect.right = sizeGridSpacingPx - gap
            } else {
                mNeedLeftSpacing = false
                outRect.left = sizeGridSpacingPx / 2
                outRect.right = sizeGridSpacingPx / 2
            }
            outRect.bottom = 0
        }
    }

    interface Adapter {
        fun hasHeaders(): Boolean
    }
}
