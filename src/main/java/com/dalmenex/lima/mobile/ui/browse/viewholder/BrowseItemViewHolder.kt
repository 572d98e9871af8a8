/*
 * Row holder that sends a tap either to a normal item click or to multi-selection, depending on
 * the MultiSelector's state. The adapter must call setListener and set browseViewModel before
 * clicks arrive. With a null model, clicks do nothing. If setListener was never called, the
 * lateinit access throws. A long press turns on selection mode only when FeaturesHelper enables
 * multiselect.
 */
package com.dalmenex.lima.mobile.ui.browse.viewholder

import android.view.View

import com.bignerdranch.android.multiselector.MultiSelector
import com.bignerdranch.android.multiselector.SwappingHolder
import com.dalmenex.lima.mobile.ui.utils.FeaturesHelper
import com.dalmenex.lima.ui.browse.BrowseViewModel

open class BrowseItemViewHolder(itemView: View, protected var multiSelector: MultiSelector,
                                val featuresHelper: FeaturesHelper) :
    SwappingHolder(itemView, multiSelector), View.OnClickListener, View.OnLongClickListener {

  var browseViewModel: BrowseViewModel?= null
  protected lateinit var onBrowseItemClickListener: OnBrowseItemClickedListener<BrowseViewModel>

  override fun isActivated(): Boolean = multiSelector.isSelected(adapterPosition, itemId)

  override fun isSelectable(): Boolean = multiSelector.isSelectable

  override fun onClick(v: View) {
    if (browseViewModel != null) {
      // A false result from tapSelection means an ordinary click. Otherwise the holder's selected
      // state is re-synced from isActivated and the listener is told.
      if (!multiSelector.tapSelection(this)) {
        onBrowseItemClickListener.onItemClick(browseViewModel!!)
      } else {
        multiSelector.setSelected(this, isActivated)
        onBrowseItemClickListener.onItemSelect(browseViewModel!!)

      }
    }
  }

  override fun onLongClick(v: View): Boolean {
    // Returns false when selection is already on, the feature is off, or no model is bound, so the
    // long press is not consumed.
    if (!multiSelector.isSelectable && featuresHelper.multiselect && browseViewModel != null) {
      onBrowseItemClickListener.onStartSelect(browseViewModel!!)
      multiSelector.isSelectable = true
      multiSelector.setSelected(this, true)
      return true
    }
    return false
  }

  fun setListener(listener: OnBrowseItemClickedListener<BrowseViewModel>) {
    onBrowseItemClickListener = listener
  }
}
