/*
 * Feeds a RecyclerView with browse entries and keeps all folders ahead of all files in one backing
 * list. When folders exist, it shows a header row above each group. The counters numberOfFolder
 * and numberOfFile record that split, and every conversion between a list index and an adapter
 * position depends on them and on the folders-first order. That covers getNodePositionInAdapter,
 * getPositionOfNode, getItemViewType and onBindViewHolder. For this reason add, delete and
 * setBrowseViewModels update the counters together with the list. The grid and picture flags
 * choose the layout and holder class for each row. With no folders there are no headers, and a
 * list index equals its adapter position.
 */
package com.dalmenex.lima.mobile.ui.browse;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.browse.viewholder.HeaderViewHolder;
import com.dalmenex.lima.mobile.ui.browse.viewholder.MediaNodeGridViewHolder;
import com.dalmenex.lima.mobile.ui.browse.viewholder.NodeGridViewHolder;
import com.dalmenex.lima.mobile.ui.browse.viewholder.NodeViewHolder;
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper;
import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.List;

import timber.log.Timber;

public class BrowseGridAdapter extends BrowseAdapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder. Only their distinctness matters, and onCreateViewHolder returns null for a
     * code it does not match.
     */
    private static final short VIEW_TYPE_HEADER = 1;
    private static final short VIEW_TYPE_FOLDER_LIST = 6;
    private static final short VIEW_TYPE_FILE_LIST = 5;
    private static final short VIEW_TYPE_PICTURE = 4;
    private static final short VIEW_TYPE_FOLDER_GRID = 2;
    private static final short VIEW_TYPE_FILE_GRID = 3;

    private boolean gridMode = false;
    /**
     * Counts of non-directory and directory entries in browseViewModels. Every position mapping
     * assumes they match the list and that no file sits before a folder.
     */
    private int numberOfFile = 0;
    private int numberOfFolder = 0;
    private boolean pictureMode = false;
    /**
     * Index 0 labels the folder header and index 1 the file header. Index 1 is read only when both
     * folders and files exist.
     */
    private String[] headers;
    private FeaturesHelper featuresHelper;
    /**
     * Held by reference from the constructor or setBrowseViewModels, so add, delete and
     * itemChanged change the caller's list as well.
     */
    private List<BrowseViewModel> browseViewModels;

    public BrowseGridAdapter(MultiSelector selector,
                             List<BrowseViewModel> browseViewModels,
                             String[] headers,
                             boolean pictureMode,
                             FeaturesHelper featuresHelper) {
        super(selector);
        // The list is counted before anything else because the counters drive getItemCount and
        // every row mapping.
        setBrowseViewModels(browseViewModels);
        this.headers = headers;
        this.pictureMode = pictureMode;
        this.featuresHelper = featuresHelper;
        // Switches selection off on the shared selector, which every row holder built later in
        // onCreateViewHolder also receives.
        selector.setSelectable(false);

    }

    /**
     * Places the entry by kind. A folder goes to list index numberOfFolder, the end of the folder
     * block. A file goes to the start of the file block when folders exist, otherwise to the end
     * of the list. With 3 folders, a new folder lands at list index 3 and adapter position 4
     * (header at 0, folders at 1 to 3). A new file lands at list index 3 and adapter position 5,
     * because the second header sits at 4.
     */
    @Override
    void add(BrowseViewModel browseViewModel, int position) {
        // The first folder adds header rows, and the first file next to folders adds the second
        // header, shifting later rows. In these cases, and for a first file when there are no
        // folders, the whole list is refreshed instead of one insert.
        boolean clearRefresh = false;
        int insertPosition;
        if ((browseViewModel.getNode().getDirectory() && numberOfFolder == 0)
                || (!browseViewModel.getNode().getDirectory() && numberOfFile == 0)) {
            clearRefresh = true;
        }
        if (browseViewModel.getNode().getDirectory()) {
            insertPosition = numberOfFolder + 1;
            browseViewModels.add(numberOfFolder, browseViewModel);
            numberOfFolder++;
        } else {
            if (numberOfFolder != 0) {
                insertPosition = numberOfFolder + 2;
                browseViewModels.add(numberOfFolder, browseViewModel);
            } else {
                insertPosition = numberOfFile;
                browseViewModels.add(numberOfFile, browseViewModel);
            }
            numberOfFile++;
        }

        Timber.v("%s added to adapter at %d %s",
                browseViewModel.getNode().getName(),
                insertPosition,
                clearRefresh ? "(with clean refresh)" : "");
        if (clearRefresh) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(insertPosition);
        }
    }


    /**
     * Removes the last equal entry, reading its adapter position while the counters still describe
     * the layout before removal, since getNodePositionInAdapter reads numberOfFolder. A full
     * refresh follows whenever either count is zero afterwards, which covers a header
     * disappearing. With only files, or only folders, every removal therefore refreshes
     * everything. An entry not in the list is only logged.
     */
    @Override
    void delete(BrowseViewModel browseViewModel) {
        if(browseViewModels.contains(browseViewModel)) {
            int itemPositionOfNode = browseViewModels.lastIndexOf(browseViewModel);
            int itemPositionOfAdapter = getNodePositionInAdapter(itemPositionOfNode);
            if (browseViewModel.getNode().getDirectory()) {
                numberOfFolder -=1;
            } else {
                numberOfFile -=1;
            }
            browseViewModels.remove(itemPositionOfNode);
            Timber.v("%s remove to adapter at %d", browseViewModel.getNode().getPath(), itemPositionOfAdapter);
            if (numberOfFile == 0 || numberOfFolder == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRemoved(itemPositionOfAdapter);
            }
        } else {
            Timber.e(browseViewModel.toString() +" doesn't exist in the list");
        }
    }

    /**
     * Returns the live list. Changes made through it skip the counters, so setBrowseViewModels has
     * to be called afterwards to recount.
     */
    @Override
    List<BrowseViewModel> getBrowseViewModels() {
        return browseViewModels;
    }

    /**
     * Replaces the list and recounts folders and files from scratch. It assumes folders already
     * come first, since nothing here sorts the entries.
     */
    @Override
    void setBrowseViewModels(List<BrowseViewModel> browseViewModels) {
        this.browseViewModels = browseViewModels;
        numberOfFile = 0;
        numberOfFolder = 0;
        for (BrowseViewModel browseViewModel : this.browseViewModels) {
            if (browseViewModel.getNode().getDirectory()) {
                numberOfFolder++;
            } else {
                numberOfFile++;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    boolean getGridMode() {
        return gridMode;
    }

    /**
     * position must be a node row, not a header. getPositionOfNode subtracts the header offsets,
     * so with folders, position 0 maps to index -1.
     */
    @Override
    BrowseViewModel getItem(int position) {
        int itemPosition = getPositionOfNode(position);
        return browseViewModels.get(itemPosition);
    }

    /**
     * Adds one header when folders exist and a second when files exist too. 2 folders and 3 files
     * give 5 + 1 + 1 = 7 rows. 2 folders alone give 3 rows, and 3 files alone give 3 rows with no
     * headers.
     */
    @Override
    public int getItemCount() {
        return browseViewModels.size() + (hasFolder() ? 1 : 0) + (hasFolder() && hasFile() ? 1 : 0);
    }

    /**
     * Maps the last equal entry's list index to an adapter position. An absent entry gives index
     * -1, which comes back as -1 without folders and as 0 with them.
     */
    @Override
    int getItemPosition(BrowseViewModel node) {
        int itemPosition = browseViewModels.lastIndexOf(node);
        return getNodePositionInAdapter(itemPosition);
    }

    /**
     * Without folders, every row is a file row. With 2 folders, positions 0 and 3 are headers, 1
     * and 2 are folders, and 4 onward are files. The picture layout needs both pictureMode and
     * gridMode, and folders never use it.
     */
    @Override
    public int getItemViewType(int position) {
        if(!hasFolder()) {
            if(pictureMode && gridMode) {
                return VIEW_TYPE_PICTURE;
            } else if (gridMode) {
                return VIEW_TYPE_FILE_GRID;
            } else {
                return VIEW_TYPE_FILE_LIST;
            }
        }
        if (position == 0 || position == (numberOfFolder + 1)) {
            return VIEW_TYPE_HEADER;
        }

        if (position > numberOfFolder + 1) {
            if(pictureMode && gridMode) {
                return VIEW_TYPE_PICTURE;
            } else if (gridMode) {
                return VIEW_TYPE_FILE_GRID;
            } else {
                return VIEW_TYPE_FILE_LIST;
            }
        }

        if (gridMode) {
            return VIEW_TYPE_FOLDER_GRID;
        } else {
            return VIEW_TYPE_FOLDER_LIST;
        }
    }

    @Override
    boolean getPictureMode() {
        return pictureMode;
    }

    @Override
    public boolean hasHeaders() {
        return hasFolder();
    }

    /**
     * Uses the same header positions as getItemViewType, so the two tests have to change together.
     */
    @Override
    public boolean isHeader(int i) {
        return hasHeaders() && (i == 0 || i == numberOfFolder + 1);
    }

    /**
     * Matches stored entries by path when the stored node has one, otherwise by id, and puts the
     * new model at the same list index. The counters are not touched, so the replacement has to be
     * the same kind, folder or file, as the old one. The loop does not stop at a match, so every
     * matching entry is replaced and notified.
     */
    @Override
    void itemChanged(BrowseViewModel oldBrowseViewModel, BrowseViewModel browseViewModel) {
        for (int i = 0; i < browseViewModels.size(); i++) {
            BrowseViewModel nodeViewModel = browseViewModels.get(i);
            if (nodeViewModel.getNode().getPath() != null) {
                if (nodeViewModel.getNode().getPath().equals(oldBrowseViewModel.getNode().getPath())) {
                    int itemPosition = browseViewModels.lastIndexOf(nodeViewModel);
                    int itemPositionOfAdapter = getNodePositionInAdapter(itemPosition);
                    browseViewModels.remove(itemPosition);
                    browseViewModels.add(itemPosition, browseViewModel);
                    notifyItemChanged(itemPositionOfAdapter);
                }
            } else {
                if (nodeViewModel.getNode().getId() == oldBrowseViewModel.getNode().getId()) {
                    int itemPosition = browseViewModels.lastIndexOf(nodeViewModel);
                    int itemPositionOfAdapter = getNodePositionInAdapter(itemPosition);
                    browseViewModels.remove(itemPosition);
                    browseViewModels.add(itemPosition, browseViewModel);
                    notifyItemChanged(itemPositionOfAdapter);
                }
            }
        }
    }

    /**
     * Section 0 means folders only when folders exist. Any other section, or section 0 without
     * folders, reports the file count.
     */
    @Override
    public int numberElementInSection(int section) {
        if(section == 0 && hasFolder()) {
            return numberOfFolder;
        } else {
            return numberOfFile;
        }
    }

    /**
     * Turns an adapter position into a list index by subtracting the headers above it: one for
     * folder rows, two for file rows when folders exist. With 2 folders, position 4 binds list
     * index 2, the first file. Picture rows bind the model alone, file grid rows also get the
     * selection flag, and list rows also get the playing state.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Position 0 is always the folder header; the only other header position is the file
            // header.
            if(position == 0) {
                headerViewHolder.bindItem(headers[0]);
            } else {
                headerViewHolder.bindItem(headers[1]);
            }
        } else if (viewType == VIEW_TYPE_FOLDER_GRID) {
            int nodePosition;
            if(!hasFolder()) {
                nodePosition = position;
            } else {
                nodePosition = position - 1;
            }
            BrowseViewModel browseViewModel = browseViewModels.get(nodePosition);
            NodeViewHolder nodeViewHolder = (NodeViewHolder) holder;
            nodeViewHolder.bindItem(browseViewModel, !isSelectionMode(), isPlaying());
        } else if (viewType == VIEW_TYPE_PICTURE) {
            int nodePosition;
            if(!hasFolder()) {
                nodePosition = position;
            } else {
                nodePosition = position - 2;
            }
            BrowseViewModel browseViewModel = browseViewModels.get(nodePosition);
            MediaNodeGridViewHolder nodeGridViewHolder = (MediaNodeGridViewHolder) holder;
            nodeGridViewHolder.bindItem(browseViewModel);
        } else if (viewType == VIEW_TYPE_FOLDER_LIST) {
            int nodePosition;
            if(!hasFolder()) {
                nodePosition = position;
            } else {
                nodePosition = position - 1;
            }
            BrowseViewModel browseViewModel = browseViewModels.get(nodePosition);
            NodeViewHolder nodeViewHolder = (NodeViewHolder) holder;
            nodeViewHolder.bindItem(browseViewModel, !isSelectionMode(), isPlaying());
        } else if (viewType == VIEW_TYPE_FILE_LIST) {
            int nodePosition;
            if(!hasFolder()) {
                nodePosition = position;
            } else {
                nodePosition = position - 2;
            }
            BrowseViewModel browseViewModel = browseViewModels.get(nodePosition);
            NodeViewHolder nodeViewHolder = (NodeViewHolder) holder;
            nodeViewHolder.bindItem(browseViewModel, !isSelectionMode(), isPlaying());
        } else if (viewType == VIEW_TYPE_FILE_GRID) {
            int nodePosition;
            if(!hasFolder()) {
                nodePosition = position;
            } else {
                nodePosition = position - 2;
            }
            BrowseViewModel browseViewModel = browseViewModels.get(nodePosition);
            NodeGridViewHolder nodeGridViewHolder = (NodeGridViewHolder) holder;
            nodeGridViewHolder.bindItem(browseViewModel, !isSelectionMode());
        }
    }

    /**
     * Every non-header holder gets the shared multiSelector, featuresHelper and the base adapter's
     * click listener. Folder rows inflate the list row layout in both grid and list mode.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == VIEW_TYPE_FOLDER_GRID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_node, parent, false);
            NodeViewHolder nodeViewHolder = new NodeViewHolder(view, multiSelector, parent.getContext(), featuresHelper);
            nodeViewHolder.setListener(onBrowseItemClickedListener);
            return nodeViewHolder;
        } else if (viewType == VIEW_TYPE_FOLDER_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_node, parent, false);
            NodeViewHolder nodeViewHolder = new NodeViewHolder(view, multiSelector, parent.getContext(), featuresHelper);
            nodeViewHolder.setListener(onBrowseItemClickedListener);
            return nodeViewHolder;
        } else if (viewType == VIEW_TYPE_PICTURE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_media_node, parent, false);
            MediaNodeGridViewHolder nodeGridViewHolder = new MediaNodeGridViewHolder(view, multiSelector, featuresHelper);
            nodeGridViewHolder.setListener(onBrowseItemClickedListener);
            return nodeGridViewHolder;
        } else if (viewType == VIEW_TYPE_FILE_GRID) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_node, parent, false);
            NodeGridViewHolder nodeGridViewHolder = new NodeGridViewHolder(view, multiSelector, featuresHelper);
            nodeGridViewHolder.setListener(onBrowseItemClickedListener);
            return nodeGridViewHolder;
        } else if (viewType == VIEW_TYPE_FILE_LIST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_node, parent, false);
            NodeViewHolder nodeViewHolder = new NodeViewHolder(view, multiSelector, parent.getContext(), featuresHelper);
            nodeViewHolder.setListener(onBrowseItemClickedListener);
            return nodeViewHolder;
        }
        return null;
    }

    /**
     * Stores the labels without notifying; header rows show them the next time they are bound.
     */
    @Override
    void setHeaders(String[] headers) {
        this.headers = headers;
    }

    public boolean isGridMode() {
        return gridMode;
    }

    /**
     * Only stores the flag. Rows already created keep their view type until the adapter is
     * notified by other code.
     */
    @Override
    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;

    }

    public boolean isPictureMode() {
        return pictureMode;
    }

    /**
     * Like setGridMode, stores the flag without triggering a refresh.
     */
    @Override
    public void setPictureMode(boolean pictureMode) {
        this.pictureMode = pictureMode;
    }

    /**
     * Converts a list index to an adapter position. When folders exist, folders shift by one
     * header and files by two. With 2 folders, index 1 becomes 2, and index 2, the first file,
     * becomes 4.
     */
    private int getNodePositionInAdapter(int position) {
        if (hasFolder()) {
            if (position >= numberOfFolder) {
                return position + 2;
            } else {
                return position + 1;
            }
        }
        return position;
    }

    /**
     * Inverse of getNodePositionInAdapter, for node rows only. With 2 folders, position 4 gives 2
     * and position 2 gives 1. Header positions have no entry of their own, and position 0 gives
     * -1.
     */
    private int getPositionOfNode(int position) {
        if (hasFolder()) {
            if (position >= numberOfFolder + 1) {
                return position - 2;
            } else {
                return position - 1;
            }
        }
        return position;
    }

    private boolean hasFile() {
        return numberOfFile > 0;
    }

    /**
     * True exactly when header rows exist; every offset in this adapter depends on it.
     */
    private boolean hasFolder() {
        return numberOfFolder > 0;
    }

}
