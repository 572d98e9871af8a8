/*
 * Shows a grid of music albums in a RecyclerView and relays taps on them to one
 * OnMusicClickListener. The constructor builds a single OnBrowseItemClickedListener, and every
 * view holder created here receives it. That relay reads the current listener at tap time, so
 * setListener works whether it is called before or after holders exist. One shared playing flag is
 * passed to each bind, and setPlaying or setList force a full rebind.
 */
package com.dalmenex.lima.mobile.ui.music;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.browse.viewholder.OnBrowseItemClickedListener;
import com.dalmenex.lima.mobile.ui.music.viewholder.AlbumViewHolder;
import com.valrotor.core.model.LIMusicAlbum;

import java.util.List;

public class MusicAlbumsAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
    private Context context;
    /**
     * Backing list, changed in place by setList, so the list given to the constructor must be
     * modifiable and is altered by this adapter.
     */
    private List<LIMusicAlbum> albums;
    private OnBrowseItemClickedListener<LIMusicAlbum> onBrowseItemClickedListener;
    private OnMusicClickListener<LIMusicAlbum> listener;
    private boolean playing = false;

    public MusicAlbumsAdapter(Context context, List<LIMusicAlbum> albums) {
        this.context = context;
        this.albums = albums;

        // An item tap maps to open, the more button to detail, and add-to-queue to addToQueue.
        // Taps that arrive while no listener is set are dropped, and the two selection callbacks
        // do nothing.
        onBrowseItemClickedListener = new OnBrowseItemClickedListener<LIMusicAlbum>() {
            @Override
            public void onAddToQueueClick(@NonNull LIMusicAlbum item) {
                if (listener != null) {
                    listener.addToQueue(item);
                }
            }

            @Override
            public void onItemClick(@NonNull LIMusicAlbum item) {
                if (listener != null) {
                    listener.open(item);
                }
            }

            @Override
            public void onMoreClick(@NonNull LIMusicAlbum item) {
                if (listener != null) {
                    listener.detail(item);
                }
            }

            @Override
            public void onStartSelect(@NonNull LIMusicAlbum item) {

            }

            @Override
            public void onItemSelect(@NonNull LIMusicAlbum item) {

            }
        };
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        LIMusicAlbum item = getItem(position);
        // Every row gets the same playing flag; the third argument is always false here.
        holder.bindItem(item, playing, false);
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the RecyclerView adds the view itself; the parent is
        // passed so its layout params apply.
        View view = inflater.inflate(R.layout.item_grid_music_album, parent, false);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        holder.setListener(onBrowseItemClickedListener);
        return holder;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    public void setList(List<LIMusicAlbum> list) {
        this.albums.clear();
        this.albums.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnMusicClickListener<LIMusicAlbum> listener) {
        this.listener = listener;
    }

    private LIMusicAlbum getItem(int position) {
        return this.albums.get(position);
    }
}
