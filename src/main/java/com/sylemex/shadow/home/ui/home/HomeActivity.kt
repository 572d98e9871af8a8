/*
 * The home screen hosts a dashboard, onboarding or empty-section fragment in content_container and
 * acts as the View half of a presenter contract. Four class-name strings arrive as intent extras.
 * They are then used as intent actions or forwarded to other screens to open the player, settings,
 * approval and login screens. The presenter is injected in onCreate, started on every start and
 * stopped on every stop, and it calls back into this activity to swap fragments, recolor the
 * floating button or launch screens. The shared instanceSaved flag suppresses fragment
 * transactions and UI changes between onSaveInstanceState and the next onResume. Click streams
 * live in one CompositeDisposable that is cleared on destroy.
 */
package com.sylemex.shadow.home.ui.home

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.sylemex.shadow.common.ui.BaseLoginActivity
import com.sylemex.shadow.common.ui.EmptySectionFragment
import com.sylemex.shadow.games.ui.home.GamesActivity
import com.sylemex.shadow.home.R
import com.sylemex.shadow.home.di.HomeComponentWrapper
import com.sylemex.shadow.home.ui.home.di.DaggerHomeActivityComponent
import com.sylemex.shadow.home.ui.home.di.HomeActivityModule
import com.sylemex.shadow.home.ui.homedashboard.HomeDashboardFragment
import com.sylemex.shadow.home.ui.onboarding.OnBoardingFragment
import com.sylemex.shadow.home.ui.views.ShadowVmButton
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.github.omadahealth.lollipin.lib.PinCompatActivity
import com.jakewharton.rxbinding2.view.RxView
import com.dalmenex.lima.mobile.ui.browse.NodeActionActivity
import com.dalmenex.lima.utils.TvUtils

import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_beyond_home.*

class HomeActivity : PinCompatActivity(),
    HomeActivityContract.View,
    HomeDashboardFragment.HomeDashboardListener {

    // The extra keys are shared by start() and onCreate, so the two must stay in step.
    companion object {
        const val ARG_LOGIN_CLASS = "ARG_LOGIN_CLASS"
        const val ARG_PLAYER_CLASS = "ARG_PLAYER_CLASS"
        const val ARG_SETTINGS_CLASS = "ARG_SETTINGS_CLASS"
        const val ARG_APPROVAL_CLASS = "ARG_APPROVAL_CLASS"

        /**
         * This is the launch entry point, and it fills all four extras that onCreate reads back
         * into the lateinit class-name fields.
         */
        fun start(
            context: Context,
            loginClass: String,
            playerClass: String,
            settingsClass: String,
            approvalClass: String
        ) {
            val intent = Intent(context, HomeActivity::class.java)
            intent.putExtra(ARG_LOGIN_CLASS, loginClass)
            intent.putExtra(ARG_PLAYER_CLASS, playerClass)
            intent.putExtra(ARG_SETTINGS_CLASS, settingsClass)
            intent.putExtra(ARG_APPROVAL_CLASS, approvalClass)
            context.startActivity(intent)
        }
    }

    // The presenter is filled by the Dagger component built in onCreate, so nothing may touch it
    // before that inject call.
    @Inject
    lateinit var presenter: HomeActivityContract.Presenter

    // Holds both throttled click subscriptions so that onDestroy can drop them together.
    private val disposable = CompositeDisposable()

    // These are read once in onCreate. playerClass, settingsClass and approvalClass become Intent
    // actions, while loginClass goes to BaseLoginActivity and startGames forwards playerClass and
    // settingsClass.
    lateinit var loginClass: String
    lateinit var playerClass: String
    lateinit var settingsClass: String
    lateinit var approvalClass: String

    // True from onSaveInstanceState until the next onResume or onCreate. Presenter callbacks that
    // arrive in that window skip their fragment transactions.
    private var instanceSaved = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_beyond_home)

        // Injection must come before presenter.start() below, because presenter is lateinit.
        DaggerHomeActivityComponent
            .builder()
            .homeComponent(HomeComponentWrapper.getComponent(this))
            .homeActivityModule(HomeActivityModule(this))
            .build()
            .inject(this)

        loginClass = intent.getStringExtra(ARG_LOGIN_CLASS)
        playerClass = intent.getStringExtra(ARG_PLAYER_CLASS)
        settingsClass = intent.getStringExtra(ARG_SETTINGS_CLASS)
        approvalClass = intent.getStringExtra(ARG_APPROVAL_CLASS)
        instanceSaved = false
        // Because onStart follows onCreate, the presenter is started here and started again by
        // onStart on the same launch.
        presenter.start()

        // throttleFirst lets the first click through and drops the rest for 2 s. For example,
        // clicks at 0, 500 and 2100 ms reach the presenter at 0 and 2100. The false here contrasts
        // with the true sent after the metered-connection dialog is confirmed.
        disposable.add(RxView.clicks(navigation_floating_button)
            .throttleFirst(2000, TimeUnit.MILLISECONDS)
            .subscribe { presenter.openVM(false) })
        disposable.add(
            RxView.clicks(navigation_settings)
                .throttleFirst(2000, TimeUnit.MILLISECONDS)
                .subscribe { presenter.clickPreferences() })

        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.hide()
        // Zero duration makes the upward shift immediate, so the toolbar starts out off-screen.
        toolbar.animate().translationY(-toolbar.height.toFloat()).setDuration(0).start()

        // On TV both bars stay hidden, and showToolbar and showNavigationBars also skip TV, so
        // they never come back there.
        if (TvUtils.isTv(this)) {
            hideNavigationBars()
            hideToolbar()
        }
    }

    // Subscriptions are cleared before super so that no click reaches the presenter during
    // teardown.
    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    // The flag is set before the state is saved, so any callback that arrives afterwards sees it.
    override fun onSaveInstanceState(outState: Bundle?) {
        instanceSaved = true
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    // The activity is interactive again, so fragment transactions are allowed once more.
    override fun onResume() {
        super.onResume()
        instanceSaved = false
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    // The Up arrow reuses onBackPressed, which also restores the bottom bars and hides the
    // toolbar.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean =
        when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun startGames() {
        GamesActivity.start(this, playerClass, settingsClass)
    }

    // Each openFolder overload sends the folder under the "path" extra to NodeActionActivity. This
    // one sends only the path.
    override fun openFolder(type: String) {
        val startIntent = Intent(this, NodeActionActivity::class.java)
        startIntent.putExtra("path", type)
        startActivity(startIntent)
    }

    // "single" is true only for the exact, case-sensitive path "/Movies". "start_pager_position"
    // carries the requested page.
    override fun openFolder(type: String, position: Int) {
        val startIntent = Intent(this, NodeActionActivity::class.java)
        startIntent.putExtra("start_pager_position", position)
        startIntent.putExtra("path", type)
        startIntent.putExtra("single", type.equals("/Movies"))
        startActivity(startIntent)
    }

    // Adds "start_with_media" next to the path, with no pager position.
    override fun openFolder(type: String, withMedia: Boolean) {
        val startIntent = Intent(this, NodeActionActivity::class.java)
        startIntent.putExtra("start_with_media", withMedia)
        startIntent.putExtra("path", type)
        startActivity(startIntent)
    }

    // Shows the empty-section fragment and titles the toolbar from the resources. home_menu_paths
    // and home_menu are parallel arrays: if path is the entry at index 2 of home_menu_paths, the
    // title is home_menu[2]. It then shows the toolbar and hides the bottom bars until back is
    // pressed.
    override fun emptySection(path: String) {
        if (!instanceSaved) {
            showEmptyView(path)
            val titles = resources.getStringArray(R.array.home_menu)
            val paths = resources.getStringArray(R.array.home_menu_paths)
            var index = -1
            for ((i, p) in paths.withIndex()) {
                if (p == path) {
                    index = i
                    break
                }
            }
            val title = titles[index]
            supportActionBar?.title = title
            showToolbar()
            hideNavigationBars()
        }
    }

    // Uses add rather than replace, so the dashboard stays underneath. The back-stack entry lets
    // Back pop this fragment with the reverse slide animation.
    private fun showEmptyView(path: String) {
        if (!instanceSaved) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom,
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_bottom
            )
            transaction.add(R.id.content_container, EmptySectionFragment.newInstance(path))
            transaction.addToBackStack("empty")
            // The transaction is committed only while the activity is alive.
            // commitAllowingStateLoss tolerates a commit made after the state has been saved.
            if (!isFinishing && !isDestroyed) {
                transaction.commitAllowingStateLoss()
            }
        }
    }

    // The error callbacks show a long toast each and change no other state.
    override fun showErrorNoUserKnow() {
        Toast.makeText(this, getString(R.string.error_login_no_account), Toast.LENGTH_LONG).show()
    }

    override fun showErrorCredentials() {
        Toast.makeText(
            this,
            getString(R.string.login_error_invalid_password),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showErrorDeviceBlocked() {
        Toast.makeText(
            this,
            getString(R.string.error_login_device_blocked),
            Toast.LENGTH_LONG
        ).show()
    }

    // Replaces whatever fills content_container with the dashboard. A plain commit() throws
    // IllegalStateException after the state has been saved, so the instanceSaved check must stay.
    override fun showHome() {
        if (!instanceSaved) {
            home_progress_bar.visibility = View.GONE
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(com.sylemex.shadow.games.R.id.content_container, HomeDashboardFragment.newInstance())
            transaction.commit()
        }
    }

    // Same as showHome but with the onboarding fragment, and the action bar is hidden as well.
    override fun showOnBoarding(firstTime: Boolean) {
        if (!instanceSaved) {
            home_progress_bar.visibility = View.GONE
            supportActionBar?.hide()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(com.sylemex.shadow.games.R.id.content_container, OnBoardingFragment.newInstance(firstTime))
            transaction.commit()
        }
    }

    override fun loggedIn() {}

    // Resolves a theme color attribute to a concrete color and tints the floating button with it.
    // getColor(0, 0) reads the single requested attribute and yields 0 when the attribute is not
    // set. The TypedArray is recycled because it is a pooled object.
    private fun setVmButtonColor(colorAttr: Int) {
        val typedValue = TypedValue()
        val typedArray = obtainStyledAttributes(typedValue.data, intArrayOf(colorAttr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()

        navigation_floating_button.backgroundTintList =
            ColorStateList.valueOf(color)
    }

    override fun hideLogginProgress() {
    }

    // Each state sets three things: shimmer on or off, the button mode and a color attribute. Only
    // VM_STARTING shimmers, and only VM_ACTION uses SHADOW_TO_LOGIN. VM_NOT_RUNNING and VM_OFFLINE
    // look identical.
    override fun vmAccessVisibility(state: HomeActivityContract.View.VmButtonState) {
        val colorAttr: Int = when (state) {
            HomeActivityContract.View.VmButtonState.VM_AVAILABLE -> {
                navigation_floating_button.stopShimmering()
                navigation_floating_button.currentMode = ShadowVmButton.Mode.LOGIN_TO_SHADOW
                com.sylemex.shadow.common.R.attr.colorAccent
            }
            HomeActivityContract.View.VmButtonState.VM_STARTING -> {
                navigation_floating_button.startShimmering()
                navigation_floating_button.currentMode = ShadowVmButton.Mode.LOGIN_TO_SHADOW
                com.sylemex.shadow.common.R.attr.colorButtonStarting
            }
            HomeActivityContract.View.VmButtonState.VM_ACTION -> {
                navigation_floating_button.stopShimmering()
                navigation_floating_button.currentMode = ShadowVmButton.Mode.SHADOW_TO_LOGIN
                com.sylemex.shadow.common.R.attr.colorButtonNeedAction
            }
            HomeActivityContract.View.VmButtonState.VM_NOT_RUNNING,
            HomeActivityContract.View.VmButtonState.VM_OFFLINE -> {
                navigation_floating_button.stopShimmering()
                navigation_floating_button.currentMode = ShadowVmButton.Mode.LOGIN_TO_SHADOW
                com.sylemex.shadow.common.R.attr.unactiveButton
            }
        }

        setVmButtonColor(colorAttr)
    }

    override fun openVMNoNetwork() =
        Toast.makeText(this, com.sylemex.shadow.games.R.string.no_connection_open_vm, Toast.LENGTH_SHORT).show()

    // Intent(String) sets an action and no component, so the target is whichever activity declares
    // that action.
    override fun openVM() {
        startActivity(Intent(playerClass))
    }

    override fun openPreferences() {
        startActivity(Intent(settingsClass))
    }

    // Runs a five-step tutorial on the floating button, except on TV or while the state is saved.
    // All targets point at the same view, and the button is recolored as each step passes so it
    // matches the text shown.
    override fun showGettingStarted() {
        if (!TvUtils.isTv(this) && !instanceSaved) {
            // The step counter is local to one sequence and shared with the listener closure, so
            // each run restarts at 0.
            var step = 0
            TapTargetSequence(this)
                .targets(
                    TapTarget
                        .forView(
                            navigation_floating_button,
                            getString(R.string.getting_started_launch_vm_title),
                            getString(R.string.getting_started_launch_vm_description)
                        )
                        .outerCircleColor(com.sylemex.shadow.games.R.color.color_accent)
                        .outerCircleAlpha(0.7f)
                        .dimColor(com.sylemex.shadow.games.R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .transparentTarget(true),
                    TapTarget
                        .forView(
                            navigation_floating_button,
                            getString(R.string.getting_started_launch_vm_offline_title),
                            getString(R.string.getting_started_launch_vm_offline_description)
                        )
                        .outerCircleColor(com.sylemex.shadow.games.R.color.text_primary)
                        .outerCircleAlpha(0.7f)
                        .dimColor(com.sylemex.shadow.games.R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .transparentTarget(true),
                    TapTarget
                        .forView(
                            navigation_floating_button,
                            getString(R.string.getting_started_launch_vm_starting_title),
                            getString(R.string.getting_started_launch_vm_starting_description)
                        )
                        .outerCircleColor(com.sylemex.shadow.games.R.color.color_accent)
                        .outerCircleAlpha(0.7f)
                        .dimColor(com.sylemex.shadow.games.R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .transparentTarget(true),
                    TapTarget
                        .forView(
                            navigation_floating_button,
                            getString(R.string.getting_started_launch_vm_locked_title),
                            getString(R.string.getting_started_launch_vm_locked_description)
                        )
                        .outerCircleColor(com.sylemex.shadow.games.R.color.color_accent)
                        .outerCircleAlpha(0.7f)
                        .dimColor(com.sylemex.shadow.games.R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .transparentTarget(true),
                    TapTarget
                        .forView(
                            navigation_floating_button,
                            getString(R.string.getting_started_launch_vm_started_title),
                            getString(R.string.getting_started_launch_vm_start_description)
                        )
                        .outerCircleColor(com.sylemex.shadow.games.R.color.color_accent)
                        .outerCircleAlpha(0.7f)
                        .dimColor(com.sylemex.shadow.games.R.color.black)
                        .drawShadow(true)
                        .cancelable(true)
                        .transparentTarget(true)
                )
                .listener(object : TapTargetSequence.Listener {
                    // Finishing and cancelling both tell the presenter to dismiss the tutorial.
                    override fun onSequenceFinish() {
                        presenter.dismissGettingStartedVM()
                    }

                    override fun onSequenceCanceled(lastTarget: TapTarget?) {
                        presenter.dismissGettingStartedVM()
                    }

                    // Runs after each target is passed. After the first target step is 1, giving
                    // VM_OFFLINE for the offline text. After the second, VM_STARTING. After the
                    // third, VM_ACTION for the locked text. After the fourth, VM_AVAILABLE for the
                    // started text.
                    override fun onSequenceStep(lastTarget: TapTarget?, targetClicked: Boolean) {
                        step++
                        vmAccessVisibility(
                            when (step) {
                                1 -> HomeActivityContract.View.VmButtonState.VM_OFFLINE
                                2 -> HomeActivityContract.View.VmButtonState.VM_STARTING
                                3 -> HomeActivityContract.View.VmButtonState.VM_ACTION
                                else -> HomeActivityContract.View.VmButtonState.VM_AVAILABLE
                            }
                        )
                    }
                })
                .start()
        }
    }

    // super pops the empty-section entry, or closes the activity when the back stack is empty, and
    // then the default chrome is restored.
    override fun onBackPressed() {
        super.onBackPressed()
        showNavigationBars()
        hideToolbar()
    }

    // Slides the bar down by its own height in pixels. It is made GONE only when the slide ends,
    // so it does not vanish before it animates. Unlike showNavigationBars, this runs on TV too.
    private fun hideNavigationBars() {
        navigation_settings.visibility = View.GONE
        navigation_floating_button.hide()
        navigation.animate().translationY(navigation.height.toFloat())
            .setDuration(300)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    navigation.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }
            })
            .start()
    }

    // Skipped on TV, so on TV emptySection leaves the action bar hidden.
    private fun showToolbar() {
        if (!TvUtils.isTv(this)) {
            supportActionBar?.show()
            // The hidden toolbar has no height yet, so it is shifted up once it is laid out and
            // slides in from there.
            toolbar.post {
                toolbar.translationY = -toolbar.height.toFloat()
                toolbar.animate().translationY(0f).setDuration(300).start()
            }
        }
    }

    // navigation is made VISIBLE when the animation starts, which undoes the GONE set by
    // hideNavigationBars before the bar slides back to 0.
    private fun showNavigationBars() {
        if (!TvUtils.isTv(this)) {
            navigation_floating_button.show()
            navigation_settings.visibility = View.VISIBLE
            navigation.animate().translationY(0f)
                .setDuration(300)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                    }

                    override fun onAnimationStart(animation: Animator?) {
                        navigation.visibility = View.VISIBLE
                    }
                })
                .start()
        }
    }

    // Clearing the title means the next showToolbar starts blank until emptySection sets a new
    // title.
    private fun hideToolbar() {
        toolbar.animate().y(-toolbar.height.toFloat()).setDuration(300).start()
        supportActionBar?.title = ""
        supportActionBar?.hide()
    }

    // finish() only schedules closing, so this activity is still a usable context for starting the
    // login screen.
    override fun showLogin() {
        finish()
        BaseLoginActivity.start(this, loginClass, 1)
    }

    // Nothing in this activity hides the sign-out progress again.
    override fun showSigningOutProgress() {
        logout_progress.visibility = View.VISIBLE
    }

    // Confirming calls openVM(true), unlike the plain click path's false. "No" passes a null
    // listener and only dismisses the dialog.
    override fun alertMeteredConnection() {
        AlertDialog.Builder(this)
            .setTitle(com.sylemex.shadow.games.R.string.login_error_metered_connection)
            .setMessage(getString(com.sylemex.shadow.games.R.string.login_error_metered_connection_desc))
            .setPositiveButton(
                android.R.string.yes
            ) { dialog, which ->
                presenter.openVM(true)
            }
            .setNegativeButton(android.R.string.no, null).show()
    }

    // Like openVM, this starts the activity that declares approvalClass as its action.
    override fun showNeedCodeVerification() {
        startActivity(Intent(approvalClass))
    }
}
