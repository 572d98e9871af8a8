/*
 * Lets the user pick a destination folder for a list of nodes and hands that choice back to the
 * calling activity as a result. The caller supplies a starting folder and the nodes through intent
 * extras. onCreate wires Dagger, a ViewPager holding a single BrowseFragment, and the navigator,
 * then opens the starting folder. The navigator reports folder changes back through nextFolder and
 * previousFolder. The presenter, started on each resume and stopped on each stop, drives progress,
 * button state, errors and the final completeMove.
 */
package com.dalmenex.lima.mobile.ui.move

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.support.v4.view.ViewPager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.BrowseFragment
import com.dalmenex.lima.mobile.ui.browse.SectionAdapter
import com.dalmenex.lima.mobile.ui.move.di.DaggerMoveComponent
import com.dalmenex.lima.mobile.ui.move.di.MoveModule
import com.dalmenex.lima.mobile.ui.nodeaction.OnNodeActionFragmentListener
import com.dalmenex.lima.mobile.ui.views.PathDialogHelper
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.ui.move.MoveContract
import com.dalmenex.lima.ui.nodeaction.NodeActionContract
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.AppForegroundStateManager

import javax.inject.Inject

/**
 * Serves as the view for the presenter and as the navigator's callback; it also receives node
 * actions from the browse fragment.
 */
class MoveActivity : AppCompatActivity(), MoveContract.View, OnNodeActionFragmentListener, NodeActionContract.Navigator.Callback {

    @Inject
    lateinit var presenter: MoveContract.Presenter

    @Inject
    lateinit var navigator: NodeActionContract.Navigator

    /**
     * Tracks the folder currently shown and is updated by every navigation callback; it is null
     * only until onCreate reads the extras.
     */
    private var currentDirectory: LINode? = null

    @BindView(R.id.viewpager)
    lateinit var viewPager: ViewPager

    private var adapter: SectionAdapter? = null
    private var browseFragment: BrowseFragment? = null

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    @Inject
    lateinit var appForegroundStateManager: AppForegroundStateManager

    private var nodes: ArrayList<LINode>? = null

    private val addFolderImageView by lazy { findViewById<ImageView>(R.id.image_add_folder) }
    private val chooseFolderButton by lazy { findViewById<Button>(R.id.button_choose_folder) }
    private val containerView by lazy { findViewById<RelativeLayout>(R.id.container_move) }
    private val progressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dark theme must be set before super.onCreate and setContentView, or the views would
        // inflate with the default theme.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            setTheme(R.style.AppTheme_Dark_NoActionBar)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_move)
        // Binding needs the layout set first, so the injected viewPager exists before the adapter
        // is attached below.
        ButterKnife.bind(this)
        DaggerMoveComponent.builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .moveModule(MoveModule(this))
                .build()
                .inject(this)
        setSupportActionBar(toolbar)
        toolbar?.setTitle(R.string.add_to_lima_choose_folder)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val extras = intent.extras
        if (null != extras) {
            // The node list is read only when the starting folder key is present.
            if (extras.containsKey(EXTRA_STARTING_FOLDER)) {
                currentDirectory = extras.getParcelable<LINode>(EXTRA_STARTING_FOLDER)
                nodes = extras.getParcelableArrayList<LINode>(EXTRA_NODE_LIST)
            }
        }
        // Set to true here and back to false only in completeMove.
        preferencesHelper.setReloadNode(true)
        // The callback is registered before openNode below, so the first navigation callback
        // already reaches this activity.
        navigator.setCallback(this)
        // Requires EXTRA_STARTING_FOLDER; without it currentDirectory stays null and this
        // assertion throws.
        navigator.currentNode = currentDirectory!!
        adapter = SectionAdapter(supportFragmentManager, resources, currentDirectory?.path!!, applicationContext)
        browseFragment = BrowseFragment.newInstance(currentDirectory?.path)
        adapter?.setBrowseFragment(browseFragment!!)
        adapter?.setType(SectionAdapter.TYPE_BROWSE)
        adapter?.path = currentDirectory?.path!!
        adapter?.notifyDataSetChanged()
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 1
        // start to navigate in lima
        navigator.openNode(currentDirectory!!, this, false, false)
    }

    override fun onStart() {
        super.onStart()
        appForegroundStateManager.onActivityVisible(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the presenter receives the folder and nodes current at that
        // moment, not only the initial ones.
        presenter.start(currentDirectory, nodes)
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        appForegroundStateManager.onActivityNotVisible(this)
    }

    override fun cancel() {
        finish()
    }

    /**
     * Returns the unchanged node list together with the chosen folder under the EXTRA_RETURN keys
     * so the caller can perform the move.
     */
    override fun completeMove(current: LINode) {
        preferencesHelper.setReloadNode(false)
        val intent = Intent()
        intent.putExtra(EXTRA_RETURN_NODE_LIST, nodes)
        intent.putExtra(EXTRA_RETURN_CHOSEN_FOLDER, current)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * nextFolder and previousFolder both just record the new folder; the toolbar subtitle is read
     * from the navigator, not from node.
     */
    override fun nextFolder(node: LINode) {
        currentDirectory = node
        updateToolbar()
    }

    override fun previousFolder(node: LINode) {
        currentDirectory = node
        updateToolbar()
    }

    override fun disableMove() {
        chooseFolderButton?.isEnabled = false
    }

    override fun enableMove() {
        chooseFolderButton?.isEnabled = true
    }

    /**
     * Progress is shown by hiding the choose button, so it cannot be tapped until the presenter
     * calls this.
     */
    override fun hideProgress() {
        chooseFolderButton?.visibility = View.VISIBLE
    }

    /**
     * A folder tapped in the browse list goes through the presenter, which decides whether to open
     * it.
     */
    override fun nextNode(viewModel: BrowseViewModel) {
        presenter.moveToFolder(viewModel.node)
    }

    /**
     * Finishes without setResult, so the caller gets RESULT_CANCELED; the toolbar up arrow instead
     * asks the presenter to go back a folder.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                presenter.goBack()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * When previous is true the fragment pops back to node; otherwise the navigator opens it as a
     * new level.
     */
    override fun openFolder(node: LINode, previous: Boolean) {
        currentDirectory = node
        if (previous) {
            browseFragment?.back(node)
        } else
            navigator.openNode(currentDirectory!!, this, true, false)
    }

    /**
     * Left empty because the presenter is injected rather than assigned through this method.
     */
    override fun setPresenter(presenter: BasePresenter) { }

    override fun setToolbar(title: String) {
        toolbar?.subtitle = title
    }

    override fun showAddFolder() {
        PathDialogHelper.setup(this, "", R.drawable.ic_create_new_folder,
                R.string.add_folder_dialog_title,
                R.string.new_folder,
                object : PathDialogHelper.Callback {
                    override fun positive(value: String) {
                        // currentDirectory is read when the user confirms, so the folder is
                        // created in whichever folder is shown at that time.
                        presenter.addFolderConfirmation(value, currentDirectory)
                    }
                })
                .show()
    }

    override fun showError(@StringRes resourceId: Int) {
        Snackbar.make(containerView!!, resourceId, Snackbar.LENGTH_LONG).show()
    }

    override fun showError(@StringRes resourceId: Int, vararg objects: Any) {
        // objects fill the format arguments of the string resource.
        Snackbar.make(containerView!!, getString(resourceId, *objects), Snackbar.LENGTH_LONG).show()
    }

    override fun showProgress() {
        chooseFolderButton?.visibility = View.GONE
    }

    @OnClick(R.id.image_add_folder)
    fun addFolder() {
        presenter.addFolder()
    }

    @OnClick(R.id.button_choose_folder)
    fun chooseFolder() {
        presenter.chooseFolderClicked()
    }

    private fun updateToolbar() {
        toolbar?.setTitle(R.string.add_to_lima_choose_folder)
        toolbar?.subtitle = navigator.currentNode.name
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * These node-action callbacks do nothing while choosing a destination folder.
     */
    override fun addToQueue(node: BrowseViewModel) {}

    override fun detail(node: BrowseViewModel) {}

    override fun move(nodes: ArrayList<BrowseViewModel>) {}

    override fun changeFolder(node: LINode) {}

    companion object {

        /**
         * EXTRA_NODE_LIST and EXTRA_STARTING_FOLDER are the input keys; the two EXTRA_RETURN keys
         * name the extras of the result intent.
         */
        val RETURN_CODE_MOVE = 1
        val EXTRA_NODE_LIST = "EXTRA_NODE_LIST"
        val EXTRA_STARTING_FOLDER = "EXTRA_STARTING_FOLDER"
        val EXTRA_RETURN_CHOSEN_FOLDER = "EXTRA_RETURN_CHOSEN_FOLDER"
        val EXTRA_RETURN_NODE_LIST = "EXTRA_RETURN_NODE_LIST"
    }

}
