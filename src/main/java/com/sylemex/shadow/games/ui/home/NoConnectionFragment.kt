/*
 * Builds its single view in code rather than from a layout resource, and newInstance takes no
 * arguments, so no state travels with the fragment.
 */
package com.sylemex.shadow.games.ui.home

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sylemex.shadow.games.R

/**
 * Stands in for the games list while the device has no network.
 */
class NoConnectionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The TextView is the whole fragment view; container is not used and nothing is attached
        // to it here.
        val text = TextView(inflater.context)
        text.gravity = Gravity.CENTER
        text.setText(R.string.no_connection)
        return text
    }

    companion object {
        fun newInstance(): Fragment = NoConnectionFragment()
    }
}
