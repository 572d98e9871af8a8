/*
 * Lets DiffUtil compare two lists of (node, progress) pairs by index. Identity comes from the node
 * alone, and change comes from the progress alone. The Float returned as payload is what the
 * adapter's partial bind casts and animates.
 */
package com.dalmenex.lima.mobile.ui.upload;

import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;

import com.valrotor.core.model.LINode;

import java.util.List;

/**
 * Diff callback for upload lists; items are matched by node path, the payload is the new progress.
 */
class UploadDiffCallback extends DiffUtil.Callback {
    private List<Pair<LINode, Float>> oldFiles;
    private List<Pair<LINode, Float>> newFiles;

    UploadDiffCallback(List<Pair<LINode, Float>> oldFiles, List<Pair<LINode, Float>> newFiles) {
        this.newFiles = newFiles;
        this.oldFiles = oldFiles;
    }

    @Override
    public int getOldListSize() {
        return oldFiles.size();
    }

    @Override
    public int getNewListSize() {
        return newFiles.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldFiles.get(oldItemPosition).first.getPath().equals(newFiles.get(newItemPosition).first.getPath());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Float oldProgress = oldFiles.get(oldItemPosition).second;
        Float newProgress = newFiles.get(newItemPosition).second;
        // The check is null-safe: two nulls count as equal, while null against a number counts as
        // changed. For example, 0.5 then 0.5 needs no rebind, but 0.5 then 0.75 marks a change
        // with payload 0.75.
        return oldProgress == null ? newProgress == null : oldProgress.equals(newProgress);
    }

    @Override
    @Nullable
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for a payload only for items matched by path whose contents differ. The
        // result is therefore the new progress of a changed upload, and it may be null.
        return newFiles.get(newItemPosition).second;
    }
}
