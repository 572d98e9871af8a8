/*
 * Holds one upload row's views, looked up once at construction. bindItem draws the full row: a
 * file icon, the node name, the progress scaled from a fraction to a bar of 0 to 100, and a camera
 * badge for paths in the mobile upload folder. updateProgress animates only the bar.
 */
package com.dalmenex.lima.mobile.ui.upload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalmenex.lima.mobile.R;
import com.dalmenex.lima.mobile.ui.animation.ProgressBarAnimation;
import com.valrotor.core.model.LINode;

/**
 * View holder for {@link UploadListAdapter}
 */
class UploadNodeViewHolder extends RecyclerView.ViewHolder {
    public Context context;

    private ImageView icon;
    private TextView text;
    private ProgressBar progress;
    private ImageView badge;

    UploadNodeViewHolder(View itemView) {
        super(itemView);
        this.icon = itemView.findViewById(R.id.icon);
        this.text = itemView.findViewById(R.id.file_name);
        this.progress = itemView.findViewById(R.id.upload_progress);
        this.badge = itemView.findViewById(R.id.badge);
    }

    public void bindItem(Pair<LINode, Float> nodeProgress, boolean activeProgress) {
        LINode node = nodeProgress.first;

        Drawable iconDrawable = ContextCompat.getDrawable(itemView.getContext(),
                R.drawable.ic_file);

        icon.setImageDrawable(iconDrawable);
        text.setText(node.getName());

        // The cast truncates: 0.42 gives 42, and 0.999 gives 99.
        Integer currentProgress = (int) (nodeProgress.second * 100);
        progress.setEnabled(activeProgress);
        progress.setProgress(currentProgress);
        progress.setMax(100);
        // This is a plain substring test of the path against the string resource, so the folder
        // name appearing anywhere in the path shows the badge.
        if (node.getPath().contains(itemView.getResources().getString(R.string.mobile_upload_folder_name))) {
            badge.setImageDrawable(
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_camera_alt_black));
            badge.setVisibility(View.VISIBLE);
        } else {
            // Hiding the badge explicitly matters because a recycled holder may still show it from
            // an earlier row.
            badge.setVisibility(View.GONE);
        }
    }

    void updateProgress(float progress) {
        ProgressBarAnimation anim = new ProgressBarAnimation(
                this.progress, this.progress.getProgress(), (int) (progress * 100));
        anim.setInterpolator(new DecelerateInterpolator(1.0f));
        anim.setDuration(300);
        this.progress.startAnimation(anim);
        // Re-enables the bar even when the last full bind disabled it through activeProgress.
        this.progress.setEnabled(true);
    }
}
