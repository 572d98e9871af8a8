/*
 * Shows a list of (title, path) pairs as cards. Each card gets the title text, a background
 * drawable chosen by the path and tinted with an overlay color, an overlay that follows focus, and
 * a throttled click that hands the whole pair to an optional ClickListener. The adapter only reads
 * items. The listener is set after construction and read when a click arrives, so it can be
 * assigned at any time before the first click.
 */
package com.sylemex.shadow.home.ui.homedashboard

import android.content.Context
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.sylemex.shadow.home.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit
import jp.wasabeef.glide.transformations.ColorFilterTransformation

/**
 * In each pair, first is the displayed title and second is the path that picks the background; the
 * list is read by position and never changed here.
 */
class HomeDashboardAdapter(context: Context, val items: List<Pair<String, String>>) :
    RecyclerView.Adapter<HomeDashboardAdapter.HomeViewHolder>() {

    /**
     * Left null, clicks are still throttled but then ignored.
     */
    var clickListener: ClickListener? = null
    var inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
        val view = inflater.inflate(R.layout.item_list_home, parent, false)
        return HomeViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
        val itemList = items[position]
        holder.bindItem(itemList)
    }

    inner class HomeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindItem(item: Pair<String, String>) {
            val title = itemView.findViewById<TextView>(R.id.list_item_title)
            title.text = item.first

            // Maps a path to a background drawable resource; any path other than the four listed
            // falls back to the files background.
            fun bitmap(path: String): Int {
                return when (path) {
                    "/Pictures" -> R.drawable.background_photos
                    "/Movies" -> R.drawable.background_movies
                    "/Games" -> R.drawable.background_games
                    "/Music" -> R.drawable.background_music
                    else -> R.drawable.background_files
                }
            }

            // The color filter tints the background with black_overlay, and Glide loads the
            // drawable resource id returned by bitmap.
            Glide.with(itemView)
                .setDefaultRequestOptions(
                    RequestOptions().transform(
                        ColorFilterTransformation(
                            ResourcesCompat.getColor(
                                itemView.resources,
                                R.color.black_overlay,
                                null
                            )
                        )
                    )
                )
                .load(bitmap(item.second))
                .into(itemView.findViewById<ImageView>(R.id.list_item_background))

            // Handles later focus changes: the overlay is hidden while the card has focus and
            // shown otherwise.
            itemView.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    itemView.findViewById<FrameLayout>(R.id.list_item_overlay).visibility =
                        View.GONE
                } else {
                    itemView.findViewById<FrameLayout>(R.id.list_item_overlay).visibility =
                        View.VISIBLE
                }
            }

            // Sets the overlay for the current focus state right away, because the listener only
            // fires on a change and a rebound view may already be focused.
            if (itemView.isFocused) {
                itemView.findViewById<FrameLayout>(R.id.list_item_overlay).visibility = View.GONE
            } else {
                itemView.findViewById<FrameLayout>(R.id.list_item_overlay).visibility =
                    View.VISIBLE
            }

            // throttleFirst lets the first click through and drops any others within the next 2000
            // ms, so a quick double tap reports the item once.
            RxView.clicks(itemView)
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    clickListener?.onClick(item)
                }
        }
    }

    interface ClickListener {
        fun onClick(item: Pair<String, String>)
    }

}
