/*
 * Hosts a swipeable pager of per-node viewer fragments for media playback, with a toolbar that
 * fades with the system UI, an orientation and paging lock, subtitle file picking and open or
 * share actions. onCreate builds and injects the Dagger component, reads the node and single-mode
 * extras, starts the presenter, then sets up the pager and toolbar in that order. The presenter
 * drives the screen back through the ViewerContract.View callbacks, for example setNodes filling
 * the shared nodes list behind the pager adapter. Every key press and touch down is also pushed to
 * a companion-level subject that any subscriber can observe.
 */
package com.dalmenex.lima.mobile.ui.viewer

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.support.annotation.StringRes
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDelegate
import android.support.v7.widget.Toolbar
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader
import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.settings.LimaSettingsActivity
import com.dalmenex.lima.mobile.ui.upload.UploadStatsActivity
import com.dalmenex.lima.mobile.ui.utils.GlideApp
import com.dalmenex.lima.mobile.ui.utils.ResourcesUtils
import com.dalmenex.lima.mobile.ui.utils.SystemUiHider
import com.dalmenex.lima.mobile.ui.viewer.di.DaggerViewerComponent
import com.dalmenex.lima.mobile.ui.viewer.di.ViewerComponent
import com.dalmenex.lima.mobile.ui.viewer.di.ViewerModule
import com.dalmenex.lima.mobile.ui.views.CustomViewPager
import com.dalmenex.lima.notification.DownloadNotification
import com.dalmenex.lima.provider.LimaFileProvider
import com.dalmenex.lima.ui.BasePresenter
import com.dalmenex.lima.ui.videoplayer.VLCVideoPlayer
import com.dalmenex.lima.ui.viewer.ViewerContract
import com.dalmenex.lima.utils.ScreenOrientationUtils
import com.dalmenex.lima.utils.UriUtils
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.AppForegroundStateManager

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import java.io.File
import java.io.FileNotFoundException

import javax.inject.Inject

import org.videolan.libvlc.LibVLC

import timber.log.Timber

/**
 * This class is the container for the viewers fragments, it hold a viewpager and ensures navigation
 * between all files viewers.
 */
class PlayerViewerActivity : AppCompatActivity(),
    ViewerContract.View,
    OnPlayerViewerListener, OnNodeActionListener {

  /**
   * Filled by viewerComponent.inject in onCreate; started there and stopped last in onDestroy.
   */
  @Inject
  lateinit var presenter: ViewerContract.Presenter

  /**
   * Told about visibility in onStart and onStop so it can track whether the app is in the
   * foreground.
   */
  @Inject
  lateinit var appForegroundStateManager: AppForegroundStateManager

  /**
   * *
   * UI References
   */
  @BindView(R.id.viewPager)
  lateinit var viewPager: CustomViewPager

  /**
   * Bound to the loading overlay, it shows the node thumbnail loaded in onCreate and is hidden as
   * soon as the pager scrolls, selects a page or receives the node list.
   */
  @BindView(R.id.loading_overlay)
  lateinit var imageView: ImageView

  @BindView(R.id.toolbar)
  lateinit var toolbar: Toolbar

  @BindView(R.id.btn_back)
  lateinit var btnBack: ImageButton

  @BindView(R.id.txt_title)
  lateinit var txtTitle: TextView

  @BindView(R.id.root_container)
  lateinit var rootContainer: ConstraintLayout

  /**
   * Disposed in onDestroy right after libVlc is released.
   */
  @Inject
  lateinit var mediaPlayer: VLCVideoPlayer

  @Inject
  lateinit var libVlc: LibVLC

  /**
   *
   * whether to enable the 'lock' function on the player
   */
  private var isLocked: Boolean = false
  /**
   * Created only in initAdapter, so it stays null until then and every use goes through a safe
   * call.
   */
  private var systemUiHider: SystemUiHider? = null
  /**
   * Holds only the most recent download dialog; hideDownloadProgress and onDestroy dismiss this
   * one.
   */
  private var progressDialog: ProgressDialog? = null
  /**
   * Built over the same nodes list object, so appending to nodes and notifying this adapter adds
   * pages.
   */
  private var pagerAdapter: ViewerFragmentStatePagerAdapter? = null
  private var unbinder: Unbinder? = null

  /**
   * Runs after initAdapter and sets the custom title view; when the back button gains focus, for
   * example through key navigation, the system UI and toolbar are revealed.
   */
  private fun initToolbar() {
    toolbar.navigationIcon = null

    txtTitle.text = node?.name
    btnBack.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        systemUiHider?.show()
      }
    }
    btnBack.setOnClickListener { onBackPressed() }
  }

  /**
   * Read from the ARGUMENT_NODE extra in onCreate; stays null when that extra is absent.
   */
  internal var node: LINode? = null

  /**
   * Set to SENSOR only at the end of onCreate, so the SENSOR checks in lock and onResume pass once
   * creation has finished.
   */
  private var screenOrientation: Int = 0
  /**
   * Orientation captured when locking, re-applied in onResume while isLocked is true.
   */
  private var screenOrientationLock: Int = 0

  /**
   * Built in onCreate; onDestroy disposes its videoPlayerInterface.
   */
  var viewerComponent: ViewerComponent? = null
    internal set

  private fun initAdapter() {
    viewPager.setPagingEnabled(true)
    // Keeps two pages on each side of the current one alive, so nearby players are not recreated
    // on every swipe.
    viewPager.offscreenPageLimit = 2
    pagerAdapter = ViewerFragmentStatePagerAdapter(supportFragmentManager, nodes)

    viewPager.adapter = pagerAdapter

    setSupportActionBar(toolbar)
    if (supportActionBar != null) {

      supportActionBar?.let {
        it.setDisplayHomeAsUpEnabled(true)
      }

      supportActionBar?.title = node?.name
    }

    // In single mode nodes already holds the intent node; otherwise the presenter is asked for the
    // full list, which arrives later through setNodes.
    if (!single) {
      presenter.getList(node)
    }

    // Hidden at the end of setup, so the viewer opens with controls hidden and the toolbar faded
    // out.
    systemUiHider = SystemUiHider.getInstance(this, viewPager)
    systemUiHider?.setup()
    systemUiHider?.setOnVisibilityChangeListener(object : SystemUiHider.OnVisibilityChangeListener {

      override fun onVisibilityChange(visible: Boolean) {
        // When hiding, the toolbar stays VISIBLE and only its alpha animates from 1 to 0 over 300
        // ms; a GONE toolbar is made visible first so the animation can be seen.
        if (visible || toolbar.visibility == View.GONE) {
          toolbar.visibility = View.VISIBLE
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          toolbar.elevation = 4F
        }
        toolbar.animate()?.alpha(if (visible) 1F else 0F)?.apply {
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            translationZ(if (visible) 4F else 0F)
          }
        }?.translationYBy(1F)?.translationY(ResourcesUtils.getStatusBarHeight(resources).toFloat())
                ?.setInterpolator(AccelerateInterpolator())?.setDuration(300)
                ?.start()
      }
    })
    systemUiHider?.hide()

    viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        imageView.visibility = View.GONE
      }

      override fun onPageSelected(position: Int) {
        // Keeps the title in step with the page the user swiped to.
        txtTitle.text = nodes[position]?.name
        imageView.visibility = View.GONE
      }

      override fun onPageScrollStateChanged(state: Int) {
        // A state of 1 is ViewPager.SCROLL_STATE_DRAGGING: the overlay goes away once the user
        // starts dragging.
        if (state == 1) {
          imageView.visibility = View.GONE
        }
      }
    })
  }

  /**
   * Shared with the pager adapter; holds just the intent node in single mode, otherwise whatever
   * setNodes appends.
   */
  internal var nodes: ArrayList<LINode> = ArrayList()
  private var single: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {

    // Injection happens before any injected field is used, including presenter.start below.
    viewerComponent =
        DaggerViewerComponent
            .builder()
            .appComponent(DefaultLimaApplication.instance?.appComponent)
            .viewerModule(ViewerModule(this))
            .build()
    viewerComponent?.inject(this)

    // The dark theme is applied before super.onCreate and setContentView so the layout inflates
    // with it.
    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
      setTheme(R.style.AppTheme_Dark_Viewer)
    }

    super.onCreate(savedInstanceState)
    setContentView(R.layout.fragment_viewer)
    BigImageViewer.initialize(GlideImageLoader.with(applicationContext))

    // Views must be bound before the toolbar title, initAdapter and initToolbar touch them.
    unbinder = ButterKnife.bind(this)

    intent?.let {
      single = it.getBooleanExtra(ARGUMENT_SINGLE, false)
      if (it.hasExtra(ARGUMENT_NODE)) {
        node = intent.getParcelableExtra(ARGUMENT_NODE)
        toolbar.title = node?.description?.title
        if (single) {
          // In single mode the node is added only when the extra holds a non-null node.
          node?.let { n -> nodes.add(n) }
        }
      }
    }

    // Started before initAdapter, which may call presenter.getList.
    presenter.start()

    initAdapter()
    initToolbar()
    screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

    // The node thumbnail fills the overlay until the real content or list replaces it; a null node
    // loads a null URL and shows the grey placeholder.
    GlideApp.with(applicationContext)
        .load(node?.thumbnailUrl)
        .dontAnimate()
        .fitCenter()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .placeholder(R.color.music_place_holder_grey)
        .into(imageView)
  }

  override fun onStart() {
    super.onStart()
    appForegroundStateManager.onActivityVisible(this)
  }

  override fun onResume() {
    super.onResume()

    // A lock set before the activity was paused is re-applied on return using the orientation
    // stored in lock.
    if (isLocked) {
      if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
        requestedOrientation = screenOrientationLock
      }
    }
  }

  override fun onStop() {
    super.onStop()
    systemUiHider?.reset()
    appForegroundStateManager.onActivityNotVisible(this)
  }

  override fun onDestroy() {
    // The dialog is dismissed before super.onDestroy so its window does not outlive the activity.
    progressDialog?.dismiss()
    super.onDestroy()
    libVlc.release()
    mediaPlayer.dispose()
    viewerComponent?.videoPlayerInterface?.dispose()
    unbinder?.unbind()
    presenter.stop()
  }


  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    if (event != null && event.action == KeyEvent.ACTION_DOWN) {
      // Each key press emits its key code to all subscribers of getInteractionObservable.
      interactionObservable.onNext(event.keyCode)
    }
    return super.dispatchKeyEvent(event)
  }

  override fun dispatchTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      // A touch down emits the constant 1 rather than a key code.
      interactionObservable.onNext(1)
    }
    return super.dispatchTouchEvent(event)
  }


  override fun addSubtitles(node: LINode) {
    presenter.selectSubtitles(node)
  }

  override fun hideDownloadProgress() {
    progressDialog?.apply {
      if (isShowing) {
        dismiss()
      }
    }
  }


  override fun errorLoadingFile(error: Int) {
  }

  override fun hideLoading(path: String) {
  }

  /**
   * Locking freezes the orientation and disables swiping; unlocking restores the sensor
   * orientation and paging, then the menu is rebuilt.
   */
  override fun lock(lock: Boolean) {

    isLocked = lock
    if (lock) {
      val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

      var orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
      if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
        // From JELLY_BEAN_MR2 the platform LOCKED value is used; older releases get the current
        // orientation computed by ScreenOrientationUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
          orientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
          orientation =
              ScreenOrientationUtils.getScreenOrientation(
                  manager, screenOrientation)
        }
        requestedOrientation = orientation
        // Always stored as the computed orientation so onResume can restore it.
        screenOrientationLock =
            ScreenOrientationUtils.getScreenOrientation(manager, screenOrientation)
      }
    } else {
      if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
      }
    }
    viewPager.setPagingEnabled(!lock)
    invalidateOptionsMenu()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results from both pickers come through here; any result whose data carries a URI is treated
    // as a subtitle file.
    if (data != null && data.dataString != null && data.data != null) {
      val uri = data.data
      val fileName = UriUtils.getFileName(this, data.data)

      try {
        val inputStream = contentResolver.openInputStream(uri)
        // The subtitle is attached to the node of the page currently shown.
        val node = nodes[viewPager.currentItem]
        presenter.addSubtitles(node, fileName, cacheDir.absolutePath, inputStream)
      } catch (e: FileNotFoundException) {
        Toast.makeText(this, R.string.cant_load_subtitle, Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun toggleControls() {
    systemUiHider?.toggle()
  }

  override fun showControls() {
    systemUiHider?.show()
  }

  override fun hideControls() {
    systemUiHider?.hide()
  }

  override fun controlsShown(): Boolean {
    // False until initAdapter has created the hider.
    return systemUiHider != null && systemUiHider!!.isVisible
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    super.onCreateOptionsMenu(menu)
    menuInflater.inflate(R.menu.fragment_viewer, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The home button finishes the activity instead of going through onBackPressed.
    if (id == android.R.id.home) {
      finish()
      return true
    }

    if (id == R.id.settings) {
      startActivity(Intent(this, LimaSettingsActivity::class.java))
      return true
    }

    if (id == R.id.upload) {
      startActivity(Intent(this, UploadStatsActivity::class.java))
      return true
    }


    return super.onOptionsItemSelected(item)
  }

  override fun openWith(node: LINode) {
    presenter.openNode(node)
  }

  override fun setNodes(nodes: List<LINode>) {
    this.nodes.addAll(nodes)
    pagerAdapter?.notifyDataSetChanged()
    // The index is taken from the incoming list, so it equals the pager position only when nodes
    // was empty beforehand. Example: the list [a, b, c] with node b selects page 1 without
    // animation; if node is missing, lastIndexOf gives -1.
    viewPager.setCurrentItem(nodes.lastIndexOf(node), false)
    imageView.visibility = View.GONE
  }

  override fun showDownloadDialog(@StringRes title: Int) {
    // Any earlier dialog is dismissed before the reference is replaced, so hideDownloadProgress
    // dismisses the dialog created last.
    progressDialog?.dismiss()
    // The dialog can be cancelled by the user, in which case the reference stays set but it is no
    // longer showing.
    progressDialog = ProgressDialog(this)
    progressDialog?.let {
      it.setTitle(title)
      it.isIndeterminate = true
      it.setProgressStyle(ProgressDialog.STYLE_SPINNER)
      it.setCancelable(true)
      it.show()
    }
  }

  override fun showError(@StringRes error: Int) {
    // Anchored to the root container so it shows over the viewer.
    Snackbar.make(rootContainer, error, Snackbar.LENGTH_LONG).show()
  }

  override fun showIntentPicker() {
    // The OI file manager action is tried first, opened at the external storage root with a title
    // and button label.
    val intent = Intent("org.openintents.action.PICK_FILE")
    intent.data = Uri.fromFile(File(Environment.getExternalStorageDirectory().path))
    intent.putExtra("org.openintents.extra.TITLE", getString(R.string.subtitle_select))
    intent.putExtra("org.openintents.extra.BUTTON_TEXT", getString(R.string.open))
    // Used only when some activity resolves it; otherwise the generic openable content picker for
    // any MIME type is tried.
    if (packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size > 0) {
      startActivityForResult(intent, INTENT_SPECIFIC)
    } else {
      val getContentIntent = Intent(Intent.ACTION_GET_CONTENT)
      getContentIntent.type = "*/*"
      getContentIntent.addCategory(Intent.CATEGORY_OPENABLE)
      try {
        startActivityForResult(getContentIntent, INTENT_GENERIC)
      } catch (e: ActivityNotFoundException) {
        Timber.e("No file picker found on system")
        Toast.makeText(this, R.string.no_file_picker_found, Toast.LENGTH_SHORT).show()
      }
    }
  }

  override fun showOpenAction(node: LINode, url: String) {
    startActivity(Intent.createChooser(LimaFileProvider.openWithFile(
        this, url, node.mimeType), getString(R.string.open_with)))
    // The finished-download notification for this node's path is cancelled; path must be non-null
    // here.
    DownloadNotification.cancelFinish(this, node.path!!)
  }

  override fun showShareAction(node: LINode, url: String) {
    startActivity(Intent.createChooser(LimaFileProvider.shareFile(
        this, url, node.mimeType), getString(R.string.share)))
    DownloadNotification.cancelFinish(this, node.path!!)
  }

  override fun showShareLinkAction(node: LINode, url: String) {
    val sendIntent = Intent()
    sendIntent.action = Intent.ACTION_SEND
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_link_subject))
    sendIntent.putExtra(Intent.EXTRA_TEXT, url)
    // The action is set twice, both times to ACTION_SEND.
    sendIntent.type = "*/*"
    sendIntent.action = Intent.ACTION_SEND
    startActivity(Intent.createChooser(sendIntent, getString(R.string.share_link)))
  }

  override fun setPresenter(presenter: BasePresenter) {
  }

  override fun displayDownloadProgress(node: LINode, progress: Int) {

  }

  companion object {

    const val ARGUMENT_NODE = "PATHS"
    const val ARGUMENT_SINGLE = "SINGLE"
    private const val INTENT_SPECIFIC = 10   // OI File manager
    private const val INTENT_GENERIC = 20   // Android picker
    /**
     * Lives in the companion, so it is shared by every instance and outlives any single activity.
     */
    private val interactionObservable: PublishSubject<Int> = PublishSubject.create()

    /**
     * Puts the node and single flag under the keys onCreate reads back.
     */
    fun start(context: Context, node: LINode?, single: Boolean) {
      val intent = Intent(context, PlayerViewerActivity::class.java)
      intent.putExtra(ARGUMENT_NODE, node)
      intent.putExtra(ARGUMENT_SINGLE, single)
      context.startActivity(intent)
    }

    fun getInteractionObservable(): Observable<Int> {
      // Exposed as Observable so callers can subscribe but not emit.
      return interactionObservable
    }
  }
}
