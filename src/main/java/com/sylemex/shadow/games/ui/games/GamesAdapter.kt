/*
 * Backs a RecyclerView grid of games that can have a card for the currently running game pinned at
 * index 0, above plain Game tiles. Items live in one mixed list, and each item's runtime class
 * picks its view type. updateList either replaces the whole list while keeping the pinned card, or
 * inserts or replaces that card. Either way it removes the matching Game tile, so a game never
 * shows twice. The hide and unhide calls swap or drop single tiles. Each holder loads its images
 * with Glide and forwards taps to the ClickListener.
 */
package com.sylemex.shadow.games.ui.games

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.CycleInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylemex.shadow.common.games.model.Game
import com.sylemex.shadow.games.R
import com.sylemex.shadow.games.utils.CenterCropPortraitOnly
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalmenex.lima.utils.TvUtils

import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class GamesAdapter(val context: Context, internal var listener: ClickListener) :
    RecyclerView.Adapter<GamesAdapter.BindableViewHolder>() {

    /**
     * Read only by hideGame. When true, a hidden game stays in the grid and is redrawn in place;
     * when false, its tile is removed.
     */
    var showHiddenGames = false
    /**
     * Holds Game, GameRunningViewModel or String items. The code keeps at most one
     * GameRunningViewModel, and only at index 0, so every method checks just objectList[0] for it.
     */
    private val objectList: MutableList<Any> = mutableListOf()
    private var ongoingGame: Game? = null
    private val forTv = TvUtils.isTv(context)

    /**
     * Lets onBindViewHolder hand over the raw list item without knowing its type; each subclass
     * casts it to the type its view type implies.
     */
    abstract class BindableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: Any)
    }

    /**
     * Keeps the whole Game beside the display fields, so the stop button can pass it on and
     * removeOnGoing can put it back into the grid.
     */
    data class GameRunningViewModel(val gameId : String, val name : String?, val image: String?, val game: Game)

    interface ClickListener {
        fun onClick(game: Game, cover: View?, title: View?)
        fun onClick(gameId: String)
        fun onLongClick(game: Game, position: Int)
        fun stopGame(game: Game)
    }

    /**
     * Only TYPE_RUNNING gets the running-card layout; every other view type is inflated as a grid
     * tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindableViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        return if (viewType == TYPE_RUNNING) {
            val view = inflater.inflate(R.layout.item_game_running, parent, false)
            GamesRunningViewHolder(view, listener)
        } else {
            val layout = R.layout.item_grid_game
            val view = inflater.inflate(layout, parent, false)
            GamesViewHolder(view, listener)
        }
    }

    override fun onBindViewHolder(holder: BindableViewHolder, position: Int) {
        holder.bindItem(objectList[position])
    }

    override fun getItemViewType(position: Int): Int = when (objectList[position]) {
        is String -> TYPE_HEADER
        is GameRunningViewModel -> TYPE_RUNNING
        else -> TYPE_GAME
    }

    override fun getItemCount(): Int {
        return objectList.size
    }

    /**
     * Locks on the adapter instance. A non-null list wins, so runningGame is ignored when both are
     * given, and nothing happens when both are null.
     */
    @Synchronized
    fun updateList(list: List<Game>?, runningGame: Game?) {
        if (list != null) {
            setList(list)
        } else if (runningGame != null) {
            addOnGoing(runningGame)
        }
    }

    /**
     * Carries an existing pinned card over into the new list. For example, [card a, b, c] with
     * list [a, b, d] becomes [card a, a, b, d], and cleanDuplicates then drops the first a, giving
     * [card a, b, d].
     */
    private fun setList(list : List<Game>) {
        var first: GameRunningViewModel? = null
        if (objectList.isNotEmpty() && objectList[0] is GameRunningViewModel) {
            first = objectList[0] as GameRunningViewModel
        }

        objectList.clear()

        first?.let { objectList.add(it) }
        objectList.addAll(list)
        first?.let { cleanDuplicates(it.gameId) }
        notifyDataSetChanged()
    }

    /**
     * Replaces a pinned card in place, or inserts a new one at 0, and only then removes the grid
     * copy. For example, [a, b] with running b becomes [card b, a, b]; the b at index 2 is removed
     * and reported, leaving [card b, a].
     */
    private fun addOnGoing(game: Game) {
        ongoingGame = game
        val image = Game.getPicUrl(game)
        val vm = GameRunningViewModel(game.id, game.title, image, game)
        if (objectList.isNotEmpty() && objectList[0] is GameRunningViewModel) {
            objectList.removeAt(0)
            objectList.add(0, vm)
            notifyItemChanged(0)
        } else {
            objectList.add(0, vm)
            notifyItemInserted(0)
        }
        val duplicate = cleanDuplicates(game.id)

        if (duplicate > -1)
            notifyItemRemoved(duplicate)
    }

    /**
     * Does nothing without a pinned card. After dropping the card, it puts the game back at the
     * top of the grid unless a tile with the same id is already present, so the game stays
     * visible.
     */
    fun removeOnGoing() {
        if (objectList.isNotEmpty() && objectList[0] is GameRunningViewModel) {
            val first = objectList[0] as GameRunningViewModel
            objectList.removeAt(0)
            notifyItemRemoved(0)

            val position = objectList.indexOfFirst { it is Game && it.id == first.gameId }
            if (position < 0) {
                objectList.add(0, first.game)
                notifyItemInserted(0)
            }
        }
    }

    /**
     * Matches only Game items, so the pinned card itself is never removed. It drops only the first
     * match and returns its index, or -1, and leaves the change notification to the caller.
     */
    private fun cleanDuplicates(ongoingGameId: String): Int {
        val index : Int = objectList.indexOfFirst { it is Game && it.id == ongoingGameId }
        if (index >= 0) {
            objectList.removeAt(index)
            return index
        }
        return -1
    }

    /**
     * Matches by id, not by instance. Adding the new instance after the old one and then removing
     * the old one leaves the new game at pos, so the tile rebinds with its updated hidden flag.
     */
    fun hideGame(game: Game) {
        val pos = objectList.indexOfFirst { it is Game && it.id == game.id }
        if (pos >= 0) {
            if (showHiddenGames) {
                objectList.add(pos + 1, game)
                objectList.removeAt(pos)
                notifyItemChanged(pos)
            } else {
                objectList.removeAt(pos)
                notifyItemRemoved(pos)
            }
        }
    }

    /**
     * Swaps in the passed instance at the same position and rebinds it; it does nothing if the
     * game is not in the list, for example after hideGame removed it.
     */
    fun unhideGame(game: Game) {
        val pos = objectList.indexOfFirst { it is Game && it.id == game.id }
        if (pos >= 0) {
            objectList.removeAt(pos)
            objectList.add(pos, game)
            notifyItemChanged(pos)
        }
    }

    /**
     * True only for a pinned running card at index 0.
     */
    fun hasHeader(): Boolean {
        return objectList.isNotEmpty() && objectList[0] is GameRunningViewModel
    }

    class GamesViewHolder(itemView: View, val listener: ClickListener) :
        BindableViewHolder(itemView) {

        /**
         * Crops only portrait covers, then rounds the corners with radius 10 and margin 0; built
         * once per holder.
         */
        private val coverTransform: MultiTransformation<Bitmap> =
            MultiTransformation(
                CenterCropPortraitOnly(),
                RoundedCornersTransformation(10, 0)
            )

        /**
         * Views are recycled, so each branch resets alpha, the hidden icon and the title colour.
         * The blurred background is made visible only in loadImage, after the cover loads and only
         * when the hidden icon is not shown.
         */
        override fun bindItem(item: Any) {

            val game = item as Game
            itemView.findViewById<TextView>(R.id.text_game_title).text = game.title

            val imageUrl = Game.getSmallPicUrl(game)

            if (game.hidden) {
                itemView.findViewById<ImageView>(R.id.image_game_cover).alpha = 0.4f
                itemView.findViewById<ImageView>(R.id.image_game_hidden).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.text_game_title)
                    .setTextColor(itemView.resources.getColor(R.color.text_secondary))
                itemView.findViewById<ImageView>(R.id.image_game_cover_background).visibility =
                    View.GONE
            } else {
                itemView.findViewById<ImageView>(R.id.image_game_cover).alpha = 1f
                itemView.findViewById<ImageView>(R.id.image_game_hidden).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.text_game_title)
                    .setTextColor(itemView.resources.getColor(R.color.white_translucent))
            }
            loadImage(itemView, imageUrl)

            // These lambdas capture the game of this bind; rebinding replaces them, so a recycled
            // view never reports an old game.
            itemView.setOnClickListener {
                listener.onClick(
                    game,
                    itemView.findViewById(R.id.image_game_cover),
                    itemView.findViewById(R.id.text_game_title)
                )
            }

            // Reads adapterPosition when the click happens rather than at bind time, and returns
            // true to consume the long press.
            itemView.setOnLongClickListener {
                listener.onLongClick(game, adapterPosition)
                true
            }

            // focus
            itemView.translationZ = 0.0f
            // On focus the tile rises to 8.1 of translationZ and grows by 10 percent, and it
            // reverts on loss; the reset above clears any raise left on a recycled view.
            itemView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                view.animate().translationZ(if (hasFocus) 8.1f else 0f).start()
                itemView.animate()
                    .scaleX(if (hasFocus) 1.1f else 1f).scaleY(if (hasFocus) 1.1f else 1f)
                    .start()
            }
        }

        private fun loadImage(itemView: View, imageUrl: String?) {
            if (imageUrl != null) {
                Glide.with(itemView)
                    .applyDefaultRequestOptions(RequestOptions().transform(coverTransform))
                    .load(imageUrl)
                    .listener(object : RequestListener<Drawable> {
                        // Returning false lets Glide go on with its normal failure handling for
                        // the cover.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean = false

                        // The blurred, darkened background is requested only after the cover
                        // succeeds, from the same URL. Returning false lets Glide still put the
                        // cover into its view.
                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Blurred, darkened copy of the cover shown behind it
                            val transformation = MultiTransformation(
                                CenterCrop(),
                                ColorFilterTransformation(
                                    ResourcesCompat.getColor(
                                        itemView.resources,
                                        R.color.blacker_overlay,
                                        null
                                    )
                                ),
                                BlurTransformation(20),
                                RoundedCornersTransformation(10, 0)
                            )
                            Glide.with(itemView)
                                .applyDefaultRequestOptions(RequestOptions().transform(transformation))
                                .load(imageUrl)
                                .into(itemView.findViewById<ImageView>(R.id.image_game_cover_background))
                            // The hidden icon's visibility, set in bindItem, decides this, so
                            // hidden games keep the background gone.
                            if (itemView.findViewById<ImageView>(R.id.image_game_hidden).visibility != View.VISIBLE) {
                                itemView.findViewById<ImageView>(R.id.image_game_cover_background).visibility =
                                    View.VISIBLE
                            }
                            return false
                        }
                    }).into(itemView.findViewById<ImageView>(R.id.image_game_cover))
            } else {
                // With no URL, clearing both views cancels any request still pending from an
                // earlier bind of this recycled view, so it cannot land later; then the
                // placeholder cover is shown and the background emptied.
                Glide.with(itemView).clear(itemView.findViewById<ImageView>(R.id.image_game_cover))
                Glide.with(itemView).clear(itemView.findViewById<ImageView>(R.id.image_game_cover_background))
                itemView.findViewById<ImageView>(R.id.image_game_cover).setImageResource(R.drawable.ic_game_cover)
                itemView.findViewById<ImageView>(R.id.image_game_cover_background).setImageDrawable(null)
            }
        }
    }

    class GamesRunningViewHolder(itemView: View, val listener: ClickListener) :
        BindableViewHolder(itemView) {
        override fun bindItem(item: Any) {
            val game = item as GameRunningViewModel
            // The image starts fully transparent. The CycleInterpolator runs 360000 / 1500 = 240
            // cycles over 360000 ms, so the alpha pulses once every 1500 ms for six minutes.
            itemView.findViewById<ImageView>(R.id.item_game_image_running).alpha = 0f
            itemView.findViewById<ImageView>(R.id.item_game_image_running)
                .animate()
                .alpha(1f)
                .setInterpolator(CycleInterpolator(360000 / 1500f))
                .setDuration(360000)
                .start()
            val colorOverlay = ResourcesCompat.getColor(itemView.resources, R.color.black_overlay, null)
            val transformation = MultiTransformation<Bitmap>(
                CenterCrop(),
                ColorFilterTransformation(colorOverlay),
                BlurTransformation(20),
                RoundedCornersTransformation(10, 10)
            )
            // DiskCacheStrategy.RESOURCE stores the already transformed bitmap, so rebinding the
            // card reuses the blurred result instead of blurring again.
            Glide.with(itemView)
                .applyDefaultRequestOptions(
                    RequestOptions()
                        .transform(transformation)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .load(game.image)
                .into(itemView.findViewById<ImageView>(R.id.item_game_running_background))

            itemView.findViewById<TextView>(R.id.item_game_running_title).text = game.name

            // The restart button and a tap on the card both report only the game id; stop receives
            // the full Game.
            itemView.findViewById<Button>(R.id.item_game_running_restart)
                .setOnClickListener { listener.onClick(game.gameId) }
            itemView.findViewById<Button>(R.id.item_game_running_stop)
                .setOnClickListener {
                    listener.stopGame(game.game)
                }
            itemView.setOnClickListener { listener.onClick(game.gameId) }
        }

    }

    /**
     * Used only as view-type ids, so they just need to be distinct.
     */
    companion object {
        val TYPE_RUNNING = 1
        val TYPE_HEADER = 2
        val TYPE_GAME = 3
    }
}
