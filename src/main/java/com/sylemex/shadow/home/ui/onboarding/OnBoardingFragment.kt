/*
 * Hosts a four-page onboarding pager whose page selection drives the surrounding screen: the title
 * text, the subtitle visibility, a desaturated and darkened background image loaded with Glide,
 * and the visibility of the prev and next buttons. The prev and next buttons move the pager one
 * page with animation, and an indicator is bound to the same pager. Views are looked up from the
 * fragment's root each time rather than kept in fields. The factory stores a first-time flag in
 * the arguments; when it is false, the pager jumps to its last page once the view is created.
 */
package com.sylemex.shadow.home.ui.onboarding

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.sylemex.shadow.home.R
import com.sylemex.shadow.home.ui.utils.SaturationTransformation
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dalmenex.lima.mobile.ui.utils.GlideApp

import it.xabaras.android.viewpagerindicator.widget.ViewPagerIndicator

import jp.wasabeef.glide.transformations.ColorFilterTransformation

class OnBoardingFragment: Fragment() {

    companion object {

        /**
         * Argument key for the boolean read at the end of onViewCreated.
         */
        const val ARGS_FIRST_TIME = "first_time"

        /**
         * Creating the fragment here guarantees non-null arguments, which onViewCreated
         * dereferences with !!.
         */
        fun newInstance(firstTime: Boolean): OnBoardingFragment {
            val fragment = OnBoardingFragment()
            val args = Bundle()
            args.putBoolean(ARGS_FIRST_TIME, firstTime)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        return inflater.inflate(R.layout.fragment_on_boarding, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager).adapter =
                OnBoardingPagerAdapter(context!!)

        // The listener is registered before the jump to the last page below, so that jump fires
        // onPageSelected and styles the last page. Setting the adapter does not fire it for page
        // 0, so the first page's initial look comes from the layout.
        getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager).addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    override fun onPageSelected(position: Int) {

                        val pagerLenght = getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager)
                                .adapter!!.count

                        // With four pages, the last page is position 3. INVISIBLE hides the
                        // subtitle but keeps its space, so the title does not shift.
                        if (position == pagerLenght - 1) {
                            getView()!!.findViewById<TextView>(R.id.on_boarding_title).text =
                                    getString(R.string.on_boarding_activate)
                            getView()!!.findViewById<TextView>(R.id.on_boarding_subtitle).visibility =
                                    View.INVISIBLE
                        } else {
                            getView()!!.findViewById<TextView>(R.id.on_boarding_title).text =
                                    getString(R.string.on_boarding_title)
                            getView()!!.findViewById<TextView>(R.id.on_boarding_subtitle).visibility =
                                    View.VISIBLE
                        }

                        // Positions 0 to 3 each pick a background; any other position falls back
                        // to the same image as position 3.
                        val backgroundGames = when(position) {
                            0 -> R.drawable.background_games
                            1 -> R.drawable.background_music
                            2 -> R.drawable.background_files
                            3 -> R.drawable.background_beyond
                            else -> R.drawable.background_beyond
                        }

                        // MultiTransformation applies its transformations in order: saturation
                        // first, then a colour filter with the overlay colour taken from the games
                        // module's resources.
                        val transformation = MultiTransformation(SaturationTransformation(),
                                ColorFilterTransformation(
                                        ResourcesCompat.getColor(resources,
                                                com.sylemex.shadow.games.R.color.blacker_overlay,
                                                null)))

                        // centerCrop fills the image view, and the 600 ms cross-fade blends the
                        // previous background into the new one.
                        GlideApp.with(context!!)
                                .load(backgroundGames)
                                .centerCrop()
                                .transform(transformation)
                                .transition(DrawableTransitionOptions.withCrossFade(600))
                                .into(getView()!!.findViewById<ImageView>(R.id.on_boarding_background))

                        // GONE on the first page removes the prev button from the layout.
                        getView()!!.findViewById<Button>(R.id.on_boarding_prev).visibility =
                                if (position == 0) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }

                        // The next button uses the same last-page test as the title above, count
                        // minus 1.
                        getView()!!.findViewById<Button>(R.id.on_boarding_next).visibility =
                                if (position == getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager)
                                        .adapter!!.count - 1) {
                                    View.GONE
                                } else {
                                    View.VISIBLE
                                }
                    }
                })

        getView()!!.findViewById<ViewPagerIndicator>(R.id.on_boarding_view_pager_indicator)
                .initWithViewPager(getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager))

        getView()!!.findViewById<Button>(R.id.on_boarding_next).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // ViewPager clamps an out-of-range item, so currentItem + 1 on the last
                        // page leaves the pager where it is.
                        getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager)
                                .setCurrentItem(getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager)
                                        .currentItem + 1, true)
                    }
                })

        getView()!!.findViewById<Button>(R.id.on_boarding_prev).setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager)
                                .setCurrentItem(getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager)
                                        .currentItem - 1, true)
                    }
                })

        // Returning users skip straight to the last page
        if (arguments!!.containsKey(ARGS_FIRST_TIME)) {
            // A missing key or a true value leaves the pager on page 0. The jump to count minus 1
            // fires the listener registered above.
            if (!arguments!!.getBoolean(ARGS_FIRST_TIME)) {
                getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager).setCurrentItem(
                        getView()!!.findViewById<ViewPager>(R.id.on_boarding_view_pager).adapter!!.count - 1)
            }
        }
    }
}
