/*
 * Shows the home menu as a grid of section cards and routes clicks to a presenter, which answers
 * through this fragment to the hosting activity. onAttach requires the host to implement
 * HomeDashboardListener and builds the Dagger graph that injects the presenter. onViewCreated then
 * builds the grid and calls presenter.start, and onDestroyView calls presenter.stop. Card order
 * and paths come from two parallel string arrays, and a card's path decides both its background
 * and which presenter method a click calls.
 */
package com.sylemex.shadow.home.ui.homedashboard

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sylemex.shadow.home.R
import com.sylemex.shadow.home.di.DaggerHomeDashboardComponent
import com.sylemex.shadow.home.di.HomeComponentWrapper
import com.sylemex.shadow.home.di.HomeDashboardModule
import com.dalmenex.lima.mobile.ui.views.AutoFitRecyclerView
import com.dalmenex.lima.utils.TvUtils
import javax.inject.Inject

class HomeDashboardFragment : Fragment(), HomeDashboardContract.View {
    @Inject
    lateinit var presenter: HomeDashboardContract.Presenter

    var adapter: HomeDashboardAdapter? = null
    /**
     * Set in onAttach to the host context; every view callback forwards through it and is dropped
     * if it is null.
     */
    var listener: HomeDashboardListener? = null

    companion object {
        /**
         * The arguments bundle is left empty, and nothing in this fragment reads arguments.
         */
        fun newInstance(): HomeDashboardFragment {
            val fragment = HomeDashboardFragment()
            val args = Bundle()

            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_home_dashboard, container, false)

    /**
     * Injection happens here, before onViewCreated, so presenter is ready when setupUi and start
     * use it. A host that does not implement HomeDashboardListener fails at once with a
     * ClassCastException naming the context.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            listener = context as HomeDashboardListener
        } catch (e: ClassCastException) {
            throw ClassCastException(context?.toString() + " must implement HomeDashboardListener")
        }

        DaggerHomeDashboardComponent
            .builder()
            .homeComponent(HomeComponentWrapper.getComponent(context!!))
            .homeDashboardModule(HomeDashboardModule(this))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        presenter.start()
    }

    /**
     * Pairs with start in onViewCreated, so each created view gets exactly one start and one stop.
     */
    override fun onDestroyView() {
        presenter.stop()
        super.onDestroyView()
    }

    private fun setupUi() {
        val items = arrayListOf<Pair<String, String>>()
        val beyondCategoriesNames = resources.getStringArray(R.array.home_menu)
        val beyondCategoriesPaths = resources.getStringArray(R.array.home_menu_paths)

        // Pairs each name with the path at the same index. home_menu_paths needs at least as many
        // entries as home_menu, or this throws ArrayIndexOutOfBoundsException; extra paths are
        // ignored.
        beyondCategoriesNames.mapIndexed { index, name -> items.add(Pair(name, beyondCategoriesPaths[index])) }

        val context = context!!

        // TV devices are treated as landscape whatever their orientation.
        val isLandscape =
            TvUtils.isTv(context) || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val blankWeight = 2
        val fullWeight = 6

        val layoutManager = GridLayoutManager(context, fullWeight)
        // In landscape, two items per row except the fifth, which takes the full width
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 6 spans per row, a landscape card takes 6 / 2 = 3 spans, while position 4 takes
            // all 6. In portrait, every card takes 6 spans, one per row.
            override fun getSpanSize(position: Int): Int = when {
                isLandscape -> {
                    if (position == 4) layoutManager.spanCount else layoutManager.spanCount / blankWeight
                }
                else -> layoutManager.spanCount
            }
        }

        adapter = HomeDashboardAdapter(context, items)
        adapter?.clickListener = object : HomeDashboardAdapter.ClickListener {
            override fun onClick(item: Pair<String, String>) {
                // Any path other than the four listed opens documents, matching the adapter's
                // fallback to the files background.
                when (item.second) {
                    "/Pictures" -> presenter.openPictures()
                    "/Music" -> presenter.openMusic()
                    "/Games" -> presenter.openGames()
                    "/Movies" -> presenter.openMovies()
                    else -> presenter.openDocuments()
                }
            }
        }

        val beyondRecyclerView =
            view!!.findViewById<AutoFitRecyclerView>(R.id.beyond_recycler_view)

        beyondRecyclerView.adapter = adapter
        beyondRecyclerView.layoutManager = layoutManager
        // Looks up the same view again and starts the list at its first item.
        view!!.findViewById<AutoFitRecyclerView>(R.id.beyond_recycler_view)
            .smoothScrollToPosition(0)
    }

    override fun startGames() {
        listener?.startGames()
    }

    override fun openFolder(type: String) {
        listener?.openFolder(type)
    }

    override fun openFolder(type: String, position: Int) {
        listener?.openFolder(type, position)
    }

    override fun openFolder(type: String, withMedia: Boolean) {
        listener?.openFolder(type, withMedia)
    }

    /**
     * Each empty-section report uses the same path strings that the menu paths and the click
     * routing use.
     */
    override fun movieEmpty() {
        listener?.emptySection("/Movies")
    }

    override fun picturesEmpty() {
        listener?.emptySection("/Pictures")
    }

    override fun musicEmpty() {
        listener?.emptySection("/Music")
    }

    /**
     * Implemented by the host activity, which receives every navigation and empty-section request
     * this fragment gets from its presenter.
     */
    interface HomeDashboardListener {
        fun emptySection(path: String)

        fun openFolder(type: String)

        fun openFolder(type: String, position: Int)

        fun openFolder(type: String, withMedia: Boolean)

        fun startGames()
    }

}
