/*
 * Card data: title, optional detail text, icon resource id (0 for none).
 */
package com.sylemex.shadow.games.utils.tv.iconCardView

data class IconItem(val title: String, val value: String? = null, val iconResource: Int = 0)
