/*
 * Lets a row react when touch handling selects or releases it.
 */
package com.dalmenex.lima.mobile.ui.views.swipe;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
