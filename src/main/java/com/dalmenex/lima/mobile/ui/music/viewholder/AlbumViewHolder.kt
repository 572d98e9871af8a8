/*
 * Shows one music album as a row in a RecyclerView and reports taps on that row to a browse
 * listener. bindItem stores the album, fills the title and artist, loads the cover and sets up the
 * row and add-to-queue controls. onClick, onLongClick and the add-to-queue tap forward that album
 * to the listener set through setListener. bindItem must run before any row click, since the click
 * handlers unwrap the stored album with !!. The add-to-queue tap can only fire while the listener
 * is set.
 */
package com.dalmenex.lima.mobile.ui.music.viewholder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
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
import com.valrotor.core.model.LIMusicAlbum

class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener, View.OnLongClickListener {

    /**
     * Each view is looked up on first access and then cached; it is null when the layout lacks
     * that id, so every use goes through a safe call.
     */
    private val titleTextView: TextView? by lazy { itemView.findViewById<TextView>(R.id.text_title) }
    private val artistTextView: TextView? by lazy { itemView.findViewById<TextView>(R.id.text_artist) }
    private val coverImageView: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.image_cover) }
    private val addToQueueImageView: FlipImageView? by lazy { itemView.findViewById<FlipImageView>(R.id.image_music_add_to_queue) }
    private val moreImageView: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.image_more) }
    private val iconOfflineImageView: ImageView? by lazy { itemView.findViewById<ImageView>(R.id.image_icon_offline) }
    /**
     * Stays null until setListener is called, and while it is null every click handler does
     * nothing.
     */
    protected var onBrowseItemClickListener: OnBrowseItemClickedListener<LIMusicAlbum>? = null

    /**
     * Replaced on every bindItem call so that a recycled holder reports the album it currently
     * shows.
     */
    private var musicAlbum: LIMusicAlbum? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun onClick(v: View) {
        onBrowseItemClickListener?.onItemClick(this.musicAlbum!!)
    }

    override fun onLongClick(v: View): Boolean {
        onBrowseItemClickListener?.onItemSelect(this.musicAlbum!!)
        // Returning false leaves the long press unconsumed.
        return false
    }

    fun bindItem(album: LIMusicAlbum,
                 playing: Boolean,
                 showMore: Boolean) {
        this.musicAlbum = album

        titleTextView?.text = album.title
        artistTextView?.text = album.artist
        setCover(album)

        // Registered again on each bind, with this holder as the handler for the whole row.
        itemView.setOnClickListener(this)
        if (playing) {
            addToQueueImageView?.visibility = View.VISIBLE
            addToQueueImageView?.setOnFlipListener(object : FlipImageView.OnFlipListener {
                override fun onFlipStart(view: FlipImageView) {
                }

                // Flip the icon back once the animation has finished
                override fun onFlipEnd(view: FlipImageView) {
                    if (view.isFlipped) {
                        view.toggleFlip(true)
                    }
                }

                override fun onClick(view: FlipImageView) {
                    // Uses the album captured by this bindItem call, not the musicAlbum field.
                    onBrowseItemClickListener?.onAddToQueueClick(album)
                }
            })
        } else {
            addToQueueImageView?.visibility = View.GONE
        }

        // The more icon is hidden with GONE rather than INVISIBLE, so it takes up no space in the
        // row.
        moreImageView?.visibility = if (showMore) View.VISIBLE else View.GONE
    }

    fun setListener(listener: OnBrowseItemClickedListener<LIMusicAlbum>) {
        onBrowseItemClickListener = listener
    }

    private fun setCover(musicAlbum: LIMusicAlbum) {
        if (musicAlbum.imageUrl != null) {
            val options = RequestOptions()
                    .fitCenter()
                    .centerCrop()
                    .priority(Priority.LOW)

            // The thumbnail(.1f) request loads a copy at one tenth of the size first, so
            // onResourceReady can run once for it and again for the full image.
            Glide.with(itemView)
                    .asBitmap()
                    .load(musicAlbum.imageUrl)
                    .apply(options)
                    .thumbnail(.1f)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            coverImageView?.let {
                                it.background = BitmapDrawable(itemView.resources, resource)
                            }
                            // Returning true stops Glide from setting the bitmap on the target
                            // itself; the cover appears only as the view's background.
                            return true
                        }

                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            coverImageView?.setBackgroundResource(R.color.music_place_holder_grey)
                            // On failure the background becomes a flat grey, and Glide's own error
                            // handling is skipped.
                            return true
                        }
                    })
                    .into(coverImageView!!)
        } else {
            // With no URL, a centred music-note icon is drawn over a gradient background.
            coverImageView?.scaleType = ImageView.ScaleType.CENTER
            coverImageView?.setImageResource(R.drawable.ic_music_note)
            coverImageView?.setBackgroundResource(R.drawable.gradient_music)
        }
    }
}
