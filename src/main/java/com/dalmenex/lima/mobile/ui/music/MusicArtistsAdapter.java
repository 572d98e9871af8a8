/*
 * Binds LIMusicArtist items to ArtistViewHolder rows and turns row events into
 * OnMusicClickListener calls. One inner OnBrowseItemClickedListener, shared by all holders, maps
 * more-click to detail, add-to-queue to addToQueue and item click to open, and it ignores the
 * selection callbacks. The playing flag goes to every row on bind, and changing either it or the
 * list rebinds all rows.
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
import com.dalmenex.lima.mobile.ui.music.viewholder.ArtistViewHolder;
import com.valrotor.core.model.LIMusicArtist;

import java.util.List;

public class MusicArtistsAdapter extends RecyclerView.Adapter<ArtistViewHolder> {

    private Context context;
    /**
     * The list given to the constructor; setList changes it in place.
     */
    private List<LIMusicArtist> artists;
    private OnMusicClickListener<LIMusicArtist> listener;

    private boolean playing = false;

    private OnBrowseItemClickedListener<LIMusicArtist> onBrowseItemClickedListener;

    public MusicArtistsAdapter(Context context, List<LIMusicArtist> artists) {
        this.context = context;
        this.artists = artists;
        // Each forward checks listener for null, so clicks that come before setListener are
        // dropped.
        onBrowseItemClickedListener = new OnBrowseItemClickedListener<LIMusicArtist>() {
            @Override
            public void onItemSelect(@NonNull LIMusicArtist item) {

            }

            @Override
            public void onStartSelect(@NonNull LIMusicArtist item) {

            }

            @Override
            public void onMoreClick(@NonNull LIMusicArtist item) {
                if(listener !=null) listener.detail(item);
            }

            @Override
            public void onAddToQueueClick(@NonNull LIMusicArtist item) {
                if(listener !=null) listener.addToQueue(item);
            }

            @Override
            public void onItemClick(@NonNull LIMusicArtist item) {
                if(listener !=null) listener.open(item);
            }
        };
    }

    @Override
    public int getItemCount() {
        return artists.size();
    }

    @Override
    public void onBindViewHolder(ArtistViewHolder holder, int position) {
        // The third argument is always false for artist rows.
        holder.bindItem(getItem(position), playing,false);
        // Set again on every bind, as well as when the holder is created.
        holder.setListener(onBrowseItemClickedListener);
    }

    @Override
    public ArtistViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the context given to the constructor rather than the parent's context.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_list_music_artist, parent, false);
        ArtistViewHolder viewHolder = new ArtistViewHolder(view);
        viewHolder.setListener(onBrowseItemClickedListener);
        return viewHolder;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyDataSetChanged();
    }

    /**
     * Copies into the constructor's list, so that list must be modifiable; passing that same list
     * here would empty it before the copy.
     */
    public void setList(List<LIMusicArtist> result) {
        artists.clear();
        artists.addAll(result);
        notifyDataSetChanged();
    }

    public void setListener(OnMusicClickListener<LIMusicArtist> listener) {
        this.listener = listener;
    }

    private LIMusicArtist getItem(int position){
        return artists.get(position);
    }
}
