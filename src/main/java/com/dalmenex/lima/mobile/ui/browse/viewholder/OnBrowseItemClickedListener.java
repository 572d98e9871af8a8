/*
 * Callback contract, generic in item type T, for browse item events; each method receives the
 * affected item, which must not be null.
 */
package com.dalmenex.lima.mobile.ui.browse.viewholder;

import android.support.annotation.NonNull;

public interface OnBrowseItemClickedListener<T> {

    void onItemSelect(@NonNull T item);

    void onStartSelect(@NonNull T item);

    void onItemClick(@NonNull T item);

    void onAddToQueueClick(@NonNull T item);

    void onMoreClick(@NonNull T item);
}
