/*
 * Shows (node, progress) pairs in a RecyclerView. A full bind draws the whole row through
 * UploadNodeViewHolder.bindItem. Updates applied with updateList carry a Float payload, which the
 * partial bind turns into an animated progress change. Both setNodes and updateList replace the
 * list reference rather than copying it.
 */
package com.dalmenex.lima.mobile.ui.upload;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.util.ListUpdateCallback;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalmenex.lima.mobile.R;
import com.valrotor.core.model.LINode;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter showing upload nodes with their progress.
 */
class UploadListAdapter extends RecyclerView.Adapter<UploadNodeViewHolder> {
    private List<Pair<LINode, Float>> nodes = new ArrayList<>();

    /**
     * Passed to every full bind to enable or disable the progress bar. It starts true, and
     * setActiveProgress affects only rows bound afterwards.
     */
    private boolean activeProgress;
    private Context context;

    UploadListAdapter(Context context) {
        this.context = context;
        this.activeProgress = true;
    }

    @Override
    public int getItemCount() {
        return nodes.size();
    }

    @Override
    public void onBindViewHolder(UploadNodeViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means only the progress changed, so only the first payload is
        // used and it must be a Float. An empty list falls back through super to the full
        // two-argument bind.
        if (payloads.size() > 0) {
            holder.updateProgress((Float) payloads.get(0));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(UploadNodeViewHolder holder, int position) {
        holder.bindItem(nodes.get(position), activeProgress);
    }

    @Override
    public UploadNodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because RecyclerView attaches the view itself. Passing parent
        // still gives the view its layout params.
        View view = inflater.inflate(R.layout.item_list_upload, parent, false);
        return new UploadNodeViewHolder(view);
    }

    public List<Pair<LINode, Float>> getNodes() {
        // Returns the live list, so changes made through it alter what the adapter reads without
        // any notification.
        return nodes;
    }

    public void setNodes(List<Pair<LINode, Float>> nodes) {
        // Swaps the list without notifying RecyclerView, so the caller has to notify.
        this.nodes = nodes;
    }

    void setActiveProgress(boolean active) {
        this.activeProgress = active;
    }

    void updateList(DiffUtil.DiffResult result, List<Pair<LINode, Float>> nodes) {
        // The new list must be in place before dispatching, because the notify calls below can
        // trigger binds that read nodes at their new positions.
        this.nodes = nodes;
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition, toPosition);
            }

            @Override
            public void onChanged(int position, int count, Object payload) {
                if (count == 1) {
                    notifyItemChanged(position, payload);
                } else {
                    notifyItemRangeChanged(position, count, payload);
                }
            }
        });
    }
}
