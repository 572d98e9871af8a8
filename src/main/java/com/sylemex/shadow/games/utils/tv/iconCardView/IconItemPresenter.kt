/*
 * Leanback presenter that creates an IconCardView for each slot and fills it from an IconItem when
 * bound. Binding sets the image size, title, detail text and icon. Unbinding does nothing.
 */
package com.sylemex.shadow.games.utils.tv.iconCardView

import android.support.v17.leanback.widget.Presenter
import android.support.v4.content.ContextCompat
import android.view.ViewGroup

import com.sylemex.shadow.games.R

class IconItemPresenter : Presenter() {

    companion object {
        /**
         * Size passed to setMainImageDimensions on every bind.
         */
        private const val GRID_ITEM_WIDTH = 350
        private const val GRID_ITEM_HEIGHT = 400
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val context = parent.context
        val cardView = IconCardView(context, R.style.IconCardStyle)

        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Items of any other type are skipped, so the card keeps whatever it showed before.
        if (item is IconItem) {
            val iconCardView = viewHolder.view as IconCardView

            iconCardView.run {
                setMainImageDimensions(GRID_ITEM_WIDTH, GRID_ITEM_HEIGHT)
                titleText = item.title
                item.value?.also { detailText = it }
                // A resource id of 0 clears the icon instead of looking up a drawable.
                icon = if (item.iconResource != 0) ContextCompat.getDrawable(viewHolder.view.context, item.iconResource) else null
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) = Unit
}
