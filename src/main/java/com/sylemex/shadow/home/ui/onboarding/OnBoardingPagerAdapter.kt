/*
 * Supplies four inflated page layouts to the onboarding ViewPager, adding each to the container
 * when it is instantiated and removing it when it is destroyed. Each page view is its own key
 * object, which isViewFromObject compares by identity.
 */
package com.sylemex.shadow.home.ui.onboarding

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylemex.shadow.home.R

class OnBoardingPagerAdapter(private val context: Context): PagerAdapter() {
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        // Since getCount is 4, the pager only asks for positions 0 to 3.
        val layout = when (position) {
            0 -> R.layout.fragment_on_boarding_games
            1 -> R.layout.fragment_on_boarding_medias
            2 -> R.layout.fragment_on_boarding_documents
            3 -> R.layout.fragment_on_boarding_activate
            else -> 0
        }
        // Inflating with attachToRoot false returns the page itself rather than the container, and
        // addView then attaches it explicitly.
        val view = inflater.inflate(layout, collection, false) as ViewGroup
        collection.addView(view)
        return view
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }


    /**
     * An identity check is enough because instantiateItem returns the same view it added to the
     * container.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getCount(): Int {
        return 4
    }

    /**
     * Only positions 0 and 3 have titles; every other position gets an empty string.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Introduction"
            3 -> "Activate"
            else -> ""
        }
    }
}
