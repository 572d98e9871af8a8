/*
 * Binds one browse item into a grid cell: title, Glide-loaded thumbnail, type badge, type icon,
 * status icon, more button and selection overlay. bindItem is the entry point and has to run
 * before any tap, because the click listeners read browseViewModel with !!. Selection state is
 * read from the shared MultiSelector by adapter position, and setActivated and setSelectable
 * switch the overlay through setSelectedView and setDeselectedView. The views are looked up once
 * and reused when the cell is recycled, so each bind resets the visibility, alpha and tint it
 * touches so no state is carried over from the previous item.
 */
package com.dalmenex.lima.mobile.ui.browse.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bignerdranch.android.multiselector.MultiSelector
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeStatusResources
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.utils.GlideApp
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.utils.DrawableUtils

class NodeGridViewHolder(itemView: View, multiSelector: MultiSelector, featuresHelper: FeaturesHelper) : BrowseItemViewHolder(itemView, multiSelector, featuresHelper) {

    /**
     * Each view is found on first access and then cached for the holder's life, so a rebind of a
     * recycled cell reuses the same views.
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

    private val overlayImageView: ImageView? by lazy {
        itemView.findViewById<ImageView>(R.id.image_overlay)
    }

    private val overlayView: View? by lazy {
        itemView.findViewById<View>(R.id.overlay)
    }

    private val titleTextView: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.text_node_title)
    }

    private val imageViewBackground: ImageView? by lazy {
        itemView.findViewById<ImageView>(R.id.image_background)
    }

    private val textViewDuration: TextView? by lazy {
        itemView.findViewById<TextView>(R.id.text_duration)
    }

    /**
     * This acts only while selection mode is on; outside it, the overlay is handled by
     * setSelectable and bindItem.
     */
    override fun setActivated(activated: Boolean) {
        if (isSelectable) {
            if (activated) {
                setSelectedView()
                itemView.isSelected = true
            } else {
                setDeselectedView()
                itemView.isSelected = false
            }
        }
    }

    /**
     * Turning selection on changes nothing here, since the overlay shows only once an item is
     * activated. Turning it off clears the overlay but leaves itemView.isSelected as it was.
     */
    override fun setSelectable(selectable: Boolean) {
        if (!selectable) setDeselectedView()
    }

    fun bindItem(viewModel: BrowseViewModel, showMore: Boolean) {
        this@NodeGridViewHolder.browseViewModel = viewModel
        val node = browseViewModel?.node

        titleTextView?.text = node?.name

        // thumbnail(0.1f) first shows a copy at a tenth of the size while the full image loads.
        // imageViewBackground must be in the layout or this throws.
        GlideApp.with(itemView)
                .load(node?.thumbnailUrl)
                .centerCrop()
                .thumbnail(0.1f)
                .into(imageViewBackground!!)

        // A status string of ERROR or INACCESSIBLE dims the cell to 70% opacity. Any other status,
        // or a null one, sets it back to full opacity so a recycled cell is not left dimmed.
        itemView.alpha = if (browseViewModel?.status?.status == "ERROR" || browseViewModel?.status?.status == "INACCESSIBLE")
            0.7f
        else
            1.0f

        // Types 22 and 3 use the duration label only to show an icon, with the text cleared. Any
        // other type hides the label.
        when {
            node?.type == 22 -> {
                textViewDuration?.visibility = View.VISIBLE
                textViewDuration?.setCompoundDrawablesWithIntrinsicBounds(itemView.resources.getDrawable(R.drawable.ic_gif, null), null, null, null)
                textViewDuration?.text = ""
            }
            node?.type == 3 -> {
                textViewDuration?.visibility = View.VISIBLE
                textViewDuration?.setCompoundDrawablesWithIntrinsicBounds(itemView.resources.getDrawable(R.drawable.ic_play_circle_filled, null), null, null, null)
                textViewDuration?.text = ""
            }
            else -> textViewDuration?.visibility = View.GONE
        }

        // The adapter position is passed as both the position and the id, so selection follows the
        // position and not the node.
        if (!multiSelector.isSelectable) {
            setDeselectedView()
        } else {
            if (multiSelector.isSelected(adapterPosition, adapterPosition.toLong())) {
                setSelectedView()
                itemView.isSelected = true
            } else {
                itemView.isSelected = false
                setDeselectedView()
            }
        }

        iconImageView?.setImageResource(DrawableUtils.getDrawableIconFromNode(node))
        iconImageView!!.visibility = View.VISIBLE

        if (node?.directory == true) {
            iconImageView?.imageTintList = ContextCompat.getColorStateList(itemView.context, R.color.node_icon_list_state)
            iconImageView?.imageTintMode = PorterDuff.Mode.MULTIPLY
        } else {
            iconOfflineImageView?.imageTintMode = PorterDuff.Mode.CLEAR
            iconImageView?.imageTintList = null
        }
        // When showMore is true, this listener is replaced below by one that ignores taps while
        // selection mode is on. When it is false, the button is hidden.
        moreImageView?.setOnClickListener { onBrowseItemClickListener.onMoreClick(browseViewModel!!) }
        if (showMore) {
            moreImageView?.visibility = View.VISIBLE
            moreImageView?.setOnClickListener {
                if (!multiSelector.isSelectable) {
                    onBrowseItemClickListener.onMoreClick(browseViewModel!!)
                }
            }
        } else {
            moreImageView?.visibility = View.GONE
        }

        // With the status feature on, the status must not be null, because both the icon lookup
        // and the color lookup use !!. SRC_IN paints the icon's opaque pixels in the status color.
        if (featuresHelper.status) {
            iconOfflineImageView!!.visibility = View.VISIBLE
            val drawable = itemView.context.getDrawable(NodeStatusResources.getIconForStatus(browseViewModel?.status!!))
            drawable?.colorFilter = PorterDuffColorFilter(NodeStatusResources.getColorStateList(itemView.context, browseViewModel?.status!!)!!, PorterDuff.Mode.SRC_IN)
            iconOfflineImageView!!.setImageDrawable(drawable)
        } else {
            iconOfflineImageView!!.visibility = View.GONE
        }

        // The holder itself takes taps and long presses, as it is passed as both listeners.
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    /**
     * A deselected cell hides the overlay image and gets the ripple background back. A selected
     * cell shows the image over the black overlay color.
     */
    private fun setDeselectedView() {
        overlayImageView?.visibility = View.GONE
        overlayView!!.setBackgroundResource(R.drawable.ripple_simple)
    }

    private fun setSelectedView() {
        overlayImageView?.visibility = View.VISIBLE
        overlayView!!.setBackgroundResource(R.color.black_overlay)
    }
}
