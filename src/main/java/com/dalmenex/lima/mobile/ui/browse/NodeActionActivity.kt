/*
 * Hosts a folder screen whose ViewPager shows one to several sections depending on the folder's
 * type, and acts as the view for the injected presenter and as the listener for fragment,
 * bottom-sheet and navigator callbacks. User actions arrive from fragments, sheets, the menu and
 * the FAB; screen changes and dialogs go to the navigator, and file operations go to the
 * presenter, which reports back through the show/hide methods here. The folder is tracked twice:
 * currentDirectory drives the pager layout and action targets, while navigator.currentNode drives
 * the toolbar title and saved state, and only some paths update both. The Dagger injection in
 * onCreate must run before the navigator, parser or presenter are used, and the presenter is
 * started in onStart and stopped in onStop.
 */
package com.dalmenex.lima.mobile.ui.browse

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION_CODES
import android.os.Bundle
import android.os.Handler
import android.support.annotation.StringRes
import android.support.design.widget.BaseTransientBottomBar
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.Snackbar
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.browse.di.BrowseActivityModule
import com.dalmenex.lima.mobile.ui.browse.di.DaggerBrowseActivityComponent
import com.dalmenex.lima.mobile.ui.move.MoveActivity
import com.dalmenex.lima.mobile.ui.movies.MovieListFragment
import com.dalmenex.lima.mobile.ui.music.MusicControlsActivity
import com.dalmenex.lima.mobile.ui.nodeaction.OnNodeActionFragmentListener
import com.dalmenex.lima.mobile.ui.nodedetail.NodeDetailBottomSheetDialogFragment
import com.dalmenex.lima.mobile.ui.settings.LimaSettingsActivity
import com.dalmenex.lima.mobile.ui.upload.UploadStatsActivity
import com.dalmenex.lima.mobile.ui.utils.folderDisplayName
import com.dalmenex.lima.mobile.ui.views.AddContentBottomSheetDialogFragment
import com.dalmenex.lima.mobile.ui.views.DeleteConfirmDialogBuilder
import com.dalmenex.lima.mobile.ui.views.PathDialogHelper
import com.dalmenex.lima.notification.DownloadNotification
import com.dalmenex.lima.service.upload.UploadRequest
import com.dalmenex.lima.service.upload.UploadService
import com.dalmenex.lima.ui.browse.BrowseViewModel
import com.dalmenex.lima.ui.nodeaction.NodeActionContract
import com.dalmenex.lima.utils.ActivityUtils
import com.dalmenex.lima.utils.ApiUtils
import com.valrotor.core.LimaCore
import com.valrotor.core.model.LIMusicAlbum
import com.valrotor.core.model.LIMusicArtist
import com.valrotor.core.model.LINode
import com.valrotor.core.parser.LINodeParser
import com.valrotor.core.utils.AppForegroundStateManager
import javax.inject.Inject
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

/**
 * The show/hidePlaybackControls and errorConnectMediaController overrides extend the base
 * activity's behaviour by always calling super first, then syncing the browse fragment and
 * adapter.
 */
class NodeActionActivity : MusicControlsActivity(), NodeActionContract.View,
        OnNodeActionFragmentListener,
        NodeDetailBottomSheetDialogFragment.Callback,
        AddContentBottomSheetDialogFragment.Callback,
        NodeActionContract.Navigator.Callback, MovieListFragment.OnMovieClickListener {

    /**
     * Only used to set hold to true before the content picker opens and back to false on every
     * activity result.
     */
    @Inject
    lateinit var limaCore: LimaCore

    private val coordinatorLayout by lazy { findViewById<ViewGroup>(R.id.coordinator_layout_browse) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }
    private val floatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.fab) }
    private val tabLayout by lazy { findViewById<TabLayout>(R.id.tab_layout) }
    private val viewPager by lazy { findViewById<ViewPager>(R.id.content_frame) }
    /**
     * Stays null until the first showWaitingDialog call, and is then shared by the waiting-dialog
     * and download-progress methods.
     */
    private var progressDialog: ProgressDialog? = null
    @Inject
    lateinit var presenter: NodeActionContract.Presenter
    /**
     * Assigned in onCreate before any read, then replaced by nextNode, nextFolder and
     * previousFolder; it is the target folder for new folders, moves and uploads.
     */
    private lateinit var currentDirectory: LINode
    /**
     * Falls back to "/" unless the ARGS_PATH extra overrides it; handed to the navigator once in
     * onCreate.
     */
    private var rootPath: String? = "/"
    /**
     * The type last applied by updateToolbar; the starting value is only compared, so the first
     * updateToolbar rebuilds the pager whenever the directory's type differs from it.
     */
    private var currentViewType: Int = 97
    @Inject
    lateinit var preferenceHelper: PreferencesHelper
    @Inject
    lateinit var navigator: NodeActionContract.Navigator
    @Inject
    lateinit var appForegroundStateManager: AppForegroundStateManager
    /**
     * Cleared by the mere presence of ARGS_WITH_MEDIA, whatever its value; it affects the
     * BrowseFragment arguments and whether the Up arrow shows at "/".
     */
    private var withMediaFolder = true
    /**
     * Read from ARGS_SINGLE (default false) and forwarded to presenter.open for non-directory
     * nodes.
     */
    private var single = false
    /**
     * Created once in onCreate and kept across folder changes; back navigation tells it the
     * navigator's new node instead of replacing it.
     */
    private var browseFragment: BrowseFragment? = null
    private var adapter: SectionAdapter? = null
    /**
     * Default night mode captured before super.onCreate, compared again in onPostResume to decide
     * on recreation.
     */
    private var currentNightMode: Int = 0
    @Inject
    lateinit var nodeParser: LINodeParser

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick up the dark variant.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES)
            setTheme(R.style.AppTheme_Dark_Transparent)
        currentNightMode = getCurrentNightMode()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_browse)
        ButterKnife.bind(this)
        // Injection has to happen here, before nodeParser, navigator and presenter are touched
        // below.
        DaggerBrowseActivityComponent
                .builder()
                .appComponent(DefaultLimaApplication.instance?.appComponent)
                .browseActivityModule(BrowseActivityModule(this, this))
                .build()
                .inject(this)
        setSupportActionBar(toolbar)
        ActivityUtils.setStatusBarColor(window, resources, R.color.color_primary_dark)
        // Load current directory
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_INSTANCE_STATE_CURRENT_DIRECTORY)) {
            // On restore the folder comes from the bundle (written from navigator.currentNode in
            // onSaveInstanceState), while the root path is still read from the launching intent.
            currentDirectory = savedInstanceState.getParcelable(SAVED_INSTANCE_STATE_CURRENT_DIRECTORY)
            rootPath = intent?.getStringExtra(ARGS_PATH) ?: rootPath
        } else {
            // For example, ARGS_PATH "/Music" makes rootPath "/Music" and parses that path into
            // the starting directory.
            if (intent?.hasExtra(ARGS_PATH)!!) {
                rootPath = intent?.getStringExtra(ARGS_PATH)
                currentDirectory = nodeParser.parse(rootPath!!)!!
            } else {
                // If no path was given, use root as default
                currentDirectory = nodeParser.parse("/")!!
            }
        }
        // The navigator needs its callback, current node and root before any navigation or back
        // handling can run.
        navigator.setCallback(this)
        navigator.currentNode = currentDirectory
        navigator.rootPath = rootPath!!

        // The adapter starts with the current directory's path; setPagerLayout later sets its type
        // and may reassign it to the pager.
        adapter = SectionAdapter(supportFragmentManager, resources, currentDirectory.path!!, applicationContext)
        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Rebuilding the menu on every page change lets onPrepareOptionsMenu show the
            // list/grid toggle only on the browse page.
            override fun onPageSelected(position: Int) {
                invalidateOptionsMenu()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        tabLayout?.setupWithViewPager(viewPager)
        intent?.apply {
            if (hasExtra(ARGS_WITH_MEDIA)) {
                withMediaFolder = false
            }
            // The page is set here and again after setPagerLayout, because the branches that
            // reassign viewPager.adapter return the pager to page 0.
            if (hasExtra(ARGS_START_PAGER_POSITION)) {
                viewPager?.currentItem = getIntExtra(ARGS_START_PAGER_POSITION, 0)
            }
            single = getBooleanExtra(ARGS_SINGLE, false)
        }
        // At this point browseFragment is still null, so if the type differs from currentViewType,
        // setPagerLayout runs without a fragment; the call two lines down then supplies it.
        updateToolbar()
        browseFragment = BrowseFragment.newInstance(currentDirectory.path, withMediaFolder)
        setPagerLayout(browseFragment, currentDirectory.type)
        if (intent?.hasExtra(ARGS_START_PAGER_POSITION) == true) {
            viewPager?.currentItem = intent.getIntExtra(ARGS_START_PAGER_POSITION, 0)
        }
        // Tapping the FAB asks the navigator to show the add-content sheet, whose callbacks are
        // addFile, addFolder and uploadFile.
        floatingActionButton.apply {
            setOnClickListener { navigator.addContent(this@NodeActionActivity) }
        }
    }

    /**
     * Playback controls are hidden on every start, which also resets the fragment's play mode and
     * the adapter's isPlaying flag to false.
     */
    override fun onStart() {
        super.onStart()
        appForegroundStateManager.onActivityVisible(this)
        presenter.start()
        hidePlaybackControls()
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
        appForegroundStateManager.onActivityNotVisible(this)
    }

    /**
     * Hold is released in onActivityResult, which runs for any request code, including a cancelled
     * picker.
     */
    override fun addFile() {
        limaCore.setHold(true)
        navigator.getIntentGetContent(this)
    }

    /**
     * The confirm lambda reads currentDirectory when it is invoked, so the folder is created in
     * whatever directory is current at that moment.
     */
    override fun addFolder() {
        navigator.hideAddContent(this)
        val dialog = PathDialogHelper.setup(this, "", R.drawable.ic_create_new_folder, R.string.add_folder_dialog_title, R.string.new_folder)
        { name -> presenter.addFolder(currentDirectory, name) }
        dialog.show()
        // Any dismissal, confirmed or not, routes through dismiss() to
        // navigator.dismissDialog(false).
        dialog.setOnDismissListener { dismiss() }
    }

    /**
     * Wrapping the base context lets Calligraphy apply its font handling to every view this
     * activity inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }

    /**
     * The presenter decides whether to confirm first; when it does, it calls back
     * showDeleteConfirmationDialog.
     */
    override fun delete(node: LINode) {
        navigator.hideDetail(this)
        presenter.deleteWithConfirmation(node)
    }

    override fun detail(browseViewModel: BrowseViewModel) {
        navigator.nodeDetail(browseViewModel.node, this)
    }

    override fun dismiss() {
        navigator.dismissDialog(false)
    }

    override fun dismissDownloadNotification(path: String) {
        DownloadNotification.cancelFinish(this, path)
    }

    override fun errorConnectMediaController() {
        super.errorConnectMediaController()
        hidePlaybackControls()
    }

    /**
     * Same effect as hideWaitingDialog: both dismiss the one shared dialog, and both do nothing
     * when it is null or already hidden.
     */
    override fun hideDownloadProgress() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun hidePlaybackControls() {
        super.hidePlaybackControls()
        // The browse fragment held by this activity is used here, so switchPlayMode is only
        // called on a BrowseFragment.
        val fragment = browseFragment
        if (fragment is BrowseFragment) {
            fragment.switchPlayMode(false)
        }
        val actionAdapter = viewPager?.adapter
        if (actionAdapter is SectionAdapter) {
            actionAdapter.isPlaying = false
        }
    }

    override fun hideWaitingDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    override fun keepOffline(node: LINode, keep: Boolean) {}

    /**
     * A single node is wrapped in a one-element list so it goes through the same navigator.move
     * call as a multi-selection.
     */
    override fun move(node: LINode) {
        navigator.hideDetail(this)
        with(ArrayList<LINode>()) {
            add(node)
            navigator.move(this@NodeActionActivity, currentDirectory, this)
        }
    }

    /**
     * Only the nodes are passed on; the view models are dropped, and the source is always
     * currentDirectory.
     */
    override fun move(viewModels: ArrayList<BrowseViewModel>) {
        val list = ArrayList<LINode>()
        viewModels.forEach {
            list.add(it.node)
        }
        navigator.move(this, currentDirectory, list)
    }

    /**
     * Only currentDirectory changes here; the toolbar title still comes from
     * navigator.currentNode.
     */
    override fun nextFolder(node: LINode) {
        currentDirectory = node
        updateToolbar()
    }

    /**
     * A directory is navigated into through the navigator with the current playback state; any
     * other node is opened by the presenter, honouring the single flag. For files currentDirectory
     * stays the same, so updateToolbar does not rebuild the pager.
     */
    override fun nextNode(browseViewModel: BrowseViewModel) {
        if (browseViewModel.node.directory) {
            currentDirectory = browseViewModel.node
            navigator.openNode(browseViewModel.node, this@NodeActionActivity, false, isPlaying)
        } else {
            presenter.open(browseViewModel.node, single)
        }
        updateToolbar()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        limaCore.setHold(false)
        // Picked files are reported to the presenter and also handed to UploadService as an
        // external upload into currentDirectory; picking three files yields a list of three URIs
        // in both calls.
        if (requestCode == BrowseNavigator.RESULT_CODE_GET_CONTENT && resultCode == Activity.RESULT_OK) {
            data!!.apply {
                val uriList = parseActivityResultIntent(this)
                presenter.addFiles(uriList)
                Intent(this@NodeActionActivity, UploadService::class.java).apply {
                    putExtra(UploadService.EXTRA_ACTION, UploadRequest.UploadAction.EXTERNAL.ordinal)
                    putExtra(UploadService.EXTRA_NODE, currentDirectory)
                    putParcelableArrayListExtra(UploadService.EXTRA_URI, uriList)
                }.run {
                    startService(this)
                }
            }
        }
        // A successful move returns the moved nodes and the chosen folder, and the presenter
        // performs the actual move.
        if (requestCode == MoveActivity.RETURN_CODE_MOVE && resultCode == Activity.RESULT_OK) {
            val nodeList = data?.getParcelableArrayListExtra<LINode>(MoveActivity.EXTRA_RETURN_NODE_LIST)
            val chosenDir = data?.getParcelableExtra<LINode>(MoveActivity.EXTRA_RETURN_CHOSEN_FOLDER)
            presenter.moveConfirmation(nodeList!!, chosenDir!!)
        }
    }

    /**
     * navigator.back returns true when it took a step inside this screen: the fragment is told the
     * new node, the pager returns to the browse page and the toolbar is refreshed. On false the
     * default back handling runs.
     */
    override fun onBackPressed() {
        if (navigator.back(this)) {
            browseFragment?.also {
                it.back(navigator.currentNode)
            }
            viewPager?.currentItem = VIEW_PAGER_BROWSE_FRAGMENT_POSITION
            browseMode()
            updateToolbar()
        } else {
            super.onBackPressed()
        }
    }

    override fun onPostResume() {
        super.onPostResume()
        // The new mode is only applied by recreating the activity, which happens after resume
        // completes.
        if (hasNightModeChanged()) delayedRecreate()
    }

    /**
     * The 1 ms post defers recreate() until the current lifecycle callback has returned, rather
     * than recreating from inside it.
     */
    fun delayedRecreate() {
        val handler = Handler()
        handler.postDelayed({
            recreate()
        }, 1)
    }

    /**
     * applyDayNight runs first, then the app-wide default mode is compared with the one captured
     * in onCreate, so a change made on another screen is detected here.
     */
    fun hasNightModeChanged(): Boolean {
        delegate.applyDayNight()
        return currentNightMode != getCurrentNightMode()
    }

    fun getCurrentNightMode(): Int {
        return AppCompatDelegate.getDefaultNightMode()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.activity_browse, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up works like onBackPressed, except that when the navigator has no step left it
            // finishes the activity directly.
            android.R.id.home -> {
                if (navigator.back(this@NodeActionActivity)) {
                    browseFragment?.also {
                        it.back(navigator.currentNode)
                    }
                    viewPager?.currentItem = VIEW_PAGER_BROWSE_FRAGMENT_POSITION
                    browseMode()
                    updateToolbar()
                } else {
                    finish()
                }
                return true
            }
            R.id.settings -> {
                startActivity(Intent(this@NodeActionActivity, LimaSettingsActivity::class.java))
                return true
            }
            R.id.upload -> {
                startActivity(Intent(this@NodeActionActivity, UploadStatsActivity::class.java))
                return true
            }
            // Returning false lets the selection continue to any fragment menu handlers; the icon
            // is refreshed later through setGridMode and invalidateOptionsMenu.
            R.id.switch_list_grid -> {
                presenter.switchLayoutModePreferences()
                return false
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The list/grid toggle appears only on the browse page (index 0); its icon is ic_view_module
     * in grid mode and ic_view_list otherwise.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        if (viewPager.currentItem == VIEW_PAGER_BROWSE_FRAGMENT_POSITION) {
            if (menu.findItem(R.id.switch_list_grid) != null) {
                menu.findItem(R.id.switch_list_grid).isVisible = viewPager.currentItem == VIEW_PAGER_BROWSE_FRAGMENT_POSITION
                if (preferenceHelper.gridMode()) {
                    menu.findItem(R.id.switch_list_grid).apply {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_view_module, null)
                    }
                } else {
                    menu.findItem(R.id.switch_list_grid).apply {
                        icon = ResourcesCompat.getDrawable(resources, R.drawable.ic_view_list, null)
                    }
                }
            }
            menu.findItem(R.id.switch_list_grid).apply {
                isVisible = true
            }
        } else {
            menu.findItem(R.id.switch_list_grid).apply {
                isVisible = false
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        // The navigator's node is saved, not currentDirectory, and onCreate restores
        // currentDirectory from it.
        outState!!.putParcelable(SAVED_INSTANCE_STATE_CURRENT_DIRECTORY, navigator.currentNode)
        super.onSaveInstanceState(outState)
    }

    override fun openWith(node: LINode) {
        navigator.hideDetail(this)
        presenter.openWith(node)
    }

    override fun open(artist: LIMusicArtist) {
        navigator.open(this@NodeActionActivity, artist, isPlaying)
    }

    override fun open(album: LIMusicAlbum) {
        navigator.open(this@NodeActionActivity, album, isPlaying)
    }

    override fun openMovie(browseViewModel: BrowseViewModel) {
        navigator.openMovie(this@NodeActionActivity, browseViewModel.node)
    }

    override fun openViewer(node: LINode, single: Boolean) {
        navigator.openViewer(this@NodeActionActivity, node, single)
    }

    override fun previousFolder(node: LINode) {
        currentDirectory = node
        updateToolbar()
    }

    override fun rename(node: LINode) {
        navigator.hideDetail(this)
        showRename(node)
    }

    /**
     * The fragment switches layout and the menu is rebuilt so the toggle icon matches the new
     * preference.
     */
    override fun setGridMode(grid: Boolean) {
        browseFragment?.switchLayoutMode(grid)
        invalidateOptionsMenu()
    }

    override fun share(node: LINode) {
        navigator.hideDetail(this)
        presenter.share(node)
    }

    override fun shareLink(node: LINode) {
        navigator.hideDetail(this)
        presenter.shareLink(node)
    }

    /**
     * On confirm, the node is deleted and the dialog's "show again" choice is stored through the
     * presenter.
     */
    override fun showDeleteConfirmationDialog(node: LINode) {
        val dialog = DeleteConfirmDialogBuilder.setup(this, node, { isShowDialog ->
            presenter.delete(node)
            presenter.setShowDeleteDialogPreferences(isShowDialog)
        })
        dialog.show()
        dialog.setOnDismissListener { dismiss() }
    }

    /**
     * The deletion is finalised only when the Snackbar is dismissed by something other than its
     * action, such as a timeout or swipe; tapping Undo dismisses it with DISMISS_EVENT_ACTION and
     * cancels the delete instead.
     */
    override fun showDeleteMessageWithUndo(node: LINode) {
        val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(snackbar, event)
                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                    presenter.deleteCancel(node)
                } else {
                    presenter.deleteConfirmation(node)
                }
            }
        }
        // Snackbar shows the action button only when it has a listener, so this no-op listener
        // exists to show Undo; the outcome is handled in the callback.
        val undoDeleteListener = View.OnClickListener { }
        Snackbar.make(coordinatorLayout!!, getString(R.string.remove_success, node.name), Snackbar.LENGTH_LONG)
                .setAction(R.string.remove_undo, undoDeleteListener)
                .addCallback(callback)
                .show()
    }

    override fun showDownloadDialog(@StringRes title: Int) {}

    /**
     * Progress is written only while the shared dialog is showing.
     */
    override fun showDownloadProgress(progress: Int) {
        if (progressDialog!!.isShowing) {
            progressDialog!!.progress = progress
        }
    }

    override fun showError(@StringRes error: Int) {
        Snackbar.make(coordinatorLayout!!, error, Snackbar.LENGTH_LONG).show()
    }

    override fun showError(@StringRes error: Int, vararg params: String?) {
        Snackbar.make(coordinatorLayout!!, getString(error, *params), Snackbar.LENGTH_LONG).show()
    }

    /**
     * The second resource is resolved first and used as the format argument; for example, a string
     * like "Cannot open %s" with a file-type name becomes one sentence.
     */
    override fun showError(error: Int, string_resource: Int) {
        Snackbar.make(coordinatorLayout!!, getString(error, getString(string_resource)), Snackbar.LENGTH_LONG).show()
    }

    override fun showMessage(@StringRes message: Int, vararg params: String?) {
        Snackbar.make(coordinatorLayout!!, getString(message, *params), Snackbar.LENGTH_LONG).show()
    }

    /**
     * After the open is handed to the navigator, the finished-download notification for that path
     * is cleared.
     */
    override fun showOpenAction(node: LINode, url: String) {
        navigator.open(this, node, url)
        DownloadNotification.cancelFinish(this, node.path!!)
    }

    /**
     * Mirrors hidePlaybackControls, setting the fragment's play mode and the adapter's flag to
     * true.
     */
    override fun showPlaybackControls() {
        super.showPlaybackControls()
        val fragment = browseFragment
        if (fragment is BrowseFragment) {
            fragment.switchPlayMode(true)
        }
        val actionAdapter = viewPager?.adapter
        if (actionAdapter is SectionAdapter) {
            actionAdapter.isPlaying = true
        }
    }

    /**
     * The dialog is prefilled with the node's current name, and the new name goes to the
     * presenter.
     */
    override fun showRename(node: LINode) {
        val dialog = PathDialogHelper.setup(this, node.name, R.drawable.ic_border_color_black, R.string.rename, R.string.rename)
        { newName -> presenter.rename(node, newName) }
        dialog.show()
        dialog.setOnDismissListener { dismiss() }
    }

    /**
     * Only an Undo tap reverts, passing the old name back to the presenter; any other dismissal
     * leaves the rename in place with no further call.
     */
    override fun showRenameMessageWithUndo(node: LINode, oldName: String?) {
        val callback = object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(snackbar, event)
                if (event == BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION) {
                    presenter.renameCancel(node, oldName!!)
                }
            }
        }
        val undoRenameListener = View.OnClickListener { }
        Snackbar.make(coordinatorLayout!!, getString(R.string.rename_success, oldName, node.name), Snackbar.LENGTH_LONG)
                .setAction(R.string.rename_undo, undoRenameListener)
                .addCallback(callback)
                .show()
    }

    override fun showShareAction(node: LINode, url: String) {
        navigator.share(this, node, url)
        DownloadNotification.cancelFinish(this, node.path!!)
    }

    /**
     * Unlike showShareAction, no download notification is cleared here.
     */
    override fun showShareLinkAction(node: LINode, url: String) {
        navigator.shareLink(this, node, url)
    }

    override fun showWaitingDialog(@StringRes message: Int) {
        // A new dialog is created on each call; any earlier one is dismissed first. It cannot be
        // cancelled, so it stays until hideWaitingDialog or hideDownloadProgress dismisses it.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(this)
        progressDialog!!.setTitle(message)
        progressDialog!!.isIndeterminate = true
        progressDialog!!.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        progressDialog!!.setCancelable(false)
        progressDialog!!.show()
    }

    override fun startMusic(nodes: ArrayList<LINode>, position: Int) {
        navigator.startMusic(this@NodeActionActivity, nodes, position)
    }

    /**
     * The add-content sheet is hidden before the picker opens.
     */
    override fun uploadFile() {
        navigator.hideAddContent(this)
        addFile()
    }

    /**
     * For example, at path "/" with withMediaFolder true the Up arrow is hidden; at "/Music", or
     * at "/" when opened with ARGS_WITH_MEDIA, it is shown.
     */
    private fun updateToolbar() {
        setSupportActionBar(toolbar)
        toolbar?.title = navigator.currentNode.folderDisplayName(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(navigator.currentNode.path != "/" || !withMediaFolder)
        // The tabs and pager are rebuilt only when the directory type differs from the last
        // applied one, so moving between folders of the same type keeps the current pages.
        if (currentDirectory.type != currentViewType) {
            val type = currentDirectory.type
            // Only music and movie roots show the tabs
            if (type == 91 ||
                    type == 93 ||
                    type == 911 ||
                    type == 933) {
                tabLayout?.visibility = View.VISIBLE
            } else {
                tabLayout?.visibility = View.GONE
            }
            currentViewType = currentDirectory.type
            setPagerLayout(browseFragment, currentViewType)
        }
    }

    /**
     * The browse fragment is handed to the adapter only when it is non-null. Each type branch sets
     * the adapter type and path and then notifies it; the music branch keeps the attached adapter
     * and passes it the playback state, while the others reassign it to the pager.
     */
    private fun setPagerLayout(fragment: Fragment?, type: Int?) {
        fragment?.also {
            adapter?.setBrowseFragment(it)
        }
        when (type) {
            // Up to four neighbouring pages are kept alive in the music layout, compared with two
            // for movies and one for browsing.
            91, 911 -> {
                viewPager?.offscreenPageLimit = 4
                adapter?.setType(SectionAdapter.TYPE_MUSIC)
                adapter?.path = currentDirectory.path!!
                adapter?.isPlaying = isPlaying
                adapter?.notifyDataSetChanged()
            }
            93, 933 -> {
                adapter?.setType(SectionAdapter.TYPE_MOVIE)
                adapter?.path = currentDirectory.path!!
                adapter?.notifyDataSetChanged()
                viewPager?.adapter = adapter
                viewPager?.offscreenPageLimit = 2
            }
            // This branch and the else branch do the same work.
            92, 922 -> {
                adapter?.setType(SectionAdapter.TYPE_BROWSE)
                adapter?.path = currentDirectory.path!!
                adapter?.notifyDataSetChanged()
                viewPager?.adapter = adapter
                viewPager?.offscreenPageLimit = 1
            }
            else -> {
                adapter?.setType(SectionAdapter.TYPE_BROWSE)
                adapter?.path = currentDirectory.path!!
                adapter?.notifyDataSetChanged()
                viewPager?.adapter = adapter
                viewPager?.offscreenPageLimit = 1
            }
        }
    }

    /**
     * Restores the normal browse chrome after back navigation: rebuilds the menu, resets the
     * status bar colour, and shows the toolbar and FAB.
     */
    private fun browseMode() {
        toggleToolbar()
        ActivityUtils.setStatusBarColor(window, resources, R.color.color_primary_dark)
        toolbar?.visibility = View.VISIBLE
        floatingActionButton?.show()
        updateToolbar()
    }

    /**
     * On newer API levels a multi-selection arrives as clip data with one URI per item, so two
     * picked files give a two-element list; otherwise the single data URI is used. If an exception
     * is thrown, whatever was collected up to that point is returned.
     */
    private fun parseActivityResultIntent(returnIntent: Intent): ArrayList<Uri> {
        val uriList = ArrayList<Uri>()
        try {
            if (ApiUtils.currentIsOver(VERSION_CODES.ICE_CREAM_SANDWICH_MR1) && returnIntent.clipData != null) {
                val clipData = returnIntent.clipData
                for (i in 0 until clipData.itemCount) {
                    uriList.add(clipData.getItemAt(i).uri)
                }
            } else {
                uriList.add(returnIntent.data)
            }
        } catch (e: Exception) {
        }
        return uriList
    }

    private fun toggleToolbar() {
        invalidateOptionsMenu()
    }

    companion object {
        /**
         * The browse page index, to which back navigation returns and on which the list/grid
         * toggle is shown.
         */
        const val VIEW_PAGER_BROWSE_FRAGMENT_POSITION = 0
        const val VIEW_PAGER_MOVIE_LIST_POSITION = 1
        const val VIEW_PAGER_ALBUM_LIST_POSITION = 2
        /**
         * Bundle key under which onSaveInstanceState stores the navigator's current node.
         */
        const val SAVED_INSTANCE_STATE_CURRENT_DIRECTORY = "current_directory"
        const val ARGS_SINGLE = "single"
        /**
         * Only the key's presence is checked; any value clears withMediaFolder.
         */
        const val ARGS_WITH_MEDIA = "start_with_media"
        const val ARGS_PATH = "path"
        /**
         * Read twice in onCreate, so the requested page survives the adapter reassignment in
         * setPagerLayout.
         */
        const val ARGS_START_PAGER_POSITION = "start_pager_position"
    }
}
