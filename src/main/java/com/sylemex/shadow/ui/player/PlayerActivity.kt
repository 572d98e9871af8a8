/*
 * Runs a full-screen remote session: it picks a rendering view, builds EDID display data from the
 * local screen, and starts a chain of engines in a fixed order. When the video surface is ready it
 * starts the VM proxy, asks the presenter for a config first, or in bypass mode goes straight to
 * the control channel. Proxy status, then control-channel version, update and handshake results
 * bring up audio, video and the input engine in turn. Engine callbacks arrive on other threads and
 * are moved to the UI thread with runOnUiThread, and control-channel results also arrive as local
 * broadcasts that inner receivers decode. Input events pass through an ordered list of input
 * managers that share one input engine, which is attached after the handshake and detached before
 * it is closed.
 */
package com.sylemex.shadow.ui.player

import android.accounts.Account
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.annotation.Keep
import android.support.annotation.StringRes
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.PointerIconCompat
import android.support.v4.view.ViewCompat
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import com.sylemex.shadow.R
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.modules.SharedPrefModule
import com.sylemex.shadow.common.ui.BaseLoginActivity
import com.sylemex.shadow.common.utils.EdidGenerator
import com.sylemex.shadow.common.utils.ModelUtils
import com.sylemex.shadow.common.utils.ResolutionUtils
import com.sylemex.shadow.common.utils.SharedPrefHelper
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.common.utils.dog.Dog
import com.sylemex.shadow.common.vm.model.VmConfig
import com.sylemex.shadow.model.exceptions.AudioFormatReceiveFailedException
import com.sylemex.shadow.model.exceptions.AudioFrameReadFailedException
import com.sylemex.shadow.model.exceptions.AudioPlayerInitFailedException
import com.sylemex.shadow.model.exceptions.AudioPlayerPauseFailedException
import com.sylemex.shadow.model.exceptions.AudioPlayerStartFailedException
import com.sylemex.shadow.model.exceptions.AudioPlayerStopFailedException
import com.sylemex.shadow.model.exceptions.AudioSteamFailedException
import com.sylemex.shadow.model.exceptions.VideoDecoderInitFailedException
import com.sylemex.shadow.model.exceptions.VideoFrameFeedFailedException
import com.sylemex.shadow.model.exceptions.VideoFrameReadFailedException
import com.sylemex.shadow.model.exceptions.VideoFrameRenderingFailedException
import com.sylemex.shadow.model.exceptions.VideoStreamFailedException
import com.sylemex.shadow.player.audio.AudioEngine
import com.sylemex.shadow.player.control.CtrlChanEngine
import com.sylemex.shadow.player.input.GestureManager
import com.sylemex.shadow.player.input.HideLogoViewManager
import com.sylemex.shadow.player.input.IInputManager
import com.sylemex.shadow.player.input.InputEngine
import com.sylemex.shadow.player.input.JoystickManager
import com.sylemex.shadow.player.input.KeyboardManager
import com.sylemex.shadow.player.input.MouseManager
import com.sylemex.shadow.player.input.ScaleManager
import com.sylemex.shadow.player.video.VideoEngine
import com.sylemex.shadow.player.views.AspectRatioFrameLayout
import com.sylemex.shadow.player.views.DraggableLogoView
import com.sylemex.shadow.player.views.SurfaceViewCallback
import com.sylemex.shadow.player.views.controller.VirtualControllerView
import com.sylemex.shadow.player.vmm.VMProxyEngine
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_CONTROLLERS_ON_SCREEN_CONTROLLER
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_OCAPTURE_HEVC
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_OCAPTURE_QUALITY
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_OCAPTURE_TCP
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_RENDERING_PINCH_TO_ZOOM
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_RENDERING_SCALED_RESOLUTION
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_RENDERING_SHADOW_MODE
import com.sylemex.shadow.settings.fragments.SettingsFragment.Companion.PREF_KEY_RENDERING_UPLOAD_EDID
import com.sylemex.shadow.ui.approval.ApprovalActivity
import com.sylemex.shadow.ui.player.di.DaggerPlayerComponent
import com.sylemex.shadow.ui.player.di.PlayerModule
import com.dalmenex.lima.BaseActivity
import com.dalmenex.lima.utils.TvUtils

import io.reactivex.disposables.CompositeDisposable

import java.io.IOException

import javax.inject.Inject

import timber.log.Timber

/**
 * The activity is its own listener for every engine it creates (surface, video, audio, control
 * channel, VM proxy, cursor), and also acts as the presenter's view. Engine fields are nullable
 * and are reset to null after stop and close, so a null check is how each method tells whether
 * that stage is running.
 */
class PlayerActivity : BaseActivity(), SurfaceViewCallback.Callback,
        VideoEngine.VideoChannelListener, VideoEngine.VideoDecoderListener, AudioEngine.AudioListener,
        View.OnSystemUiVisibilityChangeListener,
        View.OnLayoutChangeListener, CtrlChanEngine.CtrlChanListener, VMProxyEngine.VMProxyListener,
        InputEngine.CursorListener, AudioManager.OnAudioFocusChangeListener, PlayerMenuBottomSheetDialogFragment.Callback, PlayerContract.View {

    /**
     * Loaded from preferences in onCreate and used only to decide whether the one-time help dialog
     * is still due.
     */
    private var isShowedHelpMenu = false
    /**
     * Either a TextureView or a SurfaceView, chosen in onCreate; it is the target for pointer
     * icons and pointer capture in onNewCursor.
     */
    lateinit var mSurfaceView: View
    private var mAccount: Account? = null
    private var mVmConfig: VmConfig? = null
    private var mConnectivityManager: ConnectivityManager? = null
    private var mAndroidInputManager: InputMethodManager? = null
    /**
     * Only ever set to false, in started(), just before the VM proxy is launched.
     */
    private var mLoginInProgress: Boolean = false
    /**
     * Acquired once in onCreate and released in onDestroy; it is not reference counted, so that
     * single release frees it however many times it was acquired.
     */
    private var mWifiLock: WifiManager.WifiLock? = null
    private val mConnectivityReceiver = MyConnectivityListener()

    @Inject
    lateinit var presenter: PlayerContract.Presenter

    private var mVideoStream: VideoEngine? = null
    private var mAudioStream: AudioEngine? = null
    internal var mVmProxyEngine: VMProxyEngine? = null
    private var mCtrlChanEngine: CtrlChanEngine? = null
    /**
     * Stays 0 until onCtrlChanVersion stores the reported value; onCtrlChanHandshake reads it to
     * pick the input engine version, so a handshake before any version report gives input version
     * 0.
     */
    private var mCtrlChanVersion = 0L
    /**
     * Built by setDisplayForRendering on every onStart and onResume, and uploaded during the
     * handshake only when the upload-EDID preference is on.
     */
    private var mDeviceEdid: ByteArray? = null

    private var mBroadcastManager: LocalBroadcastManager? = null
    private val mCtrlChanEngineReceiver = CtrlChanEngineBroadcastReceived()
    private val mHideSystemUi = HideSystemUiRunnable()
    internal var mInputEngineThread: InputEngine? = null
    internal var mVirtualControllerView: VirtualControllerView? = null
    /**
     * Order matters: onKey and onMotion offer each event to the managers in the order they were
     * added, and the first that returns true consumes it.
     */
    private val mInputManagerList = ArrayList<IInputManager>()
    private val mJoystickMessageReceiver = JoystickBroadcastReceived()
    private val mVmProxyReceiver = VMProxyBroadcastReceiver()
    /**
     * Compared by identity in onSurfaceReady to ignore a repeated ready call for the same surface;
     * it is cleared in onSurfaceDestroyed so the next surface always starts a session.
     */
    internal var mSurface: Surface? = null
    /**
     * When true, the VM proxy is skipped and the control channel is started directly. onCreate
     * requires a VmConfig in that case.
     */
    private var mBypassVmm: Boolean = false
    private var mMouseManager: MouseManager? = null
    private val mCompositeSubscribtions = CompositeDisposable()

    private val mSharedPrefListener = MySharedPrefListener()

    @Inject
    lateinit var mSharedPref: SharedPrefHelper

    /**
     * Sets up the session but starts no network work; streaming begins only once the surface view
     * reports a ready surface through SurfaceViewCallback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerPlayerComponent.builder()
                .beyondCommonComponent(BeyondComponentWrapper.getComponent(this))
                .playerModule(PlayerModule())
                .sharedPrefModule(SharedPrefModule(this))
                .build()
                .inject(this)
        // The presenter is attached before anything else, so the game id and the later
        // presenter.start() calls reach a presenter that already has its view.
        presenter.attachView(this)

        // A game id extra is optional; an empty string is ignored rather than passed to the
        // presenter.
        if (intent.hasExtra(EXTRA_INTENT_WITH_GAME_ID)) {
            val gameId = intent.getStringExtra(EXTRA_INTENT_WITH_GAME_ID)
            if (gameId.isNotEmpty()) {
                presenter.attachGame(gameId)
            }
        }

        // Audio focus is requested with this activity as listener, but onAudioFocusChange ignores
        // every change. A NullPointerException here is logged and does not stop startup.
        try {
            val am = this.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        } catch (e: NullPointerException) {
            Dog.e(e)
        }

        this.mBroadcastManager = LocalBroadcastManager.getInstance(this)

        val hasTouchScreen = packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
        val isPinchToZoomActive = mSharedPref.getBoolean(PREF_KEY_RENDERING_PINCH_TO_ZOOM, true)
        val isOnScreenControllerActive = mSharedPref.getBoolean(PREF_KEY_CONTROLLERS_ON_SCREEN_CONTROLLER, false)

        // An account or an explicit VmConfig is needed; the check below returns early when both
        // are missing.
        this.mAccount = AccountHelper.getAccount(this) // current account

        this.mVmConfig = intent.getParcelableExtra(KEY_EXTRA_VM_CONFIG)
        this.mBypassVmm = intent.getBooleanExtra(KEY_EXTRA_BYPASS_VMM, false)

        // Bypass mode has no proxy to supply a config, so a missing VmConfig is treated as a
        // caller error and crashes startup.
        if (this.mBypassVmm && this.mVmConfig == null) {
            throw IllegalArgumentException("Bypass VMM should be combined with a VM Config")
        }

        // The early return happens before the layout, receivers, wifi lock and input managers are
        // set up, so the activity stays blank with no session.
        if (this.mAccount == null && this.mVmConfig == null) {
            return
        }

        setTheme(R.style.ShadowTheme_Fullscreen_Player)
        setContentView(R.layout.activity_player)

        // Pinch to zoom needs a TextureView, which ScaleManager can transform; otherwise a
        // SurfaceView is used. Because the choice is made only here, changing that preference
        // recreates the activity.
        if(hasTouchScreen && isPinchToZoomActive) {
            this.mSurfaceView = layoutInflater.inflate(R.layout.include_texture_view,
                    findViewById(R.id.player_video_frame),
                    false)
        } else {
            this.mSurfaceView = layoutInflater.inflate(R.layout.include_surface_view,
                    findViewById(R.id.player_video_frame),
                    false)
        }

        // The inflated view is attached to the aspect-ratio frame that onVideoDecoderFormatChanged
        // later resizes.
        findViewById<AspectRatioFrameLayout>(R.id.player_video_frame).addView(mSurfaceView)

        findViewById<DraggableLogoView>(R.id.player_menu).setOnClickListener { onMenuClicked() }

        // The on-screen controller is added only when the preference is on; MySharedPrefListener
        // adds or removes it later while the activity runs.
        if (isOnScreenControllerActive) {
            mVirtualControllerView = layoutInflater
                    .inflate(R.layout.include_virtual_controller,
                            findViewById(R.id.player_content_frame),
                            false) as VirtualControllerView
            findViewById<FrameLayout>(R.id.player_content_frame).addView(mVirtualControllerView)
        }

        // Only a view that implements SurfaceViewCallback can report onSurfaceReady and
        // onSurfaceDestroyed. Without this link the session never starts.
        if (mSurfaceView is SurfaceViewCallback) {
            (mSurfaceView as SurfaceViewCallback).setCallback(this)
        }

        this.mConnectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.mAndroidInputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        findViewById<AspectRatioFrameLayout>(R.id.player_video_frame).addOnLayoutChangeListener(this)

        // Keeps the screen on and draws under the status bar for the whole session.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Hides the system bars at once; later reveals are hidden again through setSystemUiGone.
        mHideSystemUi.run()

        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // The high-performance wifi lock is held for the activity's lifetime, from here until
        // onDestroy.
        mWifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "Shadow")
        mWifiLock!!.setReferenceCounted(false)
        mWifiLock!!.acquire()

        // ScaleManager is first in the list, so pinch and scale gestures are tried before any
        // other manager sees the event.
        if (hasTouchScreen && isPinchToZoomActive && mSurfaceView is TextureView) {
            val scaleManager = ScaleManager(mSurfaceView as TextureView)
            mInputManagerList.add(scaleManager)
        }

        // The managers are added in this order: joystick, logo hiding, mouse, keyboard, then
        // gestures on touch devices. That order is the priority used by onKey and onMotion.
        val joystickManager = JoystickManager(this)
        mInputManagerList.add(joystickManager)

        val hideLogoViewManager = HideLogoViewManager(findViewById(R.id.player_menu))
        mInputManagerList.add(hideLogoViewManager)

        mMouseManager = MouseManager(this)
        mInputManagerList.add(mMouseManager!!)

        // KeyboardManager and GestureManager get the presenter rather than the activity, so their
        // actions go through the presenter contract.
        mInputManagerList.add(KeyboardManager(presenter))

        if(hasTouchScreen) {
            val gestureManager = GestureManager(this, presenter)
            mInputManagerList.add(gestureManager)
        }

        this.mBroadcastManager = LocalBroadcastManager.getInstance(this)

        // Three local-broadcast receivers are registered: joystick events, VM proxy events and
        // control-channel events. Each is unregistered in onDestroy.
        var filter = IntentFilter()
        filter.addAction("com.sylemex.shadow.joystick.action.JOYSTICK_CONNECTED")
        filter.addAction("com.sylemex.shadow.joystick.action.JOYSTICK_DISCONNECTED")
        mBroadcastManager!!.registerReceiver(mJoystickMessageReceiver, filter)

        filter = IntentFilter()
        filter.addAction("com.sylemex.shadow.mvProxy.ACTION_HELLO")
        filter.addAction("com.sylemex.shadow.mvProxy.ACTION_VERSION")
        filter.addAction("com.sylemex.shadow.mvProxy.ACTION_REBOOT")
        filter.addAction("com.sylemex.shadow.mvProxy.ACTION_REBOOT_DELAYED")
        mBroadcastManager!!.registerReceiver(mVmProxyReceiver, filter)

        filter = IntentFilter()
        filter.addAction("com.sylemex.shadow.CtrlChanHandshake")
        filter.addAction("com.sylemex.shadow.CtrlChanReset")
        filter.addAction("com.sylemex.shadow.CtrlChanFinish")
        filter.addAction("com.sylemex.shadow.CtrlChanVersion")
        filter.addAction("com.sylemex.shadow.CtrlChanUsleep")
        filter.addAction("com.sylemex.shadow.CtrlChanUpdate")
        filter.addAction("com.sylemex.shadow.CtrlChanGeometry")
        filter.addAction("com.sylemex.shadow.CtrlChanEdid")
        filter.addAction("com.sylemex.shadow.CtrlChanVideo")
        mBroadcastManager!!.registerReceiver(mCtrlChanEngineReceiver, filter)

        // The connectivity receiver is a system broadcast, so it uses the activity's
        // registerReceiver and not LocalBroadcastManager.
        registerReceiver(mConnectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        mSharedPref.registerOnPrefChangeListener(mSharedPrefListener)
        // On TV devices the help dialog is never shown. Elsewhere the flag is saved right after
        // the first display, so the dialog appears once per install.
        if(!TvUtils.isTv(this)) {
            // Show the help menu once
            isShowedHelpMenu = mSharedPref.getBoolean(IS_SHOW_HELP_MENU, false)
            if (!isShowedHelpMenu) {
                showHelpMenu()
                mSharedPref.putBoolean(IS_SHOW_HELP_MENU, true)
            }
        }
    }

    /**
     * Shows a plain Dialog with the help layout; tapping anywhere in that layout dismisses it.
     */
    override fun showHelpMenu() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_help_menu)
        val helpLayout = dialog.findViewById<View>(R.id.help_dialog)
        dialog.show()
        helpLayout.setOnClickListener { this.hideDialog(dialog) }
    }

    private fun hideDialog(dialog: Dialog) {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * The display mode and EDID are rebuilt on every start, then each input manager is started in
     * list order.
     */
    override fun onStart() {
        super.onStart()
        this.setDisplayForRendering()

        for (inputManager in mInputManagerList) {
            inputManager.onStart()
        }
    }

    /**
     * Runs setDisplayForRendering again so the preferred display mode and EDID follow the current
     * display after a pause.
     */
    override fun onResume() {
        super.onResume()
        this.setDisplayForRendering()
    }

    /**
     * Stops the presenter's work and the input managers. Engine teardown happens in
     * onSurfaceDestroyed instead.
     */
    override fun onStop() {
        super.onStop()
        presenter.stop()

        for (inputManager in mInputManagerList) {
            inputManager.onStop()
        }
    }

    /**
     * Releases the wifi lock and unregisters every listener and receiver from onCreate, then
     * disposes the subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Everything sits in one try, so an exception from any step skips the steps after it and
        // is only logged.
        try {
            this.mWifiLock?.release()

            mSharedPref.unregisterOnPrefChangeListener(mSharedPrefListener)
            this.mBroadcastManager!!.unregisterReceiver(mJoystickMessageReceiver)
            this.mBroadcastManager!!.unregisterReceiver(mVmProxyReceiver)
            this.mBroadcastManager!!.unregisterReceiver(mCtrlChanEngineReceiver)
            this.unregisterReceiver(mConnectivityReceiver)
            mCompositeSubscribtions.dispose()
        } catch (e: Exception) {
            Timber.e("Error", e)
        }

    }

    /**
     * Audio focus changes are accepted and ignored; playback is not paused or ducked.
     */
    override fun onAudioFocusChange(focusChange: Int) {}

    override fun onAudioPlayerReady() {
        Timber.i("Audio Decoder Ready")
    }

    /**
     * Maps an audio engine error code to a message and logs both the message and a typed
     * exception. Nothing is shown to the user.
     */
    override fun onAudioStreamError(error: Int) {
        runOnUiThread {
            var message: String
            // Codes 0 and 6 return without logging. Any code above 10 or below 0 goes to the else
            // branch, which puts the number into the message; code 12 gives the unknown-error
            // string formatted with 12.
            when (error) {
                0 -> return@runOnUiThread
                1 -> {
                    message = getString(R.string.player_state_audio_error_no_pkt_received)
                    Timber.e(AudioSteamFailedException(), "Ex")
                }
                2 -> {
                    message = getString(R.string.player_state_audio_error_init_audio_player)
                    Timber.e(AudioPlayerInitFailedException(), "Ex")
                }
                3 -> {
                    message = getString(R.string.player_state_audio_error_init_audio_decoder)
                    Timber.e(AudioPlayerInitFailedException(), "Ex")
                }
                4 -> {
                    message = getString(R.string.player_state_audio_error_start_audio_player)
                    Timber.e(AudioPlayerStartFailedException(), "Ex")
                }
                5 -> {
                    message = getString(R.string.player_state_audio_error_read_audio_frame)
                    Timber.e(AudioFrameReadFailedException(), "Ex")
                }
                6 -> return@runOnUiThread
                7 -> {
                    message = getString(R.string.player_state_audio_error_pause_player)
                    Timber.e(AudioPlayerPauseFailedException(), "Ex")
                }
                8 -> {
                    message = getString(R.string.player_state_audio_error_stop_player)
                    Timber.e(AudioPlayerStopFailedException(), "Ex")
                }
                9 -> {
                    message = getString(R.string.player_state_audio_error_audio_format)
                    Timber.e(AudioFormatReceiveFailedException(), "Ex")
                }
                10 -> {
                    message = getString(R.string.player_state_audio_error_audio_fatal_error)
                    Timber.e(AudioFormatReceiveFailedException(), "Ex")
                }
                else -> {
                    message = getString(R.string.player_state_audio_error_unknown, error)
                    Timber.e(UnknownError(message), "Ex")
                }
            }

            // Runs only for codes that did not return early, so message is always assigned by the
            // time it is logged here.
            Timber.e(message)
        }
    }

    /**
     * The first request on a newly connected control channel is version(). The answer comes back
     * as a CtrlChanVersion broadcast that drives the update and handshake steps.
     */
    override fun onCtrlChanConnected() {
        runOnUiThread {
            setShadowStateTextView(R.string.player_state_ctrl_connected)
            mCtrlChanEngine?.version()
        }
    }

    /**
     * reasonOrdinal is used directly as an ordinal of ShutdownReason; a value outside the enum
     * range throws.
     */
    override fun onCtrlChanDisconnected(reasonOrdinal: Int) {
        // check for validity
        if (reasonOrdinal < 0 || reasonOrdinal >= CtrlChanEngine.ShutdownReason.values().size) {
            // Validation runs on the calling engine thread before anything is posted, so a bad
            // ordinal throws there and no teardown happens.
            throw IllegalArgumentException("CtrlchanEngine ShutdownReason enum error, check validity")
        }
        val reason = CtrlChanEngine.ShutdownReason.values()[reasonOrdinal]

        // Teardown and any reconnect run on the UI thread, in the same order as
        // onSurfaceDestroyed: audio, video, then the input engine.
        runOnUiThread {
            stopAudioStream()
            stopVideoStream()

            // Input managers and the virtual controller are detached before the engine is stopped
            // and closed, so none of them keeps a reference to the closed engine.
            if (mInputEngineThread != null) {
                for (inputManager in mInputManagerList) {
                    inputManager.setInputEngine(null)
                }

                mVirtualControllerView?.setInputEngine(null)

                mInputEngineThread!!.stop()
                mInputEngineThread!!.close()
                mInputEngineThread = null
            }

            // Only an explicit quit leaves the channel down. Any other reason restarts the control
            // channel while the activity is not finishing, which sends the flow through version,
            // update and handshake again.
            if (reason == CtrlChanEngine.ShutdownReason.SHUTDOWN_REASON_ASKED_TO_QUIT) {
                setShadowStateTextView(R.string.player_state_ctrl_disconnected)
            } else {
                // Need to check state, maybe activity is dead
                if (!isFinishing) {
                    stopControlChannel()
                    startControlChannel()
                }
            }
        }
    }

    override fun onCtrlChanNotifyType(type: Int) {
        Timber.e("OCapture notified : $type")
    }

    /**
     * Generic motion events, such as joystick and mouse moves, go to the input managers first;
     * super runs only when no manager consumes the event.
     */
    override fun onGenericMotionEvent(ev: MotionEvent): Boolean {
        return this.onMotion(ev) || super.onGenericMotionEvent(ev)
    }

    /**
     * onKeyDown, onKeyMultiple and onKeyUp all go through onKey, so the menu key and the input
     * managers see every key phase before the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return this.onKey(event) || super.onKeyDown(keyCode, event)
    }

    override fun onKeyMultiple(keyCode: Int, repeatCount: Int, event: KeyEvent): Boolean {
        return this.onKey(event) || super.onKeyMultiple(keyCode, repeatCount, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return this.onKey(event) || super.onKeyUp(keyCode, event)
    }

    /**
     * The video frame's new bounds go to the input engine, if one exists, as left, right, top,
     * bottom. The handshake sends the same four values when it creates the engine, so a layout
     * change before then is not lost.
     */
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                                oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (mInputEngineThread != null) {
            // position changed event
            mInputEngineThread!!.onViewPositionChangedEvent(left.toLong(), right.toLong(), top.toLong(), bottom.toLong())
        }
    }

    /**
     * Called by the input engine when the remote cursor changes. data is ARGB pixels, and pitch is
     * the row length in bytes.
     */
    override fun onNewCursor(isVisible: Boolean, data: IntArray, width: Int, height: Int, pitch: Int,
                             hotspotX: Int, hotspotY: Int) {
        Timber.i("onNewCursor($isVisible, $width, $height)")

        var pointer: PointerIconCompat?

        this.mMouseManager!!.setCursorVisibility(isVisible)

        // On API 26 and newer the cursor is handled through pointer capture alone. A visible
        // remote cursor releases capture, a hidden one requests it, and both paths return before
        // any pointer icon is set.
        if (isVisible) {
            if (Build.VERSION.SDK_INT >= 26) {
                this.mSurfaceView.releasePointerCapture()

                return
            }

            // The stride is pitch / 4 because each ARGB_8888 pixel is four bytes; for example, a
            // pitch of 128 bytes gives a stride of 32 ints per row.
            val cursor = Bitmap.createBitmap(data, 0, pitch / 4, width, height,
                    Bitmap.Config.ARGB_8888)

            // An out-of-range hotspot leaves pointer null, so the current icon stays unchanged and
            // no bad icon is built.
            if (isValidHotspot(cursor, hotspotX, hotspotY)) {
                pointer = PointerIconCompat.create(cursor, hotspotX.toFloat(), hotspotY.toFloat())
            } else {
                pointer = null
            }
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                this.mSurfaceView.requestPointerCapture()

                return
            }

            // On older APIs a hidden cursor is shown with the null system icon, which hides the
            // local pointer over the surface.
            pointer = PointerIconCompat.getSystemIcon(this, PointerIconCompat.TYPE_NULL)
        }

        if (pointer != null) {
            ViewCompat.setPointerIcon(this.mSurfaceView, pointer)
        }
    }

    /**
     * Requires a non-null bitmap and a hotspot inside it. For a 32x32 cursor, x and y must each be
     * within 0..31.
     */
    private fun isValidHotspot(cursor: Bitmap?, hotspotX: Int, hotspotY: Int) =
            (cursor != null) && hotspotX >= 0 && hotspotX < cursor.width
                    && hotspotY >= 0 && hotspotY < cursor.height

    override fun onSurfaceChanged(holder: Surface, format: Int, width: Int, height: Int) {
        Timber.d("onSurfaceChanged($format $width $height)")
    }

    /**
     * Tears down the whole session, because every engine depends on the surface or runs alongside
     * it: video, audio, input engine, control channel, then VM proxy.
     */
    override fun onSurfaceDestroyed() {

        // Cleared first so that onSurfaceReady does not treat the next surface as a duplicate and
        // skip starting.
        mSurface = null

        stopVideoStream()
        stopAudioStream()

        if (mInputEngineThread != null) {
            for (inputManager in mInputManagerList) {
                inputManager.setInputEngine(null)
            }

            mVirtualControllerView?.setInputEngine(null)

            mInputEngineThread!!.stop()
            mInputEngineThread!!.close()
            mInputEngineThread = null
        }

        stopControlChannel()
        stopVmProxy()
    }

    /**
     * Chooses how the session starts. Bypass goes straight to the control channel, a known
     * VmConfig starts the VM proxy, and with neither the presenter is started, which later
     * supplies a config through started().
     */
    override fun onSurfaceReady(surface: Surface) {
        Dog.d("onSurfaceReady()")

        // Repeated notifications for the same Surface object are ignored, so the session is not
        // started twice.
        if (this.mSurface === surface) {
            return
        }

        this.mSurface = surface

        // The running-proxy check comes after bypass, so bypass mode never trips it. In the other
        // modes a proxy left over from an earlier surface throws.
        if (this.mBypassVmm) { // skip the use of VMM
            startControlChannel()
        } else if (mVmProxyEngine != null) {
            throw IllegalStateException("mVmProxyEngine was already running, check your lifecycle!")
        } else if (mVmConfig != null) {
            startVmProxy()
        } else {
            presenter.start()
        }
    }

    /**
     * If the fullscreen, hide-navigation or low-profile flag has been cleared, for example by the
     * user revealing the bars, they are hidden again 2000 ms later.
     */
    override fun onSystemUiVisibilityChange(visibility: Int) {

        if (visibility and View.SYSTEM_UI_FLAG_FULLSCREEN == 0) {
            this.setSystemUiGone(2000)
        } else if (visibility and View.SYSTEM_UI_FLAG_HIDE_NAVIGATION == 0) {
            this.setSystemUiGone(2000)
        } else if (visibility and View.SYSTEM_UI_FLAG_LOW_PROFILE == 0) {
            this.setSystemUiGone(2000)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return this.onMotion(event) || super.onTouchEvent(event)
    }

    /**
     * Once the proxy connects it is sent the current auth token and an agent string of the form
     * "<agent>|<model>". The proxy's reply arrives as an ACTION_HELLO broadcast handled by
     * VMProxyBroadcastReceiver.
     */
    override fun onVMProxyConnected() {
        runOnUiThread {
            setShadowStateTextView(R.string.player_state_vmm_connected)
            mVmProxyEngine?.hello(AccountHelper.peekToken(applicationContext), ModelUtils.getShadowAgent() + "|" + ModelUtils.getModelString(), false)
        }
    }

    /**
     * DisconnectedRunnable gets the activity and the reason and runs on the UI thread.
     */
    override fun onVMProxyDisconnected(reason: Int) {
        this.runOnUiThread(DisconnectedRunnable(this, reason))
    }

    /**
     * Range checking happens on the caller's thread before any UI work is posted.
     */
    override fun onVMProxyStatus(statusOrdinal: Int) {
        if (statusOrdinal < 0 || statusOrdinal >= VMProxyEngine.VmProxyStatus.values().size) {
            throw RuntimeException("status unexpected")
        }

        // statusOrdinal is used as an ordinal of VmProxyStatus, like reasonOrdinal in
        // onCtrlChanDisconnected.
        val status = VMProxyEngine.VmProxyStatus.values()[statusOrdinal]

        // Starting and Stopping only update the status text. Started and Reboot start the control
        // channel. Stopped hands off to VmStoppedRunnable, and RebootDelayed does nothing here
        // because the delay arrives through the ACTION_REBOOT_DELAYED broadcast.
        when (status) {

            VMProxyEngine.VmProxyStatus.kVmProxyStatusStarting -> runOnUiThread { setShadowStateTextView(R.string.player_state_vm_starting) }

            // A VM reported as started is the trigger for the control channel when the proxy path
            // is used.
            VMProxyEngine.VmProxyStatus.kVmProxyStatusStarted -> runOnUiThread {
                startControlChannel()
            }

            VMProxyEngine.VmProxyStatus.kVmProxyStatusStopping -> runOnUiThread { setShadowStateTextView(R.string.player_state_vm_stopping) }

            VMProxyEngine.VmProxyStatus.kVmProxyStatusStopped -> this.runOnUiThread(VmStoppedRunnable(this))

            // A reboot replaces the control channel. startControlChannel would also stop an
            // existing one, but stopping first here puts the status text through stopping,
            // stopped, rebooting and then connecting.
            VMProxyEngine.VmProxyStatus.kVmProxyStatusReboot -> runOnUiThread {
                stopControlChannel()
                setShadowStateTextView(R.string.player_state_vm_rebooting)
                startControlChannel()
            }

            VMProxyEngine.VmProxyStatus.kVmProxyStatusRebootDelayed -> {}

            else ->
                throw IllegalStateException("VM state is unknown, WTF ($status)")
        }
    }

    /**
     * Video channel errors and readiness are only logged; decoder problems are reported separately
     * through onVideoDecoderError.
     */
    override fun onVideoChannelError(error: Int) {
        Dog.e("onVideoChannelError($error)")
    }

    override fun onVideoChannelReady() {
        Dog.v("onVideoChannelReady()")
    }

    /**
     * Like the audio handler, it only logs. Codes 0 and 1, and any code outside 2..7, are dropped
     * silently, and codes 6 and 7 share the no-stream message.
     */
    override fun onVideoDecoderError(error: Int) {
        runOnUiThread {
            var message: String
            when (error) {
                0 -> return@runOnUiThread
                1 -> return@runOnUiThread
                2 -> {
                    message = getString(R.string.player_state_video_error_init_decoder)
                    Timber.e(VideoDecoderInitFailedException(), "Ex")
                }
                3 -> {
                    message = getString(R.string.player_state_video_error_read_video_frame)
                    Timber.e(VideoFrameReadFailedException(), "Ex")
                }
                4 -> {
                    message = getString(R.string.player_state_video_error_feed_decoder)
                    Timber.e(VideoFrameFeedFailedException(), "Ex")
                }
                5 -> {
                    message = getString(R.string.player_state_video_error_render_frame)
                    Timber.e(VideoFrameRenderingFailedException(), "Ex")
                }
                6 -> {
                    message = getString(R.string.player_state_video_error_no_stream)
                    Timber.e(VideoStreamFailedException(), "Ex")
                }
                7 -> {
                    message = getString(R.string.player_state_video_error_no_stream)
                    Timber.e(VideoStreamFailedException(), "Ex")
                }
                else -> return@runOnUiThread
            }

            Dog.e(message)
        }
    }

    override fun onVideoDecoderFormatChanged(width: Int, height: Int, ratio: Float, format: Int) {
        Timber.i("Size ($width, $height) Ratio ($ratio) Color ($format)")
        // The decoder thread may report this before onCtrlChanHandshake's UI-thread block, just
        // after starting the video stream, has created the input engine.
        mInputEngineThread?.onVideoChangedEvent(height.toLong(), width.toLong(), ratio)

        // The frame's aspect ratio is width times the pixel ratio over height; for 1920x1080 with
        // ratio 1.0 that is about 1.778. A height of 0 falls back to 1 to avoid dividing by zero.
        runOnUiThread {
            findViewById<AspectRatioFrameLayout>(R.id.player_video_frame)
                    .setAspectRatio(if (height == 0) 1f else width * ratio / height)
        }
    }

    /**
     * The first decoded frame hides the status text so it no longer covers the video.
     */
    override fun onVideoDecoderReady() {
        Timber.v("Video Decoder Ready")
        runOnUiThread {
            // Make state text view invisible
            findViewById<TextView>(R.id.player_state).textSize = 0f
            findViewById<TextView>(R.id.player_state).setPadding(0, 0, 0, 0)
            findViewById<TextView>(R.id.player_state).visibility = View.INVISIBLE
        }
    }

    /**
     * Regaining focus, for example after a dialog closes, schedules the system bars to hide again
     * after 2000 ms.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {

        if (hasFocus) {
            this.setSystemUiGone(2000)
        }
    }

    /**
     * Reboot is asked through the control channel's finish(false); nothing happens if no channel
     * is running.
     */
    override fun reboot() {
        mCtrlChanEngine?.finish(false)
    }

    /**
     * The soft keyboard is toggled 300 ms later on a Handler bound to the calling thread's looper.
     */
    override fun showKeyboard() {
        Handler().postDelayed({ mAndroidInputManager!!.toggleSoftInput(0, 0) }, 300)
    }

    /**
     * Shows the special-key list, and SpecialKeyClickListener handles the chosen item.
     */
    override fun showSpecialKey() {
        AlertDialog.Builder(this)
                .setTitle(R.string.navigation_special_keys_title)
                .setItems(R.array.navigation_special_keys, SpecialKeyClickListener(this))
                .show()
    }

    /**
     * stop() only asks the presenter to stop the VM; the presenter calls stopped() afterwards,
     * which finishes the activity.
     */
    override fun stop() {
        presenter.stopVM()
    }

    override fun stopped() {
        finish()
    }

    /**
     * Handles the VM proxy's local broadcasts. Only the hello result and the delayed-reboot notice
     * cause any action.
     */
    private inner class VMProxyBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return

            when (action) {
                "com.sylemex.shadow.mvProxy.ACTION_HELLO" -> if (!intent.getBooleanExtra("hello", false)) {
                    // A false hello, or a missing hello extra, is treated as an auth failure: the
                    // account is removed, the login screen is started and this activity finishes.
                    Dog.e("VMM returned an authentication error: ")

                    AccountHelper.removeAccountExplicitly(context)
                    BaseLoginActivity.start(context, "com.sylemex.shadow.login.LoginActivity", 0)
                    finish()
                }

                "com.sylemex.shadow.mvProxy.ACTION_REBOOT_DELAYED" -> Timber.e("VMProxy reboot delayed: " + intent.getIntExtra("extra_reboot_delayed", 0))
            }
        }
    }

    /**
     * Applies settings changes to the live session. Settings that map onto control-channel calls
     * are sent only while a channel exists, and the pinch-to-zoom change recreates the activity.
     */
    private inner class MySharedPrefListener : SharedPreferences.OnSharedPreferenceChangeListener {
        override fun onSharedPreferenceChanged(pref: SharedPreferences, key: String) {

            // A controller added here is wired to the current input engine, which may still be
            // null; the handshake attaches the engine to it later.
            if (PREF_KEY_CONTROLLERS_ON_SCREEN_CONTROLLER == key) {
                val useOnScreenController = pref.getBoolean(PREF_KEY_CONTROLLERS_ON_SCREEN_CONTROLLER, false)
                if (useOnScreenController) {
                    if (mVirtualControllerView == null) {
                        mVirtualControllerView = layoutInflater
                                .inflate(R.layout.include_virtual_controller,
                                        findViewById(R.id.player_content_frame),
                                        false) as VirtualControllerView
                        mVirtualControllerView!!.setInputEngine(mInputEngineThread)
                        findViewById<FrameLayout>(R.id.player_content_frame).addView(mVirtualControllerView)
                    }
                } else {
                    if (mVirtualControllerView != null) {
                        findViewById<FrameLayout>(R.id.player_content_frame).removeView(mVirtualControllerView)
                        mVirtualControllerView = null
                    }
                }

            } else if (PREF_KEY_OCAPTURE_QUALITY == key) {
                // The quality preference is stored as a string and parsed with toInt; "0" is the
                // default when it is unset.
                val bitRate = mSharedPref.getString(PREF_KEY_OCAPTURE_QUALITY, "0").toInt()
                if (mCtrlChanEngine != null) {
                    mCtrlChanEngine!!.setCustomBitrate(bitRate)
                }
            } else if (PREF_KEY_RENDERING_SHADOW_MODE == key) {
                if (mCtrlChanEngine != null) {
                    // The post-processing mode is sent as 1 when the preference is on and 0 when
                    // it is off.
                    val shadowMode = if (mSharedPref.getBoolean(key, false)) 1 else 0
                    mCtrlChanEngine!!.setPostProcessingMode(shadowMode)
                }
            } else if (PREF_KEY_RENDERING_PINCH_TO_ZOOM == key) {
                // Force reloading activity
                recreate()
            } else if (PREF_KEY_RENDERING_SCALED_RESOLUTION == key) {
                // Same resolution mapping as onCtrlChanEdid. 720 and 1080 fix the width and scale
                // the height with integer division before Math.round, so a 2340x1080 screen gives
                // 1280x590 for "720". Any other value sends nothing.
                val resolution = ResolutionUtils.getCurrentResolution(this@PlayerActivity)
                when(mSharedPref.getString(PREF_KEY_RENDERING_SCALED_RESOLUTION, getString(R.string.preferences_scaled_resolution_native))) {
                    "native" -> if (mCtrlChanEngine != null) mCtrlChanEngine!!.setResolution(resolution.width, resolution.height, resolution.rate)
                    "720" -> if (mCtrlChanEngine != null) mCtrlChanEngine!!.setResolution(1280, Math.round((resolution.height * 1280 / resolution.width).toFloat()), resolution.rate)
                    "1080" -> if (mCtrlChanEngine != null) mCtrlChanEngine!!.setResolution(1920, Math.round((resolution.height * 1920 / resolution.width).toFloat()), resolution.rate)
                }
            }
        }
    }

    /**
     * On every connectivity broadcast the bitrate is set again: 0 on a mobile network, or the
     * quality preference otherwise. With no active network the loss is only shown in the status
     * text.
     */
    private inner class MyConnectivityListener : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (isConnected()) {
                if (mCtrlChanEngine != null) {
                    if (isMobileNetwork()) {
                        mCtrlChanEngine!!.setCustomBitrate(0)
                    } else {
                        val bitRate = mSharedPref.getString(PREF_KEY_OCAPTURE_QUALITY, "0").toInt()
                        mCtrlChanEngine!!.setCustomBitrate(bitRate)
                    }
                }
            } else {
                setShadowStateTextView(R.string.player_state_internet_lost)
            }
        }
    }

    /**
     * Turns each control-channel broadcast into a call on the activity, filling any missing extra
     * with the default given here. For example, a video broadcast without a codec extra uses codec
     * 1.
     */
    private inner class CtrlChanEngineBroadcastReceived : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return

            when (action) {
                "com.sylemex.shadow.CtrlChanHandshake" -> this@PlayerActivity.onCtrlChanHandshake(
                        intent.getBooleanExtra("CtrlChanTcpVideo", false),
                        intent.getBooleanExtra("CtrlChanTcpAudio", false),
                        intent.getBooleanExtra("CtrlChanTcpCursor", false),
                        intent.getBooleanExtra("CtrlChanTcpInput", false),
                        intent.getBooleanExtra("CtrlChanSuperVision", false),
                        intent.getBooleanExtra("CtrlChanOpus", false),
                        intent.getBooleanExtra("CtrlChanPixel", false),
                        intent.getBooleanExtra("CtrlChanHevc", false),
                        intent.getBooleanExtra("CtrlChanMic", false))
                "com.sylemex.shadow.CtrlChanReset" -> this@PlayerActivity.onCtrlChanReset(
                        intent.getBooleanExtra("CtrlChanVideo", false),
                        intent.getBooleanExtra("CtrlChanAudio", false),
                        intent.getBooleanExtra("CtrlChanEdid", false),
                        intent.getBooleanExtra("CtrlChanDevice", false))
                "com.sylemex.shadow.CtrlChanVideo" -> this@PlayerActivity.onCtrlChanVideo(intent.getIntExtra("CtrlChanLoop", 0),
                        intent.getIntExtra("CtrlChanCursor", 0),
                        intent.getIntExtra("CtrlChanQuality", 0),
                        intent.getIntExtra("CtrlChanShadowMode", 0),
                        intent.getIntExtra("CtrlChanBitrate", 0),
                        intent.getIntExtra("CtrlChanColorSpace", 0),
                        intent.getFloatExtra("CtrlChanControlRate", 0f),
                        intent.getIntExtra("CtrlChanCodec", 1))
                "com.sylemex.shadow.CtrlChanUsleep" -> this@PlayerActivity.onCtrlChanUSleep(intent.getIntExtra("CtrlChanUSleep", 0))
                "com.sylemex.shadow.CtrlChanGeometry" -> this@PlayerActivity.onCtrlChanGeometry(intent.getIntExtra("CtrlChanWidth", 0),
                        intent.getIntExtra("CtrlChanHeight", 0),
                        intent.getFloatExtra("CtrlChanRatio", 0f))
                "com.sylemex.shadow.CtrlChanEdid" -> this@PlayerActivity.onCtrlChanEdid(intent.getBooleanExtra("CtrlChanEdidSuccess", false))
                "com.sylemex.shadow.CtrlChanVersion" -> this@PlayerActivity.onCtrlChanVersion(intent.getLongExtra("CtrlChanDate", 0),
                        intent.getLongExtra("CtrlChanVersion", 0L))
                "com.sylemex.shadow.CtrlChanUpdate" -> this@PlayerActivity.onCtrlChanUpdate(intent.getBooleanExtra("CtrlChanUpdate", false),
                        intent.getBooleanExtra("CtrlChanUpdateError", false))
            }
        }
    }

    /**
     * onCtrlChanReset, onCtrlChanGeometry, onCtrlChanVideo and onCtrlChanUSleep accept their
     * broadcasts and do nothing.
     */
    fun onCtrlChanReset(video: Boolean, audio: Boolean, edid: Boolean, device: Boolean) {
        // no-op
    }

    /**
     * The edid flag is not read: every EDID result leads to a resolution request chosen from the
     * scaled-resolution preference and the current display.
     */
    fun onCtrlChanEdid(edid: Boolean) {
        val resolution = ResolutionUtils.getCurrentResolution(this)
        // Both the preference and the current resolution are read on the calling thread, before
        // the block is posted to the UI thread.
        val scaledResolution = mSharedPref.getString(PREF_KEY_RENDERING_SCALED_RESOLUTION, getString(R.string.preferences_scaled_resolution_native))

        runOnUiThread {
            when(scaledResolution) {
                "native" -> if (mCtrlChanEngine != null) mCtrlChanEngine!!.setResolution(resolution.width, resolution.height, resolution.rate)
                "720" -> if (mCtrlChanEngine != null) mCtrlChanEngine!!.setResolution(1280, Math.round((resolution.height * 1280 / resolution.width).toFloat()), resolution.rate)
                "1080" -> if (mCtrlChanEngine != null) mCtrlChanEngine!!.setResolution(1920, Math.round((resolution.height * 1920 / resolution.width).toFloat()), resolution.rate)
            }
        }

    }

    fun onCtrlChanGeometry(width: Int, height: Int, ratio: Float) {
        // no-op
    }

    fun onCtrlChanVideo(loop: Int, cursor: Int, quality: Int, shadowMode: Int, bitrate: Int, colorSpace: Int, controlRate: Float, codec: Int) {
        // no-op
    }

    fun onCtrlChanUSleep(uSleep: Int) {
        // no-op
    }

    /**
     * The main startup step after the handshake. It starts audio and video, builds the input
     * engine from the control-channel version, attaches it to all input consumers, then sends the
     * video mode, microsleep, flush and an optional EDID.
     */
    fun onCtrlChanHandshake(tcpVideo: Boolean, tcpAudio: Boolean, tcpCursor: Boolean, tcpInput: Boolean,
                            superVision: Boolean, opus: Boolean, rawVideo: Boolean, hevc: Boolean, mic: Boolean) {

        // All of this runs on the UI thread because it reads the video frame's bounds and updates
        // views.
        runOnUiThread {
            setShadowStateTextView(R.string.player_state_ctrl_handshake)

            // start streams
            startAudioStream(opus, opus, tcpAudio)
            startVideoStream(hevc, tcpVideo)

            // Picks the input engine version from mCtrlChanVersion. A value of 530000 or more, up
            // to Int.MAX_VALUE, gives 2; values from 500000 to 529999 give 1; smaller values, and
            // values above Int.MAX_VALUE, give 0. For example, 515000 gives 1 and the default of 0
            // gives 0.
            val VERSION_INTERACTIVE = 530000
            val VERSION_SHADOW = 500000

            // Compute the version code
            val inputEngineVersion: Int
            inputEngineVersion = if (VERSION_INTERACTIVE > mCtrlChanVersion || Integer.MAX_VALUE < mCtrlChanVersion) {
                if (VERSION_SHADOW <= mCtrlChanVersion && VERSION_INTERACTIVE >= mCtrlChanVersion) {
                    1
                } else {
                    0
                }
            } else {
                2
            }
            Timber.w("*  *  *  CtrlChan version: $mCtrlChanVersion - input version: $inputEngineVersion")
            // Whether the device is on API 24 or newer is passed to the input engine along with
            // the version.
            val isNougatUp = Build.VERSION.SDK_INT >= 24

            // compute and create the input engine
            mInputEngineThread = InputEngine(mVmConfig!!, tcpCursor, tcpInput, inputEngineVersion, isNougatUp, this@PlayerActivity)
            // The engine gets the video frame's current bounds before it starts, because
            // onLayoutChange only forwards later changes.
            mInputEngineThread!!.onViewPositionChangedEvent(findViewById<AspectRatioFrameLayout>(R.id.player_video_frame).left.toLong(),
                    findViewById<AspectRatioFrameLayout>(R.id.player_video_frame).right.toLong(),
                    findViewById<AspectRatioFrameLayout>(R.id.player_video_frame).top.toLong(),
                    findViewById<AspectRatioFrameLayout>(R.id.player_video_frame).bottom.toLong())
            // The engine is started before it is handed to the managers, so the first event a
            // manager forwards reaches a running engine.
            mInputEngineThread!!.start()

            for (inputManager in mInputManagerList) {
                inputManager.setInputEngine(mInputEngineThread)
            }

            mVirtualControllerView?.setInputEngine(mInputEngineThread)
            // A local broadcast announces that the input handler is ready, for any listener in the
            // app.
            mBroadcastManager!!.sendBroadcast(Intent(InputEngine.ACTION_INPUT_HANDLER_READY))

            // A bitrate of 0 means no custom bitrate was chosen; in that case the quality argument
            // is 7, and otherwise it is -1. The codec is 1 for HEVC and 0 otherwise.
            val bitRate = mSharedPref.getString(PREF_KEY_OCAPTURE_QUALITY, "0").toInt()
            val shadowMode = (if (mSharedPref.getBoolean(PREF_KEY_RENDERING_SHADOW_MODE, false)) 1 else 0).toByte()
            val codec = if (hevc) 1 else 0

            mCtrlChanEngine!!.setVideoMode(
                    1,
                    0,
                    if (bitRate == 0) 7 else -1 /* quality */,
                    shadowMode.toInt(),
                    bitRate,
                    -1 /* color space */,
                    0f /* control rate */,
                    codec  /* codec */)

            // This sends microsleep -1 and then a flush. The EDID upload needs both the preference
            // and an EDID already built by setDisplayForRendering.
            mCtrlChanEngine!!.setMicrosleep(-1)
            mCtrlChanEngine!!.flush(true, false, false)
            if (mSharedPref.getBoolean(PREF_KEY_RENDERING_UPLOAD_EDID, false) && mDeviceEdid != null) {
                mCtrlChanEngine!!.setEdid(mDeviceEdid)
            }
        }
    }

    /**
     * Stores the reported version for the handshake's input version choice. Only versions at or
     * above 160300 request update(0); older ones only show a toast.
     */
    fun onCtrlChanVersion(date: Long, version: Long) {
        this.mCtrlChanVersion = version

        if (this.mCtrlChanVersion < 160300L) {
            runOnUiThread {
                Toast.makeText(this@PlayerActivity,
                        R.string.player_error_stream_controller_not_up_to_date,
                        Toast.LENGTH_SHORT)
                        .show()
            }
        } else {
            Timber.v("[ShadowVM] Forcing oCapture channel to prod")
            mCtrlChanEngine?.update(0)
        }
    }

    /**
     * The update result, success or error, is only logged; either way the handshake is sent next.
     * Its TCP and HEVC options come from the user's preferences.
     */
    fun onCtrlChanUpdate(update: Boolean, error: Boolean) {

        if (error) {
            Timber.w("[ShadowVM] Control Channel did fail to update")
        }
        if (update) {
            Timber.i("[ShadowVM] Control Channel did update")
        }


        // Send data
        val useTcpStreaming = mSharedPref.getBoolean(PREF_KEY_OCAPTURE_TCP, false)
        // The handshake reply arrives as a CtrlChanHandshake broadcast, which calls
        // onCtrlChanHandshake.
        val useHevc = mSharedPref.getBoolean(PREF_KEY_OCAPTURE_HEVC, false)

        Timber.v("[ShadowVM] Sending Control Channel handshake")
        mCtrlChanEngine!!.handshake(
                false,
                false,
                useTcpStreaming,
                useTcpStreaming,
                true,
                true,
                useHevc,
                false)
    }

    /**
     * Reads the Joystick parcelable from each connect or disconnect broadcast and passes it to the
     * matching toast method.
     */
    private inner class JoystickBroadcastReceived : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return

            when (action) {
                "com.sylemex.shadow.joystick.action.JOYSTICK_CONNECTED" -> {
                    val joystick = intent
                            .getParcelableExtra<JoystickManager.Joystick>("com.sylemex.shadow.joystick.extra.JOYSTICK_DISCONNECTED")
                    this@PlayerActivity.onJoystickConnected(joystick)
                }

                "com.sylemex.shadow.joystick.action.JOYSTICK_DISCONNECTED" -> {
                    val joystick = intent
                            .getParcelableExtra<JoystickManager.Joystick>("com.sylemex.shadow.joystick.extra.JOYSTICK_DISCONNECTED")
                    this@PlayerActivity.onJoystickDisconnected(joystick)
                }
            }
        }
    }

    /**
     * The on-screen menu button and the menu key both come here, and showMenu toggles the bottom
     * sheet.
     */
    private fun onMenuClicked() {
        this.showMenu()
    }

    /**
     * Posts to the UI thread, so engine threads can call this. The CharSequence overload touches
     * views directly and must already be on the UI thread.
     */
    fun setShadowStateTextView(@StringRes stringRes: Int) {
        runOnUiThread {
            setShadowStateTextView(getString(stringRes))
        }
    }

    /**
     * Makes the state text visible again each time, even after onVideoDecoderReady hid it.
     */
    private fun setShadowStateTextView(sequence: CharSequence) {
        findViewById<TextView>(R.id.player_state).visibility = View.VISIBLE
        findViewById<TextView>(R.id.player_state).text = sequence
    }

    /**
     * This and showMessage use the direct overload, so the presenter must call them on the UI
     * thread.
     */
    override fun showStartMessage(message: Int) {
        setShadowStateTextView(getString(message))
    }

    override fun showMessage(message: String) {
        setShadowStateTextView(message)
    }

    /**
     * A null config is ignored. Otherwise the config is stored, and the VM proxy is started only
     * if neither a control channel nor a proxy is already running, so a repeated call does not
     * start a second chain.
     */
    override fun started(config: VmConfig?) {
        if (config == null)
            return

        setShadowStateTextView(R.string.player_state_authenticated)
        this.mVmConfig = config

        // The config is stored before these checks, so later restarts use the newest config even
        // when no new proxy is started.
        if (mCtrlChanEngine != null) {
            return
        }

        if (mVmProxyEngine != null) {
            return
        }

        // Reached when onSurfaceReady had no config and called presenter.start(); this is where
        // that path joins the proxy flow.
        mLoginInProgress = false
        startVmProxy()
    }

    /**
     * This only shows the sign-out progress view; hiding it is left to the activity finishing.
     */
    override fun showSigningOutProgress() {
        val progress = findViewById<View>(R.id.logout_progress)
        progress.visibility = View.VISIBLE
    }

    /**
     * The activity is finished before the login screen starts, so going back does not return to a
     * player with no session.
     */
    override fun showLogin() {
        setShadowStateTextView(R.string.player_state_authentication_failed)
        val context = this@PlayerActivity
        Toast.makeText(context, R.string.start_vm_error_not_logged_in, Toast.LENGTH_SHORT).show()
        finish()
        BaseLoginActivity.start(context, "com.sylemex.shadow.login.LoginActivity")
    }

    /**
     * Shows an informational dialog with a single button that closes it without any action.
     */
    override fun errorShadowNotReady() {
        AlertDialog.Builder(this)
                .setTitle(R.string.player_popup_vm_not_ready_yet_title)
                .setMessage(R.string.player_popup_vm_not_ready_yet_desc)
                .setPositiveButton(R.string.player_popup_vm_not_ready_yet_positive, null)
                .show()
    }

    /**
     * Starts the approval screen for a result, tagged with REQUEST_CODE_APPROVAL_CODE.
     */
    override fun needApprovalCode() {
        ApprovalActivity.startForResult(this, REQUEST_CODE_APPROVAL_CODE)
    }

    override fun showError(errorMessage: String) {
        Toast.makeText(this@PlayerActivity, errorMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * The code does not change the text: the generic error string is always shown.
     */
    override fun showError(errorCode: Int) {
        Toast.makeText(this@PlayerActivity, getString(R.string.error), Toast.LENGTH_LONG).show()
    }

    /**
     * The toast text is built from the joystick's name and id; a connect toast stays up longer
     * than a disconnect toast.
     */
    private fun onJoystickConnected(joystick: JoystickManager.Joystick) {
        Toast.makeText(this,
                getString(R.string.player_joystick_connected,
                        joystick.name,
                        joystick.id),
                Toast.LENGTH_LONG)
                .show()
    }

    private fun onJoystickDisconnected(joystick: JoystickManager.Joystick) {
        Toast.makeText(this@PlayerActivity,
                getString(R.string.player_joystick_disconnected,
                        joystick.name,
                        joystick.id),
                Toast.LENGTH_SHORT)
                .show()
    }

    /**
     * The menu key is always taken by the activity and never reaches the input managers. Other
     * keys go to the managers in list order.
     */
    private fun onKey(event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_MENU == event.keyCode) {
            this.onMenuClicked()
            return true
        }

        // Returns at the first manager that handles the event, so a later manager, such as
        // KeyboardManager after MouseManager, never sees it.
        for (inputManager in mInputManagerList) {
            if (inputManager.handle(event)) {
                return true
            }
        }

        return false
    }

    /**
     * Same first-match rule as onKey, for touch and generic motion events.
     */
    private fun onMotion(event: MotionEvent): Boolean {
        for (inputManager in mInputManagerList) {
            if (inputManager.handle(event)) {
                return true
            }
        }

        return false
    }

    /**
     * Picks the preferred display mode or refresh rate for this window and builds an EDID listing
     * the screen's physical size and resolutions, including 1920-wide and 1280-wide scaled ones.
     */
    private fun setDisplayForRendering() {
        val display = windowManager.defaultDisplay
        val window = window
        val params = window.attributes

        // Physical size in cm comes from pixels / dpi × 2.54. For example, 1080 px at 420 dpi is
        // about 2.57 inches, or 6.53 cm, truncated to 6.
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        // in cm
        var screenWidth: Int
        var screenHeight: Int

        // Fallback size when the reported dpi is not usable
        val threshold = 1_000_000f
        // When either reported dpi is at or above the threshold, the computed size is not used and
        // a fixed 30 by 40 is given to the EDID.
        if (metrics.xdpi >= threshold || metrics.ydpi >= threshold) {
            screenWidth = 30
            screenHeight = 40
        } else {
            screenWidth = (metrics.widthPixels.toDouble() / metrics.xdpi * 2.54).toInt()
            screenHeight = (metrics.heightPixels.toDouble() / metrics.ydpi * 2.54).toInt()
        }

        var bestWidth: Int
        var bestHeight: Int
        var bestRefreshRate: Float

        // Every resolution found below is added to the generator; build() at the end produces the
        // bytes kept in mDeviceEdid.
        val edidGenerator = EdidGenerator()
        edidGenerator.setScreenSize(screenWidth, screenHeight)

        // On API 23 and newer every supported display mode goes into the EDID, while the preferred
        // mode and the chosen size stay those of the current default mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val defaultDisplayMode = display.mode
            var minimumResolution = (defaultDisplayMode.physicalWidth.toFloat()
                    * defaultDisplayMode.physicalWidth
                    * defaultDisplayMode.refreshRate).toDouble()

            // Modes are added to the EDID before the size filter below, so smaller and equal modes
            // are listed too.
            for (mode in display.supportedModes) {
                Dog.i(
                        "Examining display mode: ${mode.physicalWidth}x${mode.physicalHeight}@${mode.refreshRate}hz")
                edidGenerator.addResolution(mode.physicalWidth, mode.physicalHeight,
                        mode.refreshRate)

                // The scoring below only looks at modes larger than the default in both width and
                // height; its result does not change the selected mode.
                if (mode.physicalWidth <= defaultDisplayMode.physicalWidth
                        || mode.physicalHeight <= defaultDisplayMode.physicalHeight) {
                    continue
                }

                // Keep the largest score among modes bigger than the default one
                val evaluatedResolution = (mode.physicalWidth.toFloat() * mode.physicalWidth.toFloat()
                        * mode.refreshRate).toDouble()
                if (evaluatedResolution >= minimumResolution) {
                    minimumResolution = evaluatedResolution
                }
            }

            // Set the prefered mode to the default one
            params.preferredDisplayModeId = defaultDisplayMode.modeId

            // The default mode's size and rate become the base for the scaled resolutions added
            // below.
            bestWidth = defaultDisplayMode.physicalWidth
            bestHeight = defaultDisplayMode.physicalHeight
            bestRefreshRate = defaultDisplayMode.refreshRate

            Dog.i(
                    "Selected display mode: ${defaultDisplayMode.physicalWidth}x${defaultDisplayMode.physicalHeight}@${defaultDisplayMode.refreshRate}hz")
        } else {
            // Before API 23 the base is the metrics size and the display's current refresh rate.
            bestWidth = metrics.widthPixels
            bestHeight = metrics.heightPixels
            bestRefreshRate = display.refreshRate

            // On API 21 and 22 each supported refresh rate is added at the current size, and the
            // highest one is requested for the window. Older APIs add no native entry, only the
            // scaled ones below.
            if (Build.VERSION.SDK_INT in (Build.VERSION_CODES.LOLLIPOP)..(Build.VERSION_CODES.LOLLIPOP_MR1)) {
                for (refreshRate in display.supportedRefreshRates) {
                    edidGenerator.addResolution(bestWidth, bestHeight, refreshRate)
                    Dog.i("Examining refresh rate: $refreshRate")
                    if (refreshRate > bestRefreshRate) {
                        bestRefreshRate = refreshRate
                    }
                }
                params.preferredRefreshRate = bestRefreshRate
            }

            Timber.i("Selected refresh rate : " + bestRefreshRate + "hz")
        }

        // Add scaled resolutions
        val ratio = bestHeight / bestWidth.toFloat()
        // Scaled entries keep the base aspect ratio. For a 2560x1440 base the ratio is 0.5625,
        // which adds 1920x1080 and 1280x720; a 1280-wide base adds neither.
        if (bestWidth > 1920) {
            edidGenerator.addResolution(1920, (1920 * ratio).toInt(), bestRefreshRate)
        }
        if (bestWidth > 1280) {
            edidGenerator.addResolution(1280, (1280 * ratio).toInt(), bestRefreshRate)
        }

        // The EDID is rebuilt on every call, so onStart and onResume both replace what the next
        // handshake uploads.
        mDeviceEdid = edidGenerator.build()

        // Reassigning the attributes is what applies preferredDisplayModeId or
        // preferredRefreshRate to the window.
        window.attributes = params
    }

    /**
     * Each call cancels any pending hide before posting a new one, so rapid calls lead to a single
     * hide delay ms after the last call.
     */
    private fun setSystemUiGone(delay: Int) {

        this.window.decorView.apply {
            val handler = this.handler

            // The decor view has no handler until it is attached, and then nothing is scheduled.
            if (handler != null) {
                handler.removeCallbacks(mHideSystemUi)
                handler.postDelayed(mHideSystemUi, delay.toLong())
            }
        }
    }

    /**
     * The menu is a toggle: if the tagged bottom sheet exists it is dismissed, otherwise a new one
     * is shown under that tag.
     */
    override fun showMenu() {
        val menuBottomSheetDialogFragment = supportFragmentManager
                .findFragmentByTag(FRAGMENT_BOTTOM_SHEET_NODE_DETAIL) as PlayerMenuBottomSheetDialogFragment?

        if (menuBottomSheetDialogFragment != null) {
            menuBottomSheetDialogFragment.dismiss()
        } else {
            PlayerMenuBottomSheetDialogFragment().show(
                    supportFragmentManager,
                    FRAGMENT_BOTTOM_SHEET_NODE_DETAIL)
        }
    }

    /**
     * Creates and starts a new AudioEngine from the current config with the opus and TCP flags; it
     * runs until stopAudioStream.
     */
    private fun startAudioStream(header: Boolean, opus: Boolean, tcp: Boolean) {
        mAudioStream = AudioEngine(mVmConfig, opus, tcp, this)
        mAudioStream!!.start()
    }

    /**
     * Any existing channel is stopped and closed first, so there is never more than one control
     * channel.
     */
    private fun startControlChannel() {
        if (mCtrlChanEngine != null) {
            Timber.w("Control Channel Service is already started")
            stopControlChannel()
        }

        setShadowStateTextView(R.string.player_state_ctrl_connecting)
        // The activity is passed both as context and as CtrlChanListener; a successful connection
        // comes back through onCtrlChanConnected.
        mCtrlChanEngine = CtrlChanEngine(this, mVmConfig, this)
        mCtrlChanEngine!!.start()
    }

    /**
     * The decoder renders straight to mSurface, so this must run after onSurfaceReady and before
     * onSurfaceDestroyed.
     */
    private fun startVideoStream(hevc: Boolean, isTcp: Boolean) {
        setShadowStateTextView(R.string.player_state_video_started)
        mVideoStream = VideoEngine(mSurface, mVmConfig, hevc, this, this)
        mVideoStream!!.start()
    }

    /**
     * An existing proxy is stopped before being replaced by one for the config's ip and vmm_port.
     * mVmConfig must be non-null here.
     */
    private fun startVmProxy() {
        if (mVmProxyEngine != null) {
            Timber.w("VM Proxy is already started")
            mVmProxyEngine!!.stop()
        }
        // Progress comes back through onVMProxyConnected, onVMProxyStatus and
        // onVMProxyDisconnected.
        mVmProxyEngine = VMProxyEngine(this, mVmConfig!!.ip, mVmConfig!!.vmm_port, this)
        mVmProxyEngine!!.start()

        setShadowStateTextView(R.string.player_state_vmm_starting)
    }

    /**
     * stopAudioStream, stopControlChannel and stopVideoStream all stop, close and then clear the
     * field, and each does nothing when its engine is already null, so repeated teardown calls are
     * harmless.
     */
    private fun stopAudioStream() {
        if (mAudioStream != null) {
            mAudioStream!!.stop()
            mAudioStream!!.close()
            mAudioStream = null
        }
    }

    /**
     * Public because it is called from other classes as well as from here; the status text shows
     * stopping and then stopped.
     */
    fun stopControlChannel() {
        if (mCtrlChanEngine != null) {
            setShadowStateTextView(R.string.player_state_ctrl_stopping)
            mCtrlChanEngine!!.stop()
            mCtrlChanEngine!!.close()
            mCtrlChanEngine = null
            setShadowStateTextView(R.string.player_state_ctrl_stopped)
        }
    }

    private fun stopVideoStream() {
        if (mVideoStream != null) {
            mVideoStream!!.stop()
            mVideoStream!!.close()
            mVideoStream = null
            setShadowStateTextView(R.string.player_state_video_stopped)
        }
    }

    /**
     * Stop VmProxy
     */
    fun stopVmProxy() {
        // Follows the same stop, close and clear order as the other stop methods.
        if (mVmProxyEngine != null) {
            setShadowStateTextView(R.string.player_state_vmm_stopping)
            mVmProxyEngine!!.stop()

            // An IOException from close is dropped, so the field is always cleared and the stopped
            // status is always shown.
            try {
                mVmProxyEngine!!.close()
            } catch (e: IOException) {
            }

            mVmProxyEngine = null
            setShadowStateTextView(R.string.player_state_vmm_stopped)
        }
    }

    /**
     * Puts the window into sticky immersive mode with the bars hidden and a stable layout;
     * onCreate runs it at once and setSystemUiGone reschedules it.
     */
    private inner class HideSystemUiRunnable : Runnable {
        override fun run() {
            this@PlayerActivity.window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_LOW_PROFILE or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    /**
     * A network that is still connecting counts as connected, so the bitrate is updated rather
     * than showing the lost-connection text.
     */
    private fun isConnected(): Boolean {
        val activeNetwork = mConnectivityManager!!.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting
    }

    /**
     * Only a network of type TYPE_MOBILE counts; with no active network this returns false.
     */
    private fun isMobileNetwork(): Boolean {
        val activeNetwork = mConnectivityManager!!.activeNetworkInfo
        return activeNetwork != null && activeNetwork.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * Intent extra keys, a request code, a fragment tag and a preference key used only by this
     * activity.
     */
    companion object {
        private const val KEY_EXTRA_VM_CONFIG = "key_extra_vm_config"
        private const val KEY_EXTRA_BYPASS_VMM = "key_extra_bypass_vmm"

        private const val REQUEST_CODE_APPROVAL_CODE = 6542

        private const val FRAGMENT_BOTTOM_SHEET_NODE_DETAIL = "node_detail_bottom_sheet"

        private const val IS_SHOW_HELP_MENU = "is_show_help_menu"

        private const val EXTRA_INTENT_WITH_GAME_ID = "extra_intent_with_game_id"

        /**
         * The native library is loaded when the companion object is initialized, which happens
         * before the activity's code first runs.
         */
        init {
            System.loadLibrary("ShadowFramework")
        }

        /**
         * Starts a session with a given config. With bypass true the VM proxy is skipped and the
         * control channel connects to that config directly.
         */
        @Keep
        fun start(context: Context, config: VmConfig, bypass: Boolean) {
            val bundle = Bundle()
            bundle.putParcelable(KEY_EXTRA_VM_CONFIG, config)
            bundle.putBoolean(KEY_EXTRA_BYPASS_VMM, bypass)

            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }

        /**
         * Starts without a config, so onCreate needs a stored account and onSurfaceReady goes
         * through presenter.start() to get a config.
         */
        @Keep
        fun start(context: Context) {
            val intent = Intent(context, PlayerActivity::class.java)
            context.startActivity(intent)
        }
    }
}
