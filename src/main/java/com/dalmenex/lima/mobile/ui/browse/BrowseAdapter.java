/*
 * Base RecyclerView adapter for browse lists: subclasses supply items, headers and the grid or
 * picture layout, while this class keeps shared playing and selection flags and turns row clicks
 * into navigation calls. Row clicks arrive through onBrowseItemClickedListener, and each of its
 * five callbacks forwards to the OnNavigateToNodeDetailsListener set through setListener.
 * GridItemViewDecorator.Adapter queries about headers and section sizes are answered by abstract
 * hooks.
 */
package com.dalmenex.lima.mobile.ui.browse;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.dalmenex.lima.mobile.ui.browse.viewholder.OnBrowseItemClickedListener;
import com.dalmenex.lima.mobile.ui.views.GridItemViewDecorator;
import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

public abstract class BrowseAdapter<V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V>
        implements GridItemViewDecorator.Adapter {

    protected MultiSelector multiSelector;
    /**
     * Created once in the constructor; because it reads listener at click time, it stays valid
     * when setListener later swaps the target.
     */
    protected OnBrowseItemClickedListener<BrowseViewModel> onBrowseItemClickedListener;

    private boolean playing = false;
    private boolean selectionMode = false;
    private OnNavigateToNodeDetailsListener listener;

    public BrowseAdapter(MultiSelector multiSelector) {

        this.multiSelector = multiSelector;
        onBrowseItemClickedListener = new OnBrowseItemClickedListener<BrowseViewModel>() {
            @Override public void onItemClick(@NonNull BrowseViewModel browseViewModel) {
                // Clicks made before setListener, or after it is set to null, are silently
                // dropped; all five callbacks share this guard.
                if (listener != null) {
                    listener.goToNextNode(browseViewModel);
                }
            }

            @Override public void onMoreClick(@NonNull BrowseViewModel browseViewModel) {
                if (listener != null) {
                    listener.goToDetail(browseViewModel);
                }
            }

            @Override public void onAddToQueueClick(@NonNull BrowseViewModel browseViewModel) {
                if (listener != null) {
                    listener.onAddToQueueClick(browseViewModel);
                }
            }

            @Override
            public void onStartSelect(@NonNull BrowseViewModel browseViewModel) {
                if (listener != null) {
                    listener.startSelect(browseViewModel);
                }
            }

            @Override
            public void onItemSelect(@NonNull BrowseViewModel browseViewModel) {
                if (listener != null) {
                    listener.selectNode(browseViewModel);
                }
            }
        };
    }

    /**
     * Data and layout hooks that each subclass implements; this class calls none of them itself.
     */
    abstract BrowseViewModel getItem(int position);

    abstract void setBrowseViewModels(List<BrowseViewModel> browseViewModels);

    abstract List<BrowseViewModel> getBrowseViewModels();

    abstract void add(BrowseViewModel item, int position);

    abstract void delete(BrowseViewModel item);

    abstract void itemChanged(BrowseViewModel oldItem, BrowseViewModel newItem);

    abstract void setHeaders(String[] headers);

    abstract void setGridMode(boolean gridMode);

    abstract boolean getGridMode();

    abstract void setPictureMode(boolean pictureMode);

    abstract boolean getPictureMode();

    abstract int getItemPosition(BrowseViewModel item);

    @Override public abstract boolean hasHeaders();

    public abstract boolean isHeader(int position);

    @Override public abstract int numberElementInSection(int section);

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Rebinds every row so that views reading isPlaying pick up the new value; even an
        // unchanged value triggers a full rebind.
        this.notifyDataSetChanged();
    }

    boolean isSelectionMode() {
        return selectionMode;
    }

    /**
     * Unlike setPlaying, this triggers no rebind, so rows already on screen keep their old look
     * until they are rebound or the caller refreshes them.
     */
    void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    void setListener(OnNavigateToNodeDetailsListener listener) {
        this.listener = listener;
    }

    interface OnNavigateToNodeDetailsListener {

        void goToNextNode(@NonNull BrowseViewModel browseViewModel);

        void goToDetail(@NonNull BrowseViewModel browseViewModel);

        void onAddToQueueClick(@NonNull BrowseViewModel browseViewModel);

        void startSelect(BrowseViewModel browseViewModel);

        void selectNode(BrowseViewModel browseViewModel);
    }
}
