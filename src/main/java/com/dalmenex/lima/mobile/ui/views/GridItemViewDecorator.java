/*
 * Sets spacing around RecyclerView grid cells according to the view holder type. Headers get no
 * offsets, node holders get the same margin on all four sides, and any other holder gets offsets
 * chosen by its column. The column is derived from the adapter position minus the header rows and
 * the first section's item count, both reported through the Adapter interface. mNeedLeftSpacing
 * carries state from one call to the next, so results depend on the order in which the layout asks
 * for offsets.
 */
package com.dalmenex.lima.mobile.ui.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalmenex.lima.mobile.ui.browse.viewholder.HeaderViewHolder;
import com.dalmenex.lima.mobile.ui.browse.viewholder.NodeViewHolder;

public class GridItemViewDecorator extends RecyclerView.ItemDecoration {

    private Adapter adapter;
    private boolean mNeedLeftSpacing = false;
    private int sizeGridSpacingPx;
    private int gridSize;

    public GridItemViewDecorator(
            Adapter adapter, int gridSpacingPx, int gridSize) {
        sizeGridSpacingPx = gridSpacingPx;
        this.gridSize = gridSize;
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);

        boolean isHeader = viewHolder instanceof HeaderViewHolder;

        boolean isNodeItem = viewHolder instanceof NodeViewHolder;

        if (isHeader) {
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.right = 0;
            outRect.left = 0;
        } else if (isNodeItem) {
            // widthPerItem is the cell width left after (gridSize − 1) gaps, and actualItemWidth
            // is how far an even share exceeds it; for example width 1000, 4 columns, spacing 20
            // gives (1000 − 60) / 4 = 235 and 250 − 235 = 15.
            int widthPerItem = (int) ((parent.getWidth() - (float) sizeGridSpacingPx * (gridSize - 1)) / gridSize);

            int actualItemWidth = parent.getWidth() / gridSize - widthPerItem;

            outRect.top = actualItemWidth;
            outRect.bottom = actualItemWidth;
            outRect.right = actualItemWidth;
            outRect.left = actualItemWidth;
        } else {
            int widthPerItem = (int) ((parent.getWidth() - (float) sizeGridSpacingPx * (gridSize - 1)) / gridSize);

            int actualItemWidth = parent.getWidth() / gridSize - widthPerItem;

            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) view.getLayoutParams();
            // With headers, two adapter positions plus every item of section 0 are subtracted, so
            // position counts from the first item after them.
            int headerOffset = (adapter.hasHeaders() ? 1 : 0) * 2;
            int position = params.getViewAdapterPosition()
                    - headerOffset
                    - (adapter.hasHeaders() ? adapter.numberElementInSection(0) : 0);
            // Items in the first row get no top gap; later rows get the full spacing above them.
            if (position >= gridSize) {
                outRect.top = sizeGridSpacingPx;
            } else {
                outRect.top = 0;
            }

            // The first column gets no left offset, the last column no right offset, and each
            // takes actualItemWidth on its inner side.
            if (position % gridSize == 0) {
                outRect.left = 0;
                outRect.right = actualItemWidth;
                mNeedLeftSpacing = true;
            } else if ((position + 1) % gridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.right = 0;
                outRect.left = actualItemWidth;
            } else if (mNeedLeftSpacing) {
                mNeedLeftSpacing = false;
                outRect.left = sizeGridSpacingPx - actualItemWidth;
                if ((position + 2) % gridSize == 0) {
                    outRect.right = sizeGridSpacingPx - actualItemWidth;
                } else {
                    outRect.right = sizeGridSpacingPx / 2;
                }
            } else if ((position + 2) % gridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.left = sizeGridSpacingPx / 2;
                outRect.right = sizeGridSpacingPx - actualItemWidth;
            } else {
                mNeedLeftSpacing = false;
                outRect.left = sizeGridSpacingPx / 2;
                outRect.right = sizeGridSpacingPx / 2;
            }

            outRect.bottom = 0;
        }
    }

    public interface Adapter {
        boolean hasHeaders();

        int numberElementInSection(int sectionIndex);
    }
}
