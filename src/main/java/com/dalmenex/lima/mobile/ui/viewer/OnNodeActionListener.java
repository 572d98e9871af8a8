package com.dalmenex.lima.mobile.ui.viewer;

import com.valrotor.core.model.LINode;

/**
 * Actions a viewer page hands to its host.
 */
public interface OnNodeActionListener {
    void openWith(LINode node);
}
