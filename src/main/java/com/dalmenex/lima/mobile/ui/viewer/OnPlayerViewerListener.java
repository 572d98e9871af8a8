package com.dalmenex.lima.mobile.ui.viewer;

import com.valrotor.core.model.LINode;

/**
 * What a viewer page asks of the activity that hosts it.
 */
public interface OnPlayerViewerListener {
    void addSubtitles(LINode node);

    void lock(boolean lock);

    void toggleControls();

    void showControls();

    void hideControls();

    boolean controlsShown();
}
