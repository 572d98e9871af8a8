/*
 * Wraps the given context in the style resource before LinearLayout receives it, so the card and
 * its three children, which are created from getContext(), resolve theme attributes from that
 * style. The three properties read and write the child views directly and keep no copies of their
 * own.
 */
package com.sylemex.shadow.games.utils.tv.iconCardView

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.annotation.StyleRes
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A TV card with a centred icon over a title and a detail line, focusable for D-pad use.
 */
class IconCardView(context: Context, @StyleRes styleResId: Int) : LinearLayout(ContextThemeWrapper(context, styleResId)) {

    private val iconView = ImageView(getContext())
    private val titleView = TextView(getContext())
    private val detailView = TextView(getContext())

    var titleText: CharSequence?
        get() = titleView.text
        set(value) { titleView.text = value }

    var detailText: CharSequence?
        get() = detailView.text
        set(value) { detailView.text = value }

    var icon: Drawable?
        get() = iconView.drawable
        set(value) { iconView.setImageDrawable(value) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        isFocusable = true
        isFocusableInTouchMode = true
        // A height of 0 with weight 1 lets the icon take all the vertical space that the two text
        // lines leave over.
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f))
        addView(titleView)
        addView(detailView)
    }

    fun setMainImageDimensions(width: Int, height: Int) {
        // Replaces the weighted params with fixed pixel sizes, so the icon stops stretching after
        // this call.
        iconView.layoutParams = LayoutParams(width, height)
    }
}
