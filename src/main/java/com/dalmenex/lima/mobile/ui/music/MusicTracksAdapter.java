/*
 * Binds BrowseViewModel tracks to TrackViewHolder rows and forwards row events to an
 * OnMusicClickListener. As in the artist adapter, one inner listener maps more-click, add-to-queue
 * and item click to detail, addToQueue and open, and it ignores the selection callbacks. showCover
 * is fixed at construction. playing and the list can change, and each change rebinds all rows.
 * Every holder receives the same FeaturesHelper.
 */
package com.dalmenex.lima.mobile.ui.music;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.browse.viewholder.OnBrowseItemClickedListener;
import com.dalmenex.lima.mobile.ui.music.viewholder.TrackViewHolder;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

public class MusicTracksAdapter extends RecyclerView.Adapter<TrackViewHolder> {

    private List<BrowseViewModel> browseViewModels;
    private OnMusicClickListener<BrowseViewModel> listener;
    private FeaturesHelper featuresHelper;

    private boolean playing = false;
    /**
     * Set only in the constructor; there is no setter.
     */
    private boolean showCover = false;

    private OnBrowseItemClickedListener<BrowseViewModel> onBrowseItemClickedListener;

    public MusicTracksAdapter(List<BrowseViewModel> list, boolean showCover, FeaturesHelper featuresHelper) {
        browseViewModels = list;
        this.featuresHelper = featuresHelper;
        // The null checks mean clicks that come before setListener have no effect.
        onBrowseItemClickedListener = new OnBrowseItemClickedListener<BrowseViewModel>() {
            @Override
            public void onItemSelect(@NonNull BrowseViewModel item) {

            }

            @Override
            public void onStartSelect(@NonNull BrowseViewModel item) {

            }

            @Override
            public void onMoreClick(@NonNull BrowseViewModel item) {
                if(listener !=null) listener.detail(item);
            }

            @Override
            public void onAddToQueueClick(@NonNull BrowseViewModel item) {
                if(listener !=null) listener.addToQueue(item);
            }

            @Override
            public void onItemClick(@NonNull BrowseViewModel item) {
                if(listener !=null) listener.open(item);
            }
        };
        this.showCover= showCover;
    }

    @Override
    public int getItemCount() {
        return browseViewModels.size();
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // The second argument is always false; the cover and playing flags follow in the holder's
        // parameter order.
        holder.bindItem(getItem(position), false,showCover, playing);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Takes the inflater from the parent's context, because this adapter stores no context.
        final LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_list_track, parent, false);
        // Each holder gets its own new MultiSelector, so selection state is not shared between
        // rows; the listener is set only here, not on rebind.
        TrackViewHolder holder = new TrackViewHolder(v, new MultiSelector(), featuresHelper);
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

    /**
     * Copies into the constructor's list in place, so passing that same list would clear it before
     * the copy.
     */
    public void setList(List<BrowseViewModel> result) {
        browseViewModels.clear();
        browseViewModels.addAll(result);
        notifyDataSetChanged();
    }

    public void setListener(OnMusicClickListener<BrowseViewModel> browseViewHolderListener) {
        listener = browseViewHolderListener;
    }

    private BrowseViewModel getItem(int position){
        return browseViewModels.get(position);
    }
}
