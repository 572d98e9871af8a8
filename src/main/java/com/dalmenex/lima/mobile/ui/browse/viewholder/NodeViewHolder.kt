/*
 * Binds one browse-list row for a node. It shows the node's name as the title, an optional status
 * subtitle with a tinted icon, a "more" button, a directory icon or a loaded thumbnail, and a flip
 * button for queueing music files. bindItem stores the view model and sends clicks to this holder
 * and to onBrowseItemClickListener. The multiSelector state and setActivated decide the selected
 * look and whether the offline icon shows. Views are reused across rebinds, so every bind resets
 * visibility, alpha and tint instead of assuming layout defaults.
 */
package com.dalmenex.lima.mobile.ui.browse.viewholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bignerdranch.android.multiselector.MultiSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeStatusResources
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.utils.GlideApp
import com.dalmenex.lima.mobile.ui.views.FlipImageView
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.utils.DrawableUtils
import jp.wasabeef.glide.transformations.CropSquareTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class NodeViewHolder(itemView: View, selector: MultiSelector,
                     var context: Context, featuresHelper: FeaturesHelper) :
        BrowseItemViewHolder(itemView, selector, featuresHelper) {

    /**
     * Each lookup runs findViewById once per holder and can yield null, hence the ?. calls.
     * iconImageView is dereferenced with !! in bindItem and loadThumbnail, so the layout must
     * contain it.
     */
    private val iconImageView: ImageView? by lazy {
        itemView.findViewById<ImageView>(R.id.image_icon_type)
    }

    private val iconOfflineImageView: ImageView? by lazy {
        itemView.findViewById<ImageView>(R.id.image_icon_offline)
    }

    private val moreImageView: ImageView? by lazy {
        itemView.findViewById<ImageView>(R.id.image_more)
    }

    private val musicAddToQueueImageView: FlipImageView? by lazy {
        itemView.findViewById<FlipImageView>(R.id.image_music_add_to_queue)
    }

    private val subtitleTextView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.text_subtitle)
    }

    private val titleTextView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.text_node_title)
    }

    /**
     * In selectable mode, activating hides the offline icon and marks the row selected, and
     * deactivating shows the icon again. Outside selectable mode the row is always shown
     * unselected.
     */
    override fun setActivated(b: Boolean) {
        if (isSelectable) {
            if (b) {
                iconOfflineImageView?.visibility = View.GONE
                itemView.isSelected = true
            } else {
                iconOfflineImageView?.visibility = View.VISIBLE
                itemView.isSelected = false
            }
        } else {
            itemView.isSelected = false
        }
    }

    override fun setSelectable(b: Boolean) {
        if (!b) {
            browseViewModel
        }
    }

    fun bindItem(browseViewModel: BrowseViewModel, showMore: Boolean,
                 showPlaying: Boolean) {
        // Stored first so that click handlers, including the more button, act on the model of the
        // current row.
        this.browseViewModel = browseViewModel

        // Cancels any pending Glide load into the recycled icon view, so an earlier row's
        // thumbnail cannot arrive here later.
        Glide.with(itemView).clear(iconImageView!!)

        titleTextView?.text = browseViewModel.node.name

        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)

        // ERROR and INACCESSIBLE rows are dimmed to 0.7 opacity. A null status falls to else and
        // gets full opacity, which must be reset on every bind because views are recycled.
        when (browseViewModel.status?.status) {
            "ERROR", "INACCESSIBLE" -> itemView.alpha = 0.7f
            else -> itemView.alpha = 1f
        }

        // With the status feature on, the status is dereferenced with !!, so the view model must
        // carry a non-null status.
        if (featuresHelper.status) {
            if (browseViewModel.status!!.status == "EMPTY") {
                subtitleTextView?.visibility = View.GONE
            } else {
                subtitleTextView?.visibility = View.VISIBLE

                val status = NodeStatusResources.getStringForStatus(
                        itemView.context, browseViewModel.node,
                        browseViewModel.status!!)

                // A null or empty status string hides the subtitle rather than showing a blank
                // line.
                if (status == null || status.isEmpty()) {
                    subtitleTextView?.visibility = View.GONE
                } else {
                    subtitleTextView?.text = status

                    // The status icon is tinted with the color from NodeStatusResources using
                    // SRC_IN, which keeps the icon's shape but replaces its colors.
                    val drawable = itemView.context.getDrawable(
                            NodeStatusResources.getIconForStatus(browseViewModel.status!!))
                    drawable?.colorFilter = PorterDuffColorFilter(
                            NodeStatusResources.getColorStateList(
                                    itemView.context, browseViewModel.status!!)!!,
                            PorterDuff.Mode.SRC_IN)

                    // Puts the icon at the start of the subtitle at its intrinsic size.
                    subtitleTextView?.setCompoundDrawablesWithIntrinsicBounds(
                            drawable, null, null, null)
                }
            }
        } else {
            subtitleTextView?.visibility = View.GONE
        }

        if (showMore) {
            moreImageView?.visibility = View.VISIBLE

            // While multi-selection is active, taps on the more button are ignored.
            moreImageView?.setOnClickListener(View.OnClickListener {
                if (multiSelector.isSelectable) {
                    return@OnClickListener
                }
                onBrowseItemClickListener.onMoreClick(browseViewModel)
            })
        } else {
            moreImageView?.visibility = View.GONE
        }

        // Outside selection mode, directories get their type icon tinted with node_icon_list_state
        // using MULTIPLY. Files get their image from loadThumbnail below.
        if (!multiSelector.isSelectable) {
            if (browseViewModel.node.directory) {
                iconImageView?.setImageResource(
                        DrawableUtils.getDrawableIconFromNode(browseViewModel.node))
                iconImageView?.imageTintList = ContextCompat.getColorStateList(
                        itemView.context, R.color.node_icon_list_state)
                iconImageView?.imageTintMode = PorterDuff.Mode.MULTIPLY
            }
        } else {
            // The selected state is read back from multiSelector for this adapter position, since
            // the recycled view may still show another row's state.
            if (multiSelector.isSelected(adapterPosition, adapterPosition.toLong())) {
                itemView.isSelected = true
                iconOfflineImageView?.visibility = View.GONE
            } else {
                itemView.isSelected = false
                if (browseViewModel.node.directory) {
                    iconImageView?.setImageResource(
                            DrawableUtils.getDrawableIconFromNode(
                                    browseViewModel.node))
                }
            }
        }

        if (!browseViewModel.node.directory) {
            loadThumbnail(browseViewModel)
        }

        // Type 1 marks music files, which can be added to the play queue
        if (browseViewModel.node.directory ||
                browseViewModel.node.type != 1 || !showPlaying) {
            musicAddToQueueImageView?.visibility = View.GONE
        } else {
            musicAddToQueueImageView?.visibility = View.VISIBLE
            // A click queues the item. When a flip ends in the flipped state, toggleFlip flips it
            // back, so the button returns to its first face after each add.
            musicAddToQueueImageView?.setOnFlipListener(object : FlipImageView.OnFlipListener{
                override fun onClick(view: FlipImageView) {
                    onBrowseItemClickListener.onAddToQueueClick(browseViewModel)
                }

                override fun onFlipEnd(view: FlipImageView) {
                    if (view.isFlipped) {
                        view.toggleFlip(true)
                    }
                }

                override fun onFlipStart(view: FlipImageView) {
                }
            })
        }

        // For files, the icon's tint list is cleared so the thumbnail keeps its own colors,
        // undoing a directory tint left on a recycled view.
        if (!browseViewModel.node.directory) {
            iconOfflineImageView?.imageTintMode = PorterDuff.Mode.CLEAR
            iconImageView?.imageTintList = null
        }
    }

    /**
     * Crops the image to a centered square, then rounds its corners with radius 10 and margin 0.
     * The node's type icon is used as the error drawable. thumbnail(0.1f) first shows a copy at
     * 10% of the target size while the full image loads, and AUTOMATIC lets Glide choose what to
     * cache on disk.
     */
    private fun loadThumbnail(browseViewModel: BrowseViewModel) {
        val transformations = MultiTransformation<Bitmap>(
                CropSquareTransformation(), RoundedCornersTransformation(10, 0))

        val placeholder = ResourcesCompat.getDrawable(itemView.resources,
                DrawableUtils.getDrawableIconFromNode(browseViewModel.node), null)

        GlideApp.with(itemView)
                .load(browseViewModel.node.thumbnailUrl)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .transform(transformations)
                .error(placeholder)
                .thumbnail(0.1f)
                .into(iconImageView!!)
    }

}
