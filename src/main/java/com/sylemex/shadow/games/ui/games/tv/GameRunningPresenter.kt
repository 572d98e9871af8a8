/*
 * Card presenter for a running game: it binds cards exactly like GameCardPresenter, then gives the
 * info area the accent color and a resume label.
 */
package com.sylemex.shadow.games.ui.games.tv

import android.support.v17.leanback.widget.ImageCardView
import android.support.v17.leanback.widget.Presenter
import android.support.v4.content.res.ResourcesCompat
import android.view.ViewGroup

import com.sylemex.shadow.games.R

class GameRunningPresenter(longClickListener: GameCardPresenter.OnLongClickListener) : GameCardPresenter(longClickListener) {

    class ViewHolder(cardView: ImageCardView) : GameCardPresenter.ViewHolder(cardView)

    override fun onCreateViewHolder(parent: ViewGroup?): ViewHolder = ViewHolder(createCardView(parent))

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder?, item: Any?) {
        /**
         * The base binding runs first and the running-game styling is added on top; the as? cast
         * skips holders not created by this presenter.
         */
        super.onBindViewHolder(viewHolder, item)
        (viewHolder as? ViewHolder)?.apply {
            cardView.apply {
                setInfoAreaBackgroundColor(ResourcesCompat.getColor(cardView.resources, R.color.color_accent, null))
                contentText = cardView.resources.getString(R.string.resume_game)
            }
        }
    }
}
