/*
 * Binds one browse entry describing a movie to a list row: the title, a year subtitle, an optional
 * overflow icon, the cover image and the row click. Views are looked up lazily by id the first
 * time they are used, after ButterKnife binding in init. bindItem stores the view model in the
 * inherited browseViewModel field, fills the text, then calls setCover. setCover either loads a
 * remote poster through Glide or falls back to a fixed icon over a gradient. The click listener
 * reads browseViewModel at click time, so it reports the item bound most recently.
 */
package com.dalmenex.lima.mobile.ui.movies

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.res.ResourcesCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.bignerdranch.android.multiselector.MultiSelector
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.viewholder.BrowseItemViewHolder
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.utils.DrawableUtils
import com.valrotor.core.model.LINode

/**
 * [RecyclerView.ViewHolder] implementation for an Movie item in a list.
 */
class MovieViewHolder(itemView: View, multiSelector: MultiSelector, featuresHelper: FeaturesHelper) :
    BrowseItemViewHolder(itemView, multiSelector, featuresHelper) {

    /**
     * The lazy lookup runs findViewById once per holder and caches the result, including null when
     * the layout lacks the id.
     */
    private val coverImageView: ImageView? by lazy {
        itemView.findViewById<ImageView?>(R.id.image_movie_cover)
    }

    private val iconOfflineImageView: ImageView? by lazy {
        itemView.findViewById<ImageView?>(R.id.image_movie_icon_offline)
    }

    private val moreImageView: ImageView? by lazy {
        itemView.findViewById<ImageView?>(R.id.image_movie_more)
    }

    private val subtitleTextView: TextView? by lazy {
        itemView.findViewById<TextView?>(R.id.text_movie_subtitle)
    }

    private val titleTextView: TextView? by lazy {
        itemView.findViewById<TextView?>(R.id.text_movie_title)
    }

    init {
        ButterKnife.bind(this, itemView)
    }

    fun bindItem(viewModel: BrowseViewModel, showMore: Boolean) {
        browseViewModel = viewModel

        // The node name is the fallback title; when a description exists, its title and year
        // replace it even if they are null.
        var title: String? = browseViewModel?.node?.name
        var subtitle: String? = ""
        if (browseViewModel?.node?.description != null) {
            title = browseViewModel?.node?.description?.title
            subtitle = browseViewModel?.node?.description?.year
        }
        titleTextView?.text = title

        // A missing or empty year leaves subtitleTextView empty.
        if (!subtitle.isNullOrEmpty()) {
            subtitleTextView?.text = subtitle
        } else {
            subtitleTextView?.text = ""
        }

        // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
        moreImageView?.visibility = if (showMore) View.VISIBLE else View.GONE

        val node = browseViewModel?.node
        setCover(node!!)

        itemView.setOnClickListener { onBrowseItemClickListener.onItemClick(browseViewModel!!) }

    }

    private fun setCover(node: LINode) {
        // The remote load only happens when a thumbnail URL is present; otherwise the else branch
        // shows the placeholder.
        if (node.description != null &&
            node.description?.thumbnailUrl != null
        ) {
            val requestOptions = RequestOptions()
                .fitCenter()
                .centerCrop()
                .priority(Priority.LOW)
            // thumbnail(0.1f) first shows the same image at a tenth of its size while the full
            // bitmap loads, and LOW priority lets other requests go first.
            val requestBuilder = Glide.with(itemView)
                .asBitmap()
                .load(node.description?.posterUrl)
                .apply(requestOptions)
                .thumbnail(0.1f)
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        // On failure the background gets an icon chosen from the node by
                        // DrawableUtils.
                        coverImageView?.background = ResourcesCompat.getDrawable(
                            itemView.resources,
                            DrawableUtils.getDrawableIconFromNode(
                                node
                            ),
                            null
                        )
                        return true
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        coverImageView?.background = BitmapDrawable(itemView.resources, resource)
                        // Returning true tells Glide the result was handled, so Glide does not set
                        // the bitmap on the target itself; the image ends up as the view's
                        // background instead.
                        return true
                    }
                })

            requestBuilder.into(coverImageView!!)
        } else {
            // CENTER keeps the placeholder icon at its own size, drawn over the red gradient
            // background.
            coverImageView?.scaleType = ImageView.ScaleType.CENTER
            coverImageView?.setImageResource(R.drawable.ic_movie)
            coverImageView?.setBackgroundResource(R.drawable.gradient_red)
        }
    }
}
