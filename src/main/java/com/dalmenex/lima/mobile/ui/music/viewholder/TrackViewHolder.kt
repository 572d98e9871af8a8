/*
 * Binds one track entry from a browse list into a recycled row. Title, artist and duration come
 * from the node's description, or the name when there is none. An offline or downloading badge is
 * shown by comparing the node's sizes, and the more and add-to-queue controls route clicks to the
 * inherited browse listener. The MultiSelector decides whether the icon shows a check mark or a
 * Glide thumbnail. Views are found lazily and may be null when the layout lacks an id, so most
 * updates are null-safe.
 */
package com.dalmenex.lima.mobile.ui.music.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.bignerdranch.android.multiselector.MultiSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.viewholder.BrowseItemViewHolder
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.mobile.ui.views.FlipImageView
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.utils.TimeUtils
import com.valrotor.core.model.LINode

import jp.wasabeef.glide.transformations.CropSquareTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * ViewHolder class for track items.
 *
 */
class TrackViewHolder(itemView: View,
                      multiSelector: MultiSelector,
                      featuresHelper: FeaturesHelper) : BrowseItemViewHolder(itemView, multiSelector, featuresHelper) {

    /*
     * UI components
     */

    private val durationTextView: TextView? by lazy { itemView.findViewById<TextView>(R.id.text_duration) }
    /**
     * Like its neighbours, this view is looked up on first access and then cached for the holder's
     * lifetime; it is null if the row layout has no view with that id.
     */
    private val iconImageView: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.image_icon_type) }
    private val iconOfflineImageView: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.image_icon_offline) }
    private val moreImageView: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.image_more) }
    /**
     * Acts as a tap-to-flip add-to-queue button whose listener is installed in bindItem.
     */
    private val musicAddToQueueImageView: FlipImageView? by lazy { itemView.findViewById<FlipImageView>(R.id.image_music_add_to_queue) }
    private val subtitleTextView: TextView? by lazy { itemView.findViewById<TextView>(R.id.text_subtitle) }
    private val titleTextView: TextView? by lazy { itemView.findViewById<TextView>(R.id.text_node_title) }

    /**
     * {@inheritDoc}
     */
    fun bindItem(viewModel: BrowseViewModel,
                          showMore: Boolean,
                          showCover: Boolean,
                          showPlaying: Boolean) {
        // Stored on the holder so the click handlers below read the model of the latest bind when
        // tapped, not one captured earlier.
        browseViewModel = viewModel
        val trackViewModel = viewModel

        val node = trackViewModel.node
        // The holder itself handles row taps and long presses through the base class.
        this.itemView.setOnClickListener(this)
        this.itemView.setOnLongClickListener(this)

        // With a description the row shows title, artist and formatted duration; without one only
        // the node name is shown and the duration line is removed from layout.
        if (node.description != null) {
            val duration = node.description!!.duration

            titleTextView?.text = node.description?.title
            subtitleTextView?.text = node.description?.artist
            durationTextView?.text = TimeUtils.formatDuration(duration, false)
            durationTextView?.visibility = View.VISIBLE
        } else {
            titleTextView?.text = node.name
            durationTextView?.visibility = View.GONE
        }

        // Badge rule with size 5000: localSize 5000 and keptOffline shows the pin, localSize 2000
        // shows the download icon, and keptOffline false hides it; size 0 always hides it.
        if (node.size != 0L && node.keptOffline && node.localSize == node.size) {
            iconOfflineImageView?.setImageResource(R.drawable.ic_offline_pin)
            iconOfflineImageView?.visibility = View.VISIBLE
        } else if (node.size != 0L && node.keptOffline) {
            iconOfflineImageView?.setImageResource(R.drawable.ic_file_download)
            iconOfflineImageView?.visibility = View.VISIBLE
        } else {
            iconOfflineImageView?.visibility = View.GONE
        }

        if (showMore) {
            moreImageView?.visibility = View.VISIBLE
            // Taps on the more button do nothing while multi-selection is active, so the item menu
            // cannot open during selection.
            moreImageView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!multiSelector.isSelectable) {
                        onBrowseItemClickListener
                                .onMoreClick(browseViewModel!!)
                    }
                }
            })
        } else {
            moreImageView?.visibility = View.GONE
        }

        // Cancels any request still pending for an earlier node so a late result cannot land on
        // this recycled view, before the check icon is set below; the layout must contain
        // image_icon_type or this throws.
        Glide.with(this.itemView).clear(iconImageView!!)

        // Reset the views in case we switch from selectable list back to normal list.
        if (!multiSelector.isSelectable) {
            loadThumbnail(node)
        } else if (multiSelector.isSelected(adapterPosition, adapterPosition.toLong())) {
            iconImageView?.setImageResource(R.drawable.ic_check)
            this.itemView.isSelected = true
            iconOfflineImageView?.visibility = View.GONE
        } else {
            this.itemView.isSelected = false
            loadThumbnail(node)
        }

        // A selected row keeps its check icon.
        if (!node.directory && !this.itemView.isSelected) {
            loadThumbnail(node)
        }

        if (showPlaying) {
            musicAddToQueueImageView?.visibility = View.VISIBLE
            // The listener is replaced on every bind, so taps always report the current model.
            musicAddToQueueImageView?.setOnFlipListener(object : FlipImageView.OnFlipListener {
                override fun onClick(v: FlipImageView) {
                    onBrowseItemClickListener.onAddToQueueClick(browseViewModel!!)
                }

                override fun onFlipStart(v: FlipImageView) {
                    // no op
                }

                // A flipped button is toggled back once the animation ends, so it returns to its
                // first face after each add.
                override fun onFlipEnd(v: FlipImageView) {
                    if (v.isFlipped) {
                        v.toggleFlip(true)
                    }
                }
            })
        } else {
            musicAddToQueueImageView?.visibility = View.GONE
        }

        // Applied last, so a hidden cover stays hidden even after the thumbnail request above.
        if (showCover) {
            iconImageView?.visibility = View.VISIBLE
        } else {
            iconImageView?.visibility = View.GONE
        }
    }

    init {
        // Runs once per holder at construction, before any bind.
        ButterKnife.bind(this, itemView)
    }

    private fun loadThumbnail(node: LINode) {
        // Crops the image to a centred square, then rounds its corners with radius 10 and no
        // margin.
        val multiTransformation = MultiTransformation<Bitmap>(
                CropSquareTransformation(),
                RoundedCornersTransformation(10, 0))

        val requestOptions = RequestOptions()
                .dontAnimate()
                .transform(multiTransformation)

        // A preview at one tenth of full size is requested alongside the full image. Both listener
        // callbacks return true, so Glide does not put the bitmap on the view itself; the
        // callbacks set the view's background instead.
        Glide.with(itemView).asBitmap().load(node.thumbnailUrl).apply(requestOptions)
                .thumbnail(0.1f)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?,
                                              model: Any?,
                                              target: Target<Bitmap>?,
                                              isFirstResource: Boolean): Boolean {
                        // A failed load leaves a grey placeholder background rather than any error
                        // drawable.
                        iconImageView?.setBackgroundResource(R.color.music_place_holder_grey)
                        return true
                    }

                    override fun onResourceReady(resource: Bitmap?,
                                                 model: Any?,
                                                 target: Target<Bitmap>?,
                                                 dataSource: DataSource?,
                                                 isFirstResource: Boolean): Boolean {
                        // The loaded bitmap becomes the background, so an image resource such as
                        // the check icon stays drawn above it.
                        iconImageView?.background = BitmapDrawable(itemView.resources, resource)
                        return true
                    }
                })
                .into(iconImageView!!)
    }
}
