/*
 * Feeds a list of BrowseViewModel items into a RecyclerView grid, one MovieViewHolder per item,
 * inflated from the grid movie layout. Holder clicks go through one internal
 * OnBrowseItemClickedListener, which forwards item taps to open and more taps to detail on the
 * listener given to setListener; the selection and queue callbacks do nothing. It also tells
 * GridItemViewDecorator that the grid is a single section without headers.
 */
package com.dalmenex.lima.mobile.ui.movies;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.browse.viewholder.OnBrowseItemClickedListener;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.mobile.ui.views.GridItemViewDecorator;
import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

public class MovieListAdapter extends RecyclerView.Adapter<MovieViewHolder> implements GridItemViewDecorator.Adapter {

    interface OnMovieClickListener {
        void open(BrowseViewModel item);

        void detail(BrowseViewModel item);
    }

    /**
     * Backing list, held by reference and edited in place by setList, so the list given to the
     * constructor must be mutable.
     */
    private List<BrowseViewModel> browseViewModels;
    private OnMovieClickListener listener;
    private MultiSelector selector;
    private OnBrowseItemClickedListener<BrowseViewModel> onBrowseItemClickedListener;
    private FeaturesHelper featuresHelper;

    public MovieListAdapter(final List<BrowseViewModel> browseViewModels, final MultiSelector selector, final FeaturesHelper featuresHelper) {
        this.featuresHelper = featuresHelper;
        this.browseViewModels = browseViewModels;
        this.selector = selector;

        // Built once and shared by every holder; it reads the listener field at click time, so
        // setListener takes effect even for existing holders, and clicks before it is set are
        // dropped.
        onBrowseItemClickedListener = new OnBrowseItemClickedListener<BrowseViewModel>() {

            @Override
            public void onItemClick(@NonNull BrowseViewModel item) {
                if (listener != null) {
                    listener.open(item);
                }
            }

            @Override
            public void onMoreClick(@NonNull BrowseViewModel item) {
                if (listener != null) {
                    listener.detail(item);
                }
            }

            @Override
            public void onItemSelect(@NonNull BrowseViewModel item) {

            }

            @Override
            public void onStartSelect(@NonNull BrowseViewModel item) {

            }

            @Override
            public void onAddToQueueClick(@NonNull BrowseViewModel item) {

            }
        };
    }

    @Override
    public int getItemCount() {
        return browseViewModels.size();
    }

    @Override
    public int numberElementInSection(int section) {
        // The grid is one section holding every item, so any section index gets the full list
        // size.
        return getItemCount();
    }

    @Override
    public boolean hasHeaders() {
        return false;
    }

    @Override
    public void onBindViewHolder(final MovieViewHolder holder, int position) {
        holder.bindItem(browseViewModels.get(position), false);
    }

    @Override
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.item_grid_movie, parent, false);
        final MovieViewHolder viewHolder = new MovieViewHolder(rowView, selector, featuresHelper);
        viewHolder.setListener(onBrowseItemClickedListener);
        return viewHolder;
    }

    public void setListener(OnMovieClickListener listener) {
        this.listener = listener;
    }

    /**
     * The argument must be a different list from the held one, because clear runs before addAll;
     * all rows are then redrawn.
     */
    public void setList(List<BrowseViewModel> browseViewModels) {
        this.browseViewModels.clear();
        this.browseViewModels.addAll(browseViewModels);
        notifyDataSetChanged();
    }
}
