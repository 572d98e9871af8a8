/*
 * Fills one row of the player queue list with a media-session queue item: its title, shown bold
 * when the item is the active one, its artwork, its subtitle and its duration. The constructor
 * binds the row's views once, and bindItem is called again each time the holder is reused. The
 * click handlers set up in bindItem read the queueItem field, so they always report the item bound
 * last. Row clicks and clicks on the more icon go to a ClickMoveListener as item clicks. A
 * touch-down on the artwork icon asks the same listener to start dragging this holder.
 */
package com.dalmenex.lima.mobile.ui.musicplayer;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.views.swipe.ItemTouchHelperViewHolder;
import com.dalmenex.lima.utils.TimeUtils;

/* View holder for a track in the player queue

 */
public class TracksPlayerViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, ItemTouchHelperViewHolder {

    @BindView(R.id.image_icon_type)
    ImageView iconTypeImageView;

    @BindView(R.id.image_icon_offline)
    ImageView iconOfflineImageView;

    @BindView(R.id.image_more)
    ImageView moreImageView;

    @BindView(R.id.text_node_title)
    TextView titleTextView;

    @BindView(R.id.text_subtitle)
    TextView subtitleTextView;

    @BindView(R.id.text_duration)
    TextView durationTextView;

    /**
     * Receives clicks and drag starts; while it is null, clicks are ignored.
     */
    protected ClickMoveListener onClickListener;

    /**
     * The item passed to the latest bindItem call; it is null until the first bind.
     */
    private QueueItem queueItem;

    public TracksPlayerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View view) {
        // A click that arrives before any bind reports a null item.
        if (onClickListener != null) {
            onClickListener.onItemClick(queueItem);
        }

    }

    public void bindItem(QueueItem item, boolean active) {

        // Stored so that the handlers report the current item after the holder is recycled for
        // another position.
        this.queueItem = item;

        titleTextView.setText(item.getDescription().getTitle());
        // Both branches set the typeface because holders are reused; without the else, a bold
        // title from an earlier active item would carry over to other rows.
        if (active) {
            titleTextView.setTypeface(null, Typeface.BOLD);
        } else {
            titleTextView.setTypeface(null, Typeface.NORMAL);
        }

        RequestOptions requestOptions = new RequestOptions()
                .error(R.color.item_grid_background)
                .centerCrop()
                .priority(Priority.LOW);

        // Falls back to an empty string when the description has no icon URI.
        String url = "";
        if ((item.getDescription().getIconUri() != null)) {
            url = item.getDescription().getIconUri().toString();
        }

        // thumbnail(0.1f) also requests a copy at a tenth of the size, which can be shown first.
        // Both listener callbacks return true, which tells Glide the result is already handled.
        // The bitmap therefore ends up as the icon's background, not as its image.
        Glide.with(itemView).asBitmap().load(url).apply(requestOptions).
                thumbnail(0.1f).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                Target<Bitmap> target, boolean isFirstResource) {
                // On failure the icon gets a grey background instead. Returning true also keeps
                // Glide from showing the error color on the target.
                iconTypeImageView.setBackgroundColor(itemView.getResources().
                    getColor(R.color.music_place_holder_grey));
                return true;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model,
                Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // Passing the resources lets the drawable use the screen density.
                BitmapDrawable backgroundColor = new BitmapDrawable(itemView.getResources(),
                    (Bitmap) resource);
                iconTypeImageView.setBackground(backgroundColor);
                return true;
            }
        }).into(iconTypeImageView);

        subtitleTextView.setText(item.getDescription().getSubtitle());
        // The duration is shown only when the extras hold a positive value. A missing key reads as
        // 0, and the duration text is then left empty.
        durationTextView.setText("");
        if (item.getDescription().getExtras() != null) {
            long durationlong = item.getDescription().getExtras().
                getLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0);
            if (durationlong > 0) {
                durationTextView.setText(TimeUtils.formatDuration(durationlong, false));
            }
        }

        //Tracks in the queue have no "more" option
        moreImageView.setVisibility(View.GONE);
        // Listeners are set again on every bind so they stay with a reused view.
        itemView.setOnClickListener(this);
        // The more icon is hidden, but a click on it would report the same item as a row click.
        moreImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onItemClick(queueItem);
                }
            }
        });

        //Drag
        iconTypeImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the down event starts a drag. Returning false leaves the event unconsumed,
                // so other touch handling on the icon still runs.
                if (MotionEventCompat.
                    getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    onClickListener.startDrag(TracksPlayerViewHolder.this);
                }
                return false;
            }
        });
    }

    public void setListener(ClickMoveListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemClear() {

    }
}
