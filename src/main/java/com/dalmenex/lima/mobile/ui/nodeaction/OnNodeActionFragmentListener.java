/*
 * Callbacks for actions on browse nodes: three act on a single non-null BrowseViewModel, and move
 * takes a list of them.
 */
package com.dalmenex.lima.mobile.ui.nodeaction;

import android.support.annotation.NonNull;

import com.dalmenex.lima.ui.browse.BrowseViewModel;

import java.util.ArrayList;

public interface OnNodeActionFragmentListener {
  void detail(@NonNull final BrowseViewModel node);

  void nextNode(@NonNull final BrowseViewModel node);

  void addToQueue(@NonNull final BrowseViewModel node);

  void move(ArrayList<BrowseViewModel> rawData);
}
