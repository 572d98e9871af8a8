/*
 * Shows one music artist as a RecyclerView row. bindItem stores the artist, fills the title and
 * subtitle, loads the cover and wires the row and add-to-queue clicks. The listener given to
 * setListener receives those clicks. onClick reads the stored artist with !!, so bindItem must run
 * before any row click. The cover shows a placeholder icon on a gradient when there is no image
 * URL; otherwise a Glide bitmap load sets it as the view's background.
 */
package com.dalmenex.lima.mobile.ui.music.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.viewholder.OnBrowseItemClickedListener
import com.dalmenex.lima.mobile.ui.views.FlipImageView
import com.dalmenex.lima.utils.MediaDataFormatter
import com.valrotor.core.model.LIMusicArtist

class ArtistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener {

    /**
     * Each view is looked up once per holder, on first access, and reused by every later bind of
     * this recycled row.
     */
    private val coverImageView by lazy { itemView.findViewById<ImageView>(R.id.image_cover) }
    private val iconOfflineImageView by lazy { itemView.findViewById<ImageView>(R.id.image_icon_offline) }
    private val moreImageView by lazy { itemView.findViewById<ImageView>(R.id.image_more) }
    private val musicAddToQueueImageView by lazy { itemView.findViewById<FlipImageView>(R.id.image_music_add_to_queue) }
    private val subtitleTextView by lazy { itemView.findViewById<TextView>(R.id.text_subtitle) }
    private val titleTextView by lazy { itemView.findViewById<TextView>(R.id.text_title) }
    private var artist: LIMusicArtist? = null
    /**
     * Stays null until setListener is called; all uses go through safe calls, so until then clicks
     * and add-to-queue taps do nothing.
     */
    protected var onBrowseItemClickListener: OnBrowseItemClickedListener<LIMusicArtist>? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun onClick(v: View) {
        // The row's click listener is only set in bindItem, so a click arrives here after an
        // artist has been stored.
        onBrowseItemClickListener?.onItemClick(artist!!)
    }

    override fun onLongClick(v: View): Boolean {
        // Returning false leaves a long press unconsumed.
        return false
    }

    fun bindItem(artist: LIMusicArtist, isPlaying: Boolean, showMore: Boolean) {
        this.artist = artist
        titleTextView?.text = artist.name
        subtitleTextView?.text = MediaDataFormatter.formatArtistSubtitle(itemView.resources, artist)
        setCover(artist)

        // The add-to-queue icon is shown only when isPlaying is true, and GONE removes it from the
        // layout.
        musicAddToQueueImageView?.visibility = if (isPlaying) View.VISIBLE else View.GONE
        // A new listener is set on every bind and captures that bind's artist, so a recycled row
        // reports the artist it now shows.
        musicAddToQueueImageView?.setOnFlipListener(object : FlipImageView.OnFlipListener {
            override fun onClick(view: FlipImageView) {
                onBrowseItemClickListener?.onAddToQueueClick(artist)
            }

            override fun onFlipEnd(view: FlipImageView) {
                // After a completed flip, toggleFlip(true) turns the icon back, so the next tap
                // starts from the same face.
                if (view.isFlipped) view.toggleFlip(true)
            }

            override fun onFlipStart(view: FlipImageView) {
            }
        })
        itemView.setOnClickListener(this)
        moreImageView?.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    fun setListener(listener: OnBrowseItemClickedListener<LIMusicArtist>) {
        onBrowseItemClickListener = listener
    }

    private fun setCover(artist: LIMusicArtist) {
        // A null URL and an empty URL both get the placeholder.
        if (artist.imageUrl.isNullOrEmpty()) {
            coverImageView?.let { cover ->
                cover.scaleType = ImageView.ScaleType.CENTER
                cover.setImageDrawable(ResourcesCompat.getDrawable(itemView.resources, R.drawable.ic_person, null))
                cover.setBackgroundResource(R.drawable.gradient_music)
            }
        } else {
            // Priority.LOW ranks this request below higher-priority Glide requests.
            val requestOptions = RequestOptions().fitCenter().centerCrop().priority(Priority.LOW)
            Glide.with(itemView)
                    .asBitmap()
                    .load(artist.imageUrl)
                    .apply(requestOptions)
                    .thumbnail(0.1f)
                    .listener(object: RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?,
                                                  model: Any?,
                                                  target: Target<Bitmap>?,
                                                  isFirstResource: Boolean): Boolean {
                            // Returning true tells Glide the failure is handled, so it does not
                            // apply its own failure handling to the target.
                            coverImageView?.setBackgroundResource(R.color.music_place_holder_grey)
                            return true
                        }

                        // The bitmap is shown as the cover's background instead of letting Glide set it
                        override fun onResourceReady(resource: Bitmap?,
                                                     model: Any?,
                                                     target: Target<Bitmap>?,
                                                     dataSource: DataSource?,
                                                     isFirstResource: Boolean): Boolean {
                            coverImageView?.let { view ->
                                view.background = BitmapDrawable(itemView.resources, resource)
                            }
                            // Returning true stops Glide from also setting the bitmap as the
                            // ImageView's drawable.
                            return true
                        }
                    })
                    .into(coverImageView!!)
        }
    }
}
