/*
 * Shows the app's settings screen from a preference XML resource and links each entry to the
 * presenter. onCreatePreferences inflates the resource, injects the presenter and the network
 * helper through Dagger, looks up each preference by key, and sets listeners that pass user
 * actions to the presenter or open activities and links. The presenter answers through the
 * SettingsContract.View methods, which change summaries and visibility. The hosting context must
 * implement Callback, which handles the progress display, the end of dissociation and theme
 * reloads. The order matters: onAttach sets the callback, onCreatePreferences injects before
 * presenter.start, and onStop stops the presenter.
 */
package com.dalmenex.lima.mobile.ui.settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.preference.DropDownPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.support.v7.preference.SwitchPreferenceCompat

import com.dalmenex.lima.DefaultLimaApplication
import com.dalmenex.lima.mobile.R
import com.dalmenex.lima.mobile.ui.debug.DebugActivity
import com.dalmenex.lima.mobile.ui.settings.di.DaggerSettingsComponent
import com.dalmenex.lima.mobile.ui.settings.di.SettingsModule
import com.dalmenex.lima.mobile.ui.upload.UploadStatsActivity
import com.dalmenex.lima.service.MediaUploadService
import com.dalmenex.lima.ui.settings.SettingsContract
import com.valrotor.core.utils.BytesHelper
import com.valrotor.core.utils.NetworkUtils

import javax.inject.Inject

import timber.log.Timber

/**
 * Declared open so subclasses can replace dissociateDialog and getPreferencesResId.
 */
open class SettingsFragment : PreferenceFragmentCompat(), SettingsContract.View {

    /**
     * Set to true in showDissociating and back to false in showFinishDissociating.
     */
    var isDissociating = false
    /**
     * Injected in onCreatePreferences; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: SettingsContract.Presenter
    @Inject
    lateinit var networkUtils: NetworkUtils

    /**
     * Each preference stays null when its key is missing from the inflated XML, which is why every
     * use goes through a safe call.
     */
    var accountPreference: Preference? = null
    var dissociatePreference: Preference? = null
    var helpPreference: Preference? = null
    var pendingUploadPreference: Preference? = null
    var versionPreference: Preference? = null
    var privacyPreference: Preference? = null
    var termsOfUsePreference: Preference? = null
    var licencesPreference: Preference? = null
    var offlineFilesPreference: Preference? = null
    var cachePreference: Preference? = null
    var debugPreferences: Preference? = null
    var nightModePreference: DropDownPreference? = null
    var mediaUploadPreference: SwitchPreferenceCompat? = null
    var mediaUploadNetworkPreference: SwitchPreferenceCompat? = null
    var networkPreference: SwitchPreferenceCompat? = null
    var smartCache: Preference? = null

    /**
     * Assigned in onAttach, so view callbacks that use it must arrive after attachment.
     */
    lateinit var callback: Callback

    interface Callback {
        fun showProgress()
        fun finishDissociating()
        fun reloadTheme()
    }

    /**
     * A host that does not implement Callback fails here, with a message that names the context.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        try {
            callback = context as Callback
        } catch (ex: ClassCastException) {
            throw ClassCastException(context!!.toString() + " must implement Callback")
        }
    }

    /**
     * The presenter is stopped before the framework's own stop handling runs.
     */
    override fun onStop() {
        presenter.stop()
        super.onStop()
    }

    override fun hideMediaUploadNetwork() {
        mediaUploadNetworkPreference?.isVisible = false
    }

    /**
     * Preferences must be inflated before findPreference can return them; injection must finish
     * before presenter.start at the end of this method.
     */
    override fun onCreatePreferences(state: Bundle?, rootKey: String?) {
        addPreferencesFromResource(getPreferencesResId())
        DaggerSettingsComponent
                .builder()
                .appComponent(DefaultLimaApplication.instance!!.appComponent)
                .settingsModule(SettingsModule(this))
                .build()
                .inject(this)

        accountPreference = findPreference(getString(R.string.pref_key_account))
        dissociatePreference = findPreference(getString(R.string.pref_key_dissociate))
        helpPreference = findPreference(getString(R.string.pref_key_help))
        pendingUploadPreference = findPreference(getString(R.string.pref_key_pending_uploads))
        versionPreference = findPreference(getString(R.string.pref_key_version))
        privacyPreference = findPreference(getString(R.string.pref_key_privacy))
        licencesPreference = findPreference(getString(R.string.pref_key_licences))
        termsOfUsePreference = findPreference(getString(R.string.pref_key_terms_of_use))
        smartCache = findPreference(getString(R.string.pref_key_smart_cache))
        cachePreference = findPreference(getString(R.string.pref_key_clear_cache))
        debugPreferences = findPreference(getString(R.string.pref_key_debug))
        // A missing key gives null, but a preference of a different type under this key throws
        // ClassCastException.
        networkPreference = findPreference(getString(R.string.pref_data_usage)) as SwitchPreferenceCompat?
        mediaUploadPreference = findPreference(getString(R.string.pref_key_auto_upload)) as SwitchPreferenceCompat?
        mediaUploadNetworkPreference = findPreference(getString(R.string.pref_key_auto_upload_data_usage)) as SwitchPreferenceCompat?
        nightModePreference = findPreference(getString(R.string.pref_key_night_mode)) as DropDownPreference?

        dissociatePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Returning false leaves the click unhandled, so the preference's default click
            // handling still runs.
            dissociateDialog().show()
            false
        }
        privacyPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            openExternalLink(getString(R.string.privacy_link))
            true
        }
        licencesPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            openExternalLink(getString(R.string.privacy_link))
            true
        }
        termsOfUsePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            openExternalLink(getString(R.string.terms_of_use_link))
            true
        }
        pendingUploadPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            startActivity(Intent(activity, UploadStatsActivity::class.java))
            true
        }
        helpPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            presenter.askHelp()
            false
        }
        cachePreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            presenter.clearCache()
            false
        }
        // DropDownPreference delivers the selected entry value as a String, so "2" becomes 2; a
        // non-numeric value throws NumberFormatException.
        nightModePreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            presenter.setNightMode((newValue as String).toInt())
            true
        }
        smartCache?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
            presenter.setSmartCache(newValue as Boolean)
            true
        }
        // Stays hidden until the presenter calls showDebug(true).
        debugPreferences?.isVisible = false
        debugPreferences?.setOnPreferenceClickListener {
            startActivity(Intent(context,
                    DebugActivity::class.java))
            true
        }

        // The version summary and the network listeners are set before presenter.start, so
        // presenter callbacks find them in place.
        setVersion()
        setNetwork()
        presenter.start()
    }

    /**
     * The empty body means dialog-based preferences open no dialog from this fragment.
     */
    override fun onDisplayPreferenceDialog(preference: Preference) {}


    override fun showAccount(account: String) {
        accountPreference?.summary = account
    }

    /**
     * Turns the raw byte count into readable text through BytesHelper.
     */
    override fun showCache(size: Long) {
        cachePreference?.summary = BytesHelper.humanReadableByteCount(size)
    }

    override fun showCacheCleared() {
        cachePreference?.setSummary(getString(R.string.cache_size_empty))
    }

    override fun showClearingCache() {
        cachePreference?.setSummary(getString(R.string.clear_cache_in_progress))
    }

    override fun showErrorCacheClear() {}

    /**
     * The title is passed on, but the progress UI itself is shown by the host through
     * Callback.showProgress.
     */
    override fun showDissociating() {
        isDissociating = true
        showProgressDialog(getString(R.string.pref_title_dissociate_your_device))
    }

    override fun showErrorDissociate() {
        dissociatePreference?.setSummary(R.string.error)
    }

    /**
     * Clears the flag before handing control to the host.
     */
    override fun showFinishDissociating() {
        isDissociating = false
        callback.finishDissociating()
    }

    override fun showFinishSigningOut() {}

    override fun refreshNightMode() {
        callback.reloadTheme()
    }

    override fun showHelpDialog() {
        HelpDialog.openHelpDialog(activity, fragmentManager)
    }

    override fun showMediaUploadNetwork() {
        mediaUploadNetworkPreference?.isVisible = true
    }

    override fun showOfflineFile(size: Long) {
        offlineFilesPreference?.summary = BytesHelper.humanReadableByteCount(size)
    }

    override fun showSigningOut() {}

    /**
     * Concatenating with an empty string turns the count into text, so 3 shows as "3".
     */
    override fun showUploadLeft(number: Int) {
        pendingUploadPreference?.setSummary("" + number)
    }

    override fun showVersion(version: String) {
        versionPreference?.summary = version
    }

    /**
     * Needs an attached context because of context!!. The positive button hands off to
     * presenter.dissociate, and the negative button only dismisses the dialog.
     */
    open fun dissociateDialog(): AlertDialog {
        val builder = AlertDialog.Builder(context!!)
        builder
                .setTitle(R.string.pref_title_dissociate_your_device)
                .setMessage(R.string.pref_title_dissociate_your_device_dialog_content)
                .setPositiveButton(R.string.pref_title_dissociate_your_device_dialog_positive) { _, _ ->
                    presenter.dissociate()
                }
                .setNegativeButton(R.string.pref_title_dissociate_your_device_dialog_negative) { dialog, _ ->
                    dialog.dismiss()
                }
        return builder.create()
    }

    /**
     * 0 maps to auto, 1 to off and 2 to on; any other value falls back to the off summary.
     */
    override fun showNightMode(mode: Int) {
        nightModePreference?.setSummary(when (mode) {
            0 -> R.string.night_mode_summary_auto
            1 -> R.string.night_mode_summary_false
            2 -> R.string.night_mode_summary_true
            else -> R.string.night_mode_summary_false
        })
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW for
     * the URI.
     */
    private fun openExternalLink(link: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(link)
        startActivity(intent)
    }

    override fun showDebug(show: Boolean) {
        debugPreferences?.isVisible = show
    }

    /**
     * Returning true from each listener lets the switch save its new checked state.
     */
    private fun setNetwork() {
        mediaUploadPreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, shouldUploadMedia ->
            presenter.setMediaUpload(shouldUploadMedia as Boolean)
            // The cast above smart-casts the value to Boolean here. Only turning the switch on
            // starts the initial upload; turning it off only tells the presenter.
            if (shouldUploadMedia) {
                MediaUploadService.startActionInitialUpload(activity!!.applicationContext)
            }
            true
        }

        // Passes the new switch value together with connectivity and Wi-Fi state, both read at the
        // moment of the change.
        networkPreference?.onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, isOnMeteredNetwork ->
            presenter.networkChange(
                    isOnMeteredNetwork as Boolean,
                    networkUtils.isConnected,
                    networkUtils.checkWifiConnected())
            true
        }
    }

    /**
     * Builds the version summary from the package's own versionName, with a fixed suffix in
     * parentheses appended.
     */
    private fun setVersion() {
        try {
            val packageInfo = activity?.applicationContext?.packageManager?.getPackageInfo(
                    activity?.applicationContext?.packageName, 0)
            // No summary is set when the activity, the package info or the versionName is null.
            packageInfo?.versionName?.let {
                showVersion("$it(738eabb)")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // The lookup targets this app's own package name; if it fails anyway, the error is
            // only logged and the summary stays unchanged.
            Timber.e(e)
        }
    }

    /**
     * Delegates to the host, which decides how progress is shown.
     */
    fun showProgressDialog(title: String) {
        callback.showProgress()
    }

    /**
     * The default preference layout; subclasses override this to inflate a different XML.
     */
    open fun getPreferencesResId(): Int {
        return R.xml.lima_preferences
    }
}
