/*
 * Binds one browse item to a grid cell: it loads the node thumbnail, dims inaccessible items,
 * shows a badge for two node types and an optional status icon, and keeps an overlay in step with
 * selection and focus. The view model stored in bindItem is shared state that the click handlers
 * read later, so bindItem must run before any click. Selection state from the MultiSelector, focus
 * changes and setActivated all reach the overlay through setSelectedView and setDeselectedView,
 * which only swap its background.
 */
package com.dalmenex.lima.mobile.ui.browse.viewholder

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.bignerdranch.android.multiselector.MultiSelector
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.NodeStatusResources
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.utils.GlideApp
import com.dalmenex.lima.ui.browse.BrowseViewModel

class MediaNodeGridViewHolder constructor(itemView: View, multiSelector: MultiSelector, featuresHelper: FeaturesHelper)
    : BrowseItemViewHolder(itemView, multiSelector, featuresHelper) {

    /**
     * Views are found lazily on first use; the nullable ones let the cell work with layouts that
     * lack that id, because the safe calls below then skip them.
     */
    private val moreImageView: ImageView? by lazy { itemView.findViewById(R.id.image_more) as ImageView? }
    private val overlayImageView: ImageView? by lazy { itemView.findViewById(R.id.image_overlay) as ImageView? }
    private val overlayView: View? by lazy { itemView.findViewById(R.id.overlay) }
    private val imageViewBackground by lazy { itemView.findViewById<ImageView>(R.id.image_background) }
    private val imageViewStatus by lazy { itemView.findViewById<ImageView>(R.id.image_status) }
    private val textViewDuration: TextView? by lazy { itemView.findViewById(R.id.text_duration) as TextView? }

    init {
        ButterKnife.bind(this, itemView)
    }

    /**
     * Activation only changes anything while the holder is selectable; otherwise the overlay and
     * the selected flag stay as they were.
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
     * Leaving selection mode resets the overlay, while entering it leaves the overlay unchanged
     * until setActivated or the next bind updates it.
     */
    override fun setSelectable(selectable: Boolean) {
        if (!selectable) {
            setDeselectedView()
        }
    }

    fun bindItem(viewModel: BrowseViewModel) {
        browseViewModel = viewModel
        val requests = GlideApp.with(itemView)
        // thumbnail(0.1f) first shows a copy at one tenth of the size until the full image has
        // loaded.
        val thumbnailImageRequest = requests.load(browseViewModel?.node?.thumbnailUrl).centerCrop().thumbnail(0.1f)
        thumbnailImageRequest.into(imageViewBackground!!)

        // Alpha is reset in the else branch because a recycled cell keeps the alpha of its
        // previous item; a null status also gets full opacity.
        if (browseViewModel?.status?.status == "INACCESSIBLE") {
            itemView.alpha = 0.7f
        } else {
            itemView.alpha = 1.0f
        }
        // Both badge branches clear the text so only the icon shows, and every other type hides
        // the view so a recycled cell drops its old badge.
        if (browseViewModel?.node?.type == 22) {
            textViewDuration?.visibility = View.VISIBLE
            textViewDuration?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_gif, null), null, null, null)
            textViewDuration?.text = ""
        } else if (browseViewModel?.node?.type == 3) {
            textViewDuration?.visibility = View.VISIBLE
            textViewDuration?.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_play_circle_filled, null), null, null, null)
            textViewDuration?.text = ""
        } else {
            textViewDuration?.visibility = View.GONE
        }

        if (featuresHelper.status) {
            // The !! means a null status throws here when the status feature is on.
            val statusIconDrawable = ResourcesCompat.getDrawable(itemView.resources, NodeStatusResources.getIconForStatus(browseViewModel?.status!!), null)

            // SRC_IN draws the translucent white only where the icon is opaque, so the icon keeps
            // its shape.
            statusIconDrawable?.colorFilter = PorterDuffColorFilter(ResourcesCompat.getColor(itemView.resources, R.color.white_translucent, null), PorterDuff.Mode.SRC_IN)

            imageViewStatus.setImageDrawable(statusIconDrawable)
            imageViewStatus.visibility = View.VISIBLE
        } else {
            imageViewStatus.visibility = View.GONE
        }

        if (!multiSelector.isSelectable) {
            setDeselectedView()
        } else if (multiSelector.isSelected(adapterPosition, adapterPosition.toLong())) {
            setSelectedView()
            itemView.isSelected = true
        } else {
            itemView.isSelected = false
            setDeselectedView()

        }
        // These listeners replace those set by any earlier bind of this holder.
        itemView.onFocusChangeListener = View.OnFocusChangeListener {
            _, hasFocus ->
            if (hasFocus) {
                setSelectedView()
            } else {
                setDeselectedView()
            }
        }

        imageViewBackground.onFocusChangeListener = View.OnFocusChangeListener {
            _, hasFocus ->
            if (hasFocus)
                setSelectedView() else setDeselectedView()

        }
        // Focus listeners fire only on change, so a recycled view that already has focus gets its
        // overlay here; an unfocused cell keeps the overlay set by the selection block.
        if (itemView.isFocused) {
            setSelectedView()
        } else if (!(multiSelector.isSelectable && multiSelector.isSelected(adapterPosition, adapterPosition.toLong()))) {
            setDeselectedView()
        }

        // The more button is hidden on every bind, and its click handler uses the view model from
        // the latest bind.
        moreImageView?.visibility = View.GONE
        moreImageView?.setOnClickListener {
            onBrowseItemClickListener.onMoreClick(browseViewModel!!)
        }
        itemView.setOnClickListener(this)
        itemView.setOnLongClickListener(this)
    }

    /**
     * An unselected cell gets the ripple background, and a selected one gets the solid
     * black_overlay color.
     */
    private fun setDeselectedView() {
        overlayView?.setBackgroundResource(R.drawable.ripple_simple)
    }

    private fun setSelectedView() {
        overlayView?.setBackgroundResource(R.color.black_overlay)
    }
}
