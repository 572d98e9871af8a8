/*
 * Shows the in-stream player menu as a bottom sheet: a grid of actions that either forward to the
 * hosting context through Callback or change stored preferences directly. onAttach must run first,
 * because it injects sharedPrefHelper and captures the host as callback and mContext; setupDialog
 * then builds the PlayerMenuItem list, hands it to PlayerMenuAdapter and routes every tap back
 * through a single navigation-id switch. The fragment and the adapter share the same item list, so
 * toggling isActive on an element and notifying the adapter is how a tile repaints.
 */
package com.sylemex.shadow.ui.player

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.support.design.widget.BottomSheetBehavior
import android.support.design.widget.BottomSheetDialogFragment
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import com.sylemex.shadow.MyApplication
import com.sylemex.shadow.R
import com.sylemex.shadow.common.utils.SharedPrefHelper
import com.sylemex.shadow.settings.fragments.SettingsFragment
import com.dalmenex.lima.mobile.ui.views.AutoFitRecyclerView
import com.dalmenex.lima.utils.ApiUtils
import com.dalmenex.lima.utils.TvUtils

import javax.inject.Inject

class PlayerMenuBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * The hosting context cast in onAttach; every action that leaves this menu goes through it.
     */
    internal lateinit var callback: Callback
    /**
     * Kept from onAttach for the TV check and for building the bandwidth AlertDialog.
     */
    var mContext: Context? = null
    @Inject
    lateinit var sharedPrefHelper: SharedPrefHelper

    /**
     * Written as a raw pixel width into the bandwidth dialog's window attributes.
     */
    val dialog_width = 420

    /**
     * Returns the default bottom sheet dialog unchanged; the content view is attached in
     * setupDialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        return dialog
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Injection runs before the cast, so sharedPrefHelper is set even if the host turns out
        // not to implement Callback; a null context throws here.
        MyApplication.getApplication(context!!).applicationComponent?.inject(this)
        try {
            // A host that does not implement Callback fails here, and the exception is rethrown
            // with the host named in the message.
            callback = context as Callback
            mContext = context
        } catch (castException: ClassCastException) {
            /** The activity does not implement the listener.  */
            throw ClassCastException("$context must implement PlayerMenuBottomSheetDialogFragment")
        }
    }

    override fun setupDialog(dialog: Dialog?, style: Int) {
        val view = View.inflate(context, R.layout.content_player_menu, null)
        dialog?.setContentView(view)

        // The inflated view's parent is the sheet container inside a CoordinatorLayout, so side
        // margins are applied to that parent's layout params rather than to the view itself.
        val params = (view.parent as View).layoutParams as CoordinatorLayout.LayoutParams

        params.setMargins(resources.getDimensionPixelSize(R.dimen.bottom_sheet_margin_side), 0, resources.getDimensionPixelSize(R.dimen.bottom_sheet_margin_side), 0)

        (view.parent as View).layoutParams = params

        val behavior = BottomSheetBehavior.from(view.parent as View)

        // Opens fully expanded; the peek height below only matters once the sheet is dragged down.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        behavior.peekHeight = context?.resources?.getDimensionPixelSize(R.dimen.player_menu_peek_height)!!

        // Defaults to true when the preference was never written, and seeds the pinch tile's
        // initial highlight.
        val pinchToZoom = sharedPrefHelper.getBoolean(SettingsFragment.PREF_KEY_RENDERING_PINCH_TO_ZOOM, true)

        // The first five items appear on every device; their list positions match their ids only
        // up to NAVIGATION_ID_STOP.
        val menuItems = mutableListOf<PlayerMenuItem>(
                PlayerMenuItem(
                        id = NAVIGATION_ID_SPECIAL_KEY,
                        title = R.string.navigation_special_keys_title,
                        icon = R.drawable.ic_format_size_black_24dp,
                        isActive = false)
                , PlayerMenuItem(
                id = NAVIGATION_ID_KEYBOARD,
                title = R.string.navigation_toggle_virtual_keyboard,
                icon = R.drawable.ic_keyboard_black_24dp,
                isActive = false)
                , PlayerMenuItem(
                id = NAVIGATION_ID_REBOOT,
                title = R.string.navigation_shadow_reboot_stream_title,
                icon = R.drawable.ic_refresh_black_24dp,
                isActive = false)
                , PlayerMenuItem(
                id = NAVIGATION_ID_STOP,
                title = R.string.navigation_shadow_stop_title,
                icon = R.drawable.ic_power_settings_black_24dp,
                isActive = false)
                , PlayerMenuItem(
                id = NAVIGATION_ID_BANDWIDTH,
                title = R.string.navigation_bandwidth,
                icon = R.drawable.ic_bandwidth,
                isActive = false)
        )

        // Pinch to zoom and information are only offered outside of TV devices
        if (!TvUtils.isTv(mContext!!)) {
            // Appended after bandwidth, so pinch (id 4) sits at position 5 and information (id 6)
            // at position 6.
            menuItems.add(PlayerMenuItem(
                    id = NAVIGATION_ID_PINCH_TO_ZOOM,
                    title = R.string.navigation_pinch_to_zoom,
                    icon = R.drawable.ic_pinch,
                    isActive = pinchToZoom)
            )

            menuItems.add(PlayerMenuItem(
                    id = NAVIGATION_ID_INFORMATION,
                    title = R.string.navigation_information,
                    icon = R.drawable.ic_info_outline_black_24dp,
                    isActive = false)
            )
        }

        // With 12 columns and every item spanning 4, each row holds 3 tiles: 7 items off TV lay
        // out as 3, 3 and 1; the 5 TV items as 3 and 2.
        val layoutManager = GridLayoutManager(context, 12)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 4
            }
        }

        val playerMenuRecyclerView = view.findViewById<AutoFitRecyclerView>(R.id.player_menu_recycler_view)
        playerMenuRecyclerView.layoutManager = layoutManager

        adapter = PlayerMenuAdapter(menuItems, object : OnClickListener {
            override fun onClick(view: View, id: Int) {

                when (id) {
                    // Special keys notify the host before dismissing, while the keyboard item
                    // dismisses first and then notifies.
                    NAVIGATION_ID_SPECIAL_KEY -> {
                        callback.showSpecialKey()
                        dismiss()
                    }
                    NAVIGATION_ID_KEYBOARD -> {
                        dismiss()
                        callback.showKeyboard()
                    }
                    NAVIGATION_ID_REBOOT -> {
                        callback.reboot()
                        dismiss()
                    }
                    NAVIGATION_ID_STOP -> {
                        callback.stop()
                        dismiss()
                    }
                    NAVIGATION_ID_PINCH_TO_ZOOM -> {
                        // Re-reads the stored flag rather than the item's isActive, so the
                        // preference decides the toggle; stored true becomes false, the tile is
                        // deactivated, and the rebind paints it black.
                        val pinchToZoom = sharedPrefHelper.getBoolean(SettingsFragment.PREF_KEY_RENDERING_PINCH_TO_ZOOM, true)
                        view.isActivated = !pinchToZoom
                        sharedPrefHelper.putBoolean(SettingsFragment.PREF_KEY_RENDERING_PINCH_TO_ZOOM, !pinchToZoom)

                        // The item's position in the list differs from its navigation id
                        val position = menuItems.indexOfFirst { it.id == id }
                        // Updates the shared list element the adapter binds from, so the
                        // notifyItemChanged rebind shows the new state.
                        menuItems[position].isActive = !pinchToZoom
                        adapter.notifyItemChanged(position)
                    }
                    NAVIGATION_ID_BANDWIDTH -> {
                        // Defaults to "0" when no quality was stored.
                        val selectedQuality = sharedPrefHelper.getString(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, "0")
                        // Looks up the stored value in the value array; if it is absent, the index
                        // is -1 and no label gets marked.
                        var indexSelected = context?.resources?.getStringArray(R.array.pref_ocapture_quality)!!.indexOfFirst { selectedQuality == it }
                        var valueEntries = context?.resources?.getStringArray(R.array.pref_ocapture_quality_text)!!
                        // The label at the matching index is prefixed with a bullet, for example
                        // the second label when the stored value equals the second value; this
                        // relies on the value and text arrays being in the same order.
                        var valueEntriesChecked = valueEntries.mapIndexed { index, s -> if (index == indexSelected) "\u2022 $s" else s }

                        val valuesAdapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, valueEntriesChecked)
                        val dialog = AlertDialog.Builder(mContext)
                                .setAdapter(valuesAdapter, DialogInterface.OnClickListener { _, _ ->

                                })
                                .show()

                        // Applied after show(), since the window attributes are copied from the
                        // live dialog and then narrowed to dialog_width, wrap-content height and
                        // bottom gravity.
                        var lp = WindowManager.LayoutParams()
                        lp.copyFrom(dialog.window.attributes)
                        lp.width = dialog_width
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                        lp.gravity = Gravity.BOTTOM
                        dialog.window.setAttributes(lp)
                        // Replaces the list's item click handling so that a tap stores the value
                        // at the same index in the value array; the menu sheet itself stays open.
                        dialog.listView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
                            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                val values = context?.resources?.getStringArray(R.array.pref_ocapture_quality)!!
                                sharedPrefHelper.putString(SettingsFragment.PREF_KEY_OCAPTURE_QUALITY, values[position])
                                dialog?.dismiss()
                            }
                        })
                    }
                    // Dismisses before asking the host to show help, the same order as the
                    // keyboard item.
                    NAVIGATION_ID_INFORMATION -> {
                        dismiss()

                        callback.showHelpMenu()
                    }
                }
            }
        })

        playerMenuRecyclerView.adapter = adapter

    }

    /**
     * Assigned in setupDialog and read inside the click handler, which only runs after that
     * assignment.
     */
    lateinit var adapter: PlayerMenuAdapter

    /**
     * Implemented by the context this fragment attaches to; onAttach refuses any other host.
     */
    interface Callback {
        fun showHelpMenu()
        fun showKeyboard()
        fun showSpecialKey()

        fun reboot()
        fun stop()
    }

    /**
     * Reports the tapped view and the item's navigation id, not its adapter position.
     */
    interface OnClickListener {
        fun onClick(view: View, id: Int)
    }

    /**
     * Binds directly from the list it was given, so mutating an element's isActive and then
     * notifying changes what is drawn.
     */
    class PlayerMenuAdapter constructor(val menuItems: List<PlayerMenuItem>, val clickListener: OnClickListener) : RecyclerView.Adapter<PlayerMenuAdapter.PlayerMenuItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerMenuItemHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_player_menu, parent, false)
            return PlayerMenuItemHolder(view)
        }

        override fun getItemCount(): Int {
            return menuItems.size
        }

        override fun onBindViewHolder(holder: PlayerMenuItemHolder, position: Int) {
            holder.bind(menuItems[position])
        }

        inner class PlayerMenuItemHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

            /**
             * Re-sets text, top icon, click listener and colors on every bind, so a recycled
             * holder keeps nothing from its previous item.
             */
            fun bind(menuItem: PlayerMenuItem) {
                itemView.findViewById<TextView>(R.id.item_player_text).text = itemView.context.getString(menuItem.title)
                itemView.findViewById<TextView>(R.id.item_player_text).setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        itemView.context.getDrawable(menuItem.icon),
                        null, null)
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Passes itemView rather than the clicked view, so the handler can toggle
                        // isActivated on the whole tile.
                        clickListener.onClick(itemView, menuItem.id)
                    }
                })
                itemView.isActivated = menuItem.isActive

                if (menuItem.isActive) {
                    itemView.findViewById<TextView>(R.id.item_player_text).setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.green, null))
                    // The icon tint is only set when ApiUtils.currentIsOver(M) holds; otherwise
                    // only the text color follows the active state.
                    if (ApiUtils.currentIsOver(Build.VERSION_CODES.M))
                        itemView.findViewById<TextView>(R.id.item_player_text).compoundDrawableTintList = ColorStateList.valueOf(ResourcesCompat.getColor(itemView.context.resources, R.color.green, null))
                } else {
                    itemView.findViewById<TextView>(R.id.item_player_text).setTextColor(ResourcesCompat.getColor(itemView.context.resources, R.color.black, null))
                    if (ApiUtils.currentIsOver(Build.VERSION_CODES.M))
                        itemView.findViewById<TextView>(R.id.item_player_text).compoundDrawableTintList = ColorStateList.valueOf(ResourcesCompat.getColor(itemView.context.resources, R.color.black, null))
                }
            }
        }
    }

    /**
     * isActive is a var so the pinch toggle can flip it in place on the shared list element.
     */
    data class PlayerMenuItem(val id: Int, @StringRes val title: Int, @DrawableRes val icon: Int, var isActive: Boolean)

    /**
     * Stable identifiers matched in the click switch; they stay fixed whatever position an item
     * ends up at.
     */
    companion object {
        const val NAVIGATION_ID_SPECIAL_KEY = 0
        const val NAVIGATION_ID_KEYBOARD = 1
        const val NAVIGATION_ID_REBOOT = 2
        const val NAVIGATION_ID_STOP = 3
        const val NAVIGATION_ID_PINCH_TO_ZOOM = 4
        const val NAVIGATION_ID_BANDWIDTH = 5
        const val NAVIGATION_ID_INFORMATION = 6
    }
}
