/*
 * Settings screen built on the Lima settings fragment, adding a PIN-protection switch, a
 * streaming-quality drop-down, a scaled-resolution list sized to the display, and sign-out.
 * onCreatePreferences fetches the services from the Beyond component and sets up each preference.
 * onResume then syncs the PIN switch and the quality drop-down from shared preferences and
 * registers for preference changes, and onPause unregisters. Turning the PIN switch on or off
 * launches SetPinCodeActivity. onActivityResult stores the confirmed state under a separate
 * validated key, which setPinProtectValue copies back into the switch on the next resume.
 */
package com.sylemex.shadow.settings.fragments

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.support.annotation.Keep
import android.support.v7.app.AlertDialog
import android.support.v7.preference.DropDownPreference
import android.support.v7.preference.ListPreference
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceCategory
import android.support.v7.preference.SwitchPreferenceCompat

import com.sylemex.shadow.R
import com.sylemex.shadow.common.authentication.Disconnector
import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.ui.BaseLoginActivity
import com.sylemex.shadow.common.utils.ResolutionUtils
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.settings.SetPinCodeActivity
import com.sylemex.shadow.utils.PinCodeHelper
import com.dalmenex.lima.mobile.ui.settings.SettingsFragment as LimaSettingsFragment
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.dalmenex.lima.utils.TvUtils

import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

@Keep
class SettingsFragment : LimaSettingsFragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * The service fields stay null until onCreatePreferences assigns them, and signOut
     * dereferences disconnector and schedulerProvider with !!, so sign-out only works after the
     * preferences have been created.
     */
    var shadowService: ShadowService? = null
    var beyondService: BeyondService? = null
    var disconnector: Disconnector? = null
    var schedulerProvider: ISchedulerProvider? = null
    var dropDownPreference: DropDownPreference? = null
    var viewPinProtect: SwitchPreferenceCompat? = null
    /**
     * These are request codes for SetPinCodeActivity, and onActivityResult treats any code other
     * than PINCODE_REQUEST_ENABLE as a disable request.
     */
    internal val PINCODE_REQUEST_ENABLE = 12
    internal val PINCODE_REQUEST_DISABLE = 13
    @Suppress("UNCHECKED_CAST")
    var bandwidthArray : Array<String> = arrayOfNulls<String>(7) as Array<String>
    var disposable: CompositeDisposable = CompositeDisposable()
    companion object {
        // Beyond Debug Preferences
        val PREF_KEY_DEBUG = "pref_key_debug"
        val PREF_KEY_DEBUG_GAP_URL = "pref_key_gap_url"
        val PREF_KEY_DEBUG_LOG_TO_FILE = "pref_key_log_to_file_enabled"
        // Beyond Controller Preferences
        val PREF_KEY_CONTROLLERS = "pref_key_controllers"
        val PREF_KEY_CONTROLLERS_EMULATE_MOUSE = "key_pref_emulate_mouse"
        val PREF_KEY_CONTROLLERS_ON_SCREEN_CONTROLLER = "key_pref_on_screen_controller"
        // Beyond OCapture Preferences
        val PREF_KEY_OCAPTURE = "pref_key_ocapture"
        val PREF_KEY_OCAPTURE_HEVC = "pref_key_ocapture_hevc"
        val PREF_KEY_OCAPTURE_TCP = "pref_key_ocapture_tcp"
        val PREF_KEY_OCAPTURE_BITRATE = "pref_key_ocapture_bitrate"
        val PREF_KEY_OCAPTURE_QUALITY = "pref_key_shadow_quality"
        //Shadow Rendering Preferences
        val PREF_KEY_RENDERING = "pref_key_rendering"
        val PREF_KEY_RENDERING_SHADOW_MODE = "pref_key_rendering_shadow_mode"
        val PREF_KEY_RENDERING_UPLOAD_EDID = "pref_key_rendering_upload_edid"
        val PREF_KEY_RENDERING_SCALED_RESOLUTION = "pref_key_scaled_resolution"
        val PREF_KEY_RENDERING_PINCH_TO_ZOOM = "pref_key_rendering_pinch_to_zoom"
        // These are the stored values of the scaled-resolution list, and native is also the value
        // it is reset to when EDID upload is turned off.
        val PREF_RENDERING_SCALED_RESOLUTION_NATIVE = "native"
        val PREF_RENDERING_SCALED_RESOLUTION_1080 = "1080"
        val PREF_RENDERING_SCALED_RESOLUTION_720 = "720"
        // Landing Debug Preferences
        val PREF_KEY_LANDING_DEBUG_SERVER_IP = "key_landing_debug_server_ip"
        val PREF_KEY_LANDING_DEBUG_SERVER_PORT = "key_landing_debug_server_port"

        val PREF_KEY_ANALYTICS = "analytics"
    }

    public override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        super.onCreatePreferences(savedInstanceState, rootKey)
        // Each of these lines fetches the component again, and the !! calls throw if the fragment
        // has no context or the component is missing.
        shadowService = BeyondComponentWrapper.getComponent(context!!)!!.shadowService
        beyondService = BeyondComponentWrapper.getComponent(context!!)!!.beyondService
        disconnector = BeyondComponentWrapper.getComponent(context!!)!!.disconnector
        schedulerProvider = BeyondComponentWrapper.getComponent(context!!)!!.provider

        // From here on this local shadows the fragment's context property and refers to the
        // hosting activity.
        val context = activity!!
        val account = AccountHelper.getAccount(context)
        accountPreference?.summary = account.name

        // Both init calls must run here, because onResume's setBandWidthValue relies on
        // dropDownPreference and bandwidthArray being set, and onCreatePreferences runs before
        // onResume.
        initPinProtectPreference()
        initBandwidthPreference()

        val renderingGroupPreference = findPreference(PREF_KEY_RENDERING) as PreferenceCategory?

        val debugPref = findPreference(PREF_KEY_DEBUG)
        // The debug category is hidden on every device, whatever the build or settings.
        debugPref?.isVisible = false

        val hasTouchSupport = activity?.packageManager?.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)!!
        if (!hasTouchSupport) {
            // On devices without a touchscreen the pinch-to-zoom option is hidden, and the
            // non-null type means this throws if the key is absent from the screen.
            val zoom: Preference = findPreference(PREF_KEY_RENDERING_PINCH_TO_ZOOM)
            zoom.isVisible = false
        }

        if (renderingGroupPreference != null) {
            val isUpgradingEdidEnabled = preferenceManager.sharedPreferences
                    .getBoolean(PREF_KEY_RENDERING_UPLOAD_EDID, false)
            val resolutionPref = renderingGroupPreference
                    .findPreference(PREF_KEY_RENDERING_SCALED_RESOLUTION) as ListPreference?
            if (resolutionPref != null) {
                // The display width picks the options: at 1280 or less the list is removed, at
                // 1281 to 1920 it offers native and 720, and above 1920 it offers native, 1080 and
                // 720.
                val maxRes = ResolutionUtils.getMaxResolution(context)
                // if max width is 1280 or less, remove this preference completely
                if (maxRes.width <= 1280) {
                    renderingGroupPreference.removePreference(resolutionPref)
                } else {
                    // The array size matches the branch below, so every slot is filled, e.g. a
                    // width of 2560 gives three slots filled at indices 0, 1 and 2.
                    val entries = arrayOfNulls<CharSequence>(if (maxRes.width > 1920) 3 else 2)
                    val values = arrayOfNulls<CharSequence>(if (maxRes.width > 1920) 3 else 2)
                    var currentInsertItem = 0
                    entries[currentInsertItem] = getString(R.string.preferences_scaled_resolution_native)
                    values[currentInsertItem] = PREF_RENDERING_SCALED_RESOLUTION_NATIVE
                    currentInsertItem++
                    if (maxRes.width > 1920) {
                        entries[currentInsertItem] = getString(R.string.preferences_scaled_resolution_1080p)
                        values[currentInsertItem] = PREF_RENDERING_SCALED_RESOLUTION_1080
                        currentInsertItem++
                    }
                    entries[currentInsertItem] = getString(R.string.preferences_scaled_resolution_720p)
                    values[currentInsertItem] = PREF_RENDERING_SCALED_RESOLUTION_720
                    resolutionPref.entries = entries
                    resolutionPref.entryValues = values
                }
                // Enable/disable the preference depending on whether upgrading EDID is enabled
                resolutionPref.isEnabled = isUpgradingEdidEnabled
            }
        }
        val signOutPreference = findPreference(getString(R.string.pref_key_signout))
        // The click opens a confirmation dialog, and returning false leaves the click unhandled by
        // this listener, so the preference's own click handling still runs.
        signOutPreference?.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            signoutDialog().show()
            return@OnPreferenceClickListener false
        }
    }
    
    /**
     * The quality drop-down shows a bullet before the selected label and the plain label as its
     * summary, and the cast throws if the key is missing or not a DropDownPreference.
     */
    private fun initBandwidthPreference() {
        dropDownPreference = findPreference(PREF_KEY_OCAPTURE_QUALITY) as DropDownPreference
        bandwidthArray = context?.resources?.getStringArray(R.array.pref_ocapture_quality_text)!!

        dropDownPreference?.setOnPreferenceChangeListener { preference, newValue ->
            val editor = preferenceManager.sharedPreferences.edit()
            // The listener writes the new value itself, and returning true below also lets the
            // preference persist it to the same key.
            editor.putString(PREF_KEY_OCAPTURE_QUALITY, newValue as String).apply()
            val indexOfValue = dropDownPreference?.findIndexOfValue(newValue)
            // newValue must be one of the entry values, because findIndexOfValue returns -1 for an
            // unknown value and indexing the labels with -1 throws.
            val valueText = bandwidthArray[indexOfValue!!]
            // The entries are rebuilt from the unmarked labels each time, so only one item carries
            // the bullet; for example, choosing index 1 of labels A, B, C gives A, • B, C.
            var newSelectedValue = bandwidthArray.mapIndexed { index, item -> if(indexOfValue != null && index == indexOfValue) "\u2022 $item" else item}
            dropDownPreference?.entries = newSelectedValue.toTypedArray()
            dropDownPreference?.summary = valueText
            true
        }
    }

    /**
     * On a TV the PIN switch is hidden, and elsewhere its summary follows its checked state.
     */
    private fun initPinProtectPreference() {
        viewPinProtect = findPreference(getString(R.string.pref_key_pin_protect)) as SwitchPreferenceCompat

        viewPinProtect?.apply {
            if (TvUtils.isTv(this@SettingsFragment.context!!)) {
                isVisible = false
            } else {
                summary =
                        if (isChecked)
                            getString(R.string.pref_pin_protect_summary_enabled)
                        else
                            getString(R.string.pref_pin_protect_summary_disabled)

                setOnPreferenceChangeListener { preference, newValue ->
                    if (newValue is Boolean && newValue) {
                        // Type 0 asks SetPinCodeActivity to enable the PIN and type 1 to disable
                        // it, and the request code tells onActivityResult which one was asked for.
                        startActivityForResult(Intent(activity, SetPinCodeActivity::class.java)
                                .putExtra("type", 0), PINCODE_REQUEST_ENABLE)
                    } else {
                        startActivityForResult(Intent(activity, SetPinCodeActivity::class.java)
                                .putExtra("type", 1), PINCODE_REQUEST_DISABLE)
                    }

                    // The summary changes at once, even though the confirmed state only arrives
                    // from onActivityResult and is applied on resume.
                    summary =
                            if (newValue as Boolean)
                                getString(R.string.pref_pin_protect_summary_enabled)
                            else
                                getString(R.string.pref_pin_protect_summary_disabled)

                    return@setOnPreferenceChangeListener true
                }

            }
        }
    }

    /**
     * This copies the validated flag into the switch's key and view. If the user turns the switch
     * on and then cancels the PIN screen, the validated flag stays false, so the switch goes back
     * to off on resume.
     */
    private fun setPinProtectValue() {
        val value = preferenceManager.sharedPreferences.getBoolean(getString(R.string.pref_key_pin_protect_validated), false)
        preferenceManager.sharedPreferences.edit().putBoolean(getString(R.string.pref_key_pin_protect), value).apply()
        viewPinProtect?.isChecked = value
        viewPinProtect?.summary =
                if (value)
                    getString(R.string.pref_pin_protect_summary_enabled)
                else
                    getString(R.string.pref_pin_protect_summary_disabled)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result except RESULT_CANCELED counts as confirmation.
        if (resultCode != Activity.RESULT_CANCELED) {
            val value: Boolean
            if(requestCode == PINCODE_REQUEST_ENABLE) {
                value = true
                PinCodeHelper.enable(context!!)
            } else {
                value = false
                PinCodeHelper.disable(true)
            }
            // This stored flag is what setPinProtectValue reads when the fragment next resumes
            // after the PIN activity closes.
            preferenceManager.sharedPreferences.edit().putBoolean(getString(R.string.pref_key_pin_protect_validated), value).apply()
        }
    }

    override fun onResume() {
        super.onResume()
        // The PIN switch and quality drop-down are refreshed before the listener is registered,
        // and registration is paired with the unregister in onPause, so change callbacks arrive
        // only while the fragment is resumed.
        setPinProtectValue()
        setBandWidthValue()
        preferenceManager.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    private fun setBandWidthValue() {
        // "0" is the value used when no quality has been stored, and the rest of this method
        // repeats the bullet and summary formatting of the change listener.
        val bitrate = preferenceManager.sharedPreferences.getString(PREF_KEY_OCAPTURE_QUALITY, "0")
        val indexOfValue = dropDownPreference?.findIndexOfValue(bitrate)

        // The !! throws if the drop-down was never found, and an index of -1 for an unknown stored
        // value makes the array access throw.
        val valueText = bandwidthArray[indexOfValue!!]
        val newSelectedValue = bandwidthArray.mapIndexed { index, item -> if(indexOfValue != null && index == indexOfValue) "\u2022 $item" else item}
        dropDownPreference?.entries = newSelectedValue.toTypedArray()
        dropDownPreference?.summary = valueText
    }

    override fun onPause() {
        preferenceManager.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    /**
     * Only the EDID upload key is handled here, and all other keys are ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // Monitor when EDID upgrade (maximum resolution) is toggled to either enable/disable the pref for lower res
        if (PREF_KEY_RENDERING_UPLOAD_EDID == key) {
            val isUpgradingEdidEnabled = preferenceManager.sharedPreferences
                    .getBoolean(key, false)
            // This cast throws if the rendering category is missing from the screen.
            val category = preferenceScreen.findPreference(PREF_KEY_RENDERING) as PreferenceCategory
            // Null where a narrow screen had the scaled resolution removed.
            val pref = category.findPreference(PREF_KEY_RENDERING_SCALED_RESOLUTION) as ListPreference?
            if (!isUpgradingEdidEnabled) {
                // Reset back to default
                pref?.value = PREF_RENDERING_SCALED_RESOLUTION_NATIVE
            }
            pref?.isEnabled = isUpgradingEdidEnabled
            if (isUpgradingEdidEnabled) {
                AlertDialog.Builder(context!!)
                        .setTitle(R.string.preferences_dialog_title_android_screen)
                        .setMessage(R.string.preferences_dialog_message_android_screen)
                        .setPositiveButton(android.R.string.ok, null)
                        .show()
            }
        }
    }

    /**
     * A new dialog is built on every sign-out click, with OK running signOut and Cancel only
     * dismissing the dialog.
     */
    private fun signoutDialog(): AlertDialog {
        val builder = AlertDialog.Builder(context!!)
        builder.apply {
            setTitle(R.string.signout_title)
                    .setMessage(R.string.signout_message)
                    .setPositiveButton(android.R.string.ok,
                            DialogInterface.OnClickListener { di, i ->
                                signOut()
                            })
                    .setNegativeButton(android.R.string.cancel,
                            DialogInterface.OnClickListener { di, i ->
                                di.dismiss()
                            })
        }
        return builder.create()
    }

    fun signOut() {
        // The progress dialog is shown before the sign-out request starts.
        showProgressDialog(getString(R.string.signing_out_title))

        // Sign-out runs on the io scheduler, and its callbacks run on the ui scheduler. They use the
        // application context, which is still there when the fragment is gone.
        val appContext = context!!.applicationContext
        // The subscription is kept in the composite disposable, and both success and error lead to
        // the login screen, with errors logged through Timber first.
        disposable.add(disconnector!!.signOut(appContext).subscribeOn(schedulerProvider!!.io())
                .observeOn(schedulerProvider!!.ui()).subscribe(
                        { gotoLoginScreen(appContext) },
                        { throwable ->
                            Timber.e(throwable)
                            gotoLoginScreen(appContext)
                        }
                ))

    }

    private fun gotoLoginScreen(context: Context) {
        // The login activity is started by its class name string through BaseLoginActivity.start,
        // using the application context passed in.
        BaseLoginActivity.start(context, "com.sylemex.shadow.login.LoginActivity", -1)
    }

    override fun getPreferencesResId(): Int {
        // This override supplies preferences_beyond as this screen's preference XML resource.
        return R.xml.preferences_beyond
    }
}
