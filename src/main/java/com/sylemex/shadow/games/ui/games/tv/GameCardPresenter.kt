/*
 * Leanback presenter that turns Game items into focusable image cards: it creates the card, binds
 * title, Glide cover image and hidden styling, and clears badge and image on unbind so a recycled
 * card starts empty. Long presses go to the injected listener with the game and its holder.
 */
package com.sylemex.shadow.games.ui.games.tv

import android.support.v17.leanback.widget.ImageCardView
import android.support.v17.leanback.widget.Presenter
import android.view.ViewGroup
import android.widget.ImageView

import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R
import com.bumptech.glide.Glide

open class GameCardPresenter(private val longClickListener: OnLongClickListener) : Presenter() {

    open class ViewHolder(var cardView: ImageCardView) : Presenter.ViewHolder(cardView)

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder = ViewHolder(createCardView(parent))

    fun createCardView(parent: ViewGroup?) = ImageCardView(parent?.context).apply {
        isFocusableInTouchMode = true
        setMainImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        // An item that is not a Game throws ClassCastException here; binding then runs only for
        // this presenter's ViewHolder type or a subclass of it.
        val game = item as Game
        if (viewHolder is ViewHolder) {
            viewHolder.cardView.apply {
                val res = resources
                titleText = game.title
                setMainImageDimensions(res.getDimension(R.dimen.games_grid_item_width).toInt(),
                        res.getDimension(R.dimen.games_grid_item_image_height).toInt())
                val picUrl = Game.getPicUrl(game)
                // With no picture URL, or a null result from the load call, the Glide request on
                // the image is cleared and the default cover is set as background.
                if (picUrl == null || Glide.with(this)
                                .load(picUrl)
                                .into(mainImageView) == null) {
                    Glide.with(this).clear(mainImageView)
                    mainImageView.setBackgroundResource(R.drawable.ic_game_cover)
                }

                setOnLongClickListener {
                    longClickListener.onLongClick(game, viewHolder)
                    true
                }

                // Alpha is set in both branches because cards are reused, while the badge is only
                // removed in onUnbindViewHolder.
                if (game.hidden) {
                    badgeImage = resources.getDrawable(R.drawable.ic_eye_hide)
                    mainImageView.alpha = 0.4f
                } else {
                    mainImageView.alpha = 1f
                }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder?) {
        viewHolder?.let {
            (it.view as ImageCardView).apply {
                badgeImage = null
                mainImage = null
            }
        }
    }

    interface OnLongClickListener {
        fun onLongClick(game: Game, itemViewHolder: Presenter.ViewHolder)
    }
}
