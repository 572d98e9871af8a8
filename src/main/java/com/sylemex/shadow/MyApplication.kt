/*
 * Starts the app: it applies preference defaults, builds the injection component, and then sets up
 * file logging, analytics, the audio engine and the PIN lock from stored preferences. The
 * injection step must come first, because every later step reads the injected sharedPreferences.
 * After that, the app listens for preference changes so that the file-log and analytics keys can
 * be switched at runtime. A subscription copies the user's GDPR acceptance into the analytics key,
 * which reaches onSharedPreferenceChanged and turns the trackers on or off. Each return to the
 * foreground starts StateService.
 */
package com.sylemex.shadow

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.support.multidex.MultiDex
import android.support.v7.preference.PreferenceManager

import com.sylemex.shadow.common.analytics.Analytics
import com.sylemex.shadow.common.analytics.AnswersAnalyticsTracker
import com.sylemex.shadow.common.analytics.FirebaseAnalyticsTracker
import com.sylemex.shadow.common.beyond.service.SessionService
import com.sylemex.shadow.common.components.ApplicationComponent
import com.sylemex.shadow.common.components.DaggerApplicationComponent
import com.sylemex.shadow.common.modules.ApplicationContextModule
import com.sylemex.shadow.common.modules.SharedPrefModule
import com.sylemex.shadow.common.utils.CrashlyticsReportingTree
import com.sylemex.shadow.common.utils.SharedPrefHelper
import com.sylemex.shadow.common.utils.dog.Dog
import com.sylemex.shadow.common.utils.dog.FileBone
import com.sylemex.shadow.common.vm.StateService
import com.sylemex.shadow.player.audio.AudioEngine
import com.sylemex.shadow.settings.fragments.SettingsFragment
import com.sylemex.shadow.utils.PinCodeHelper
import com.dalmenex.lima.mobile.ui.LimaApplication
import com.valrotor.core.utils.AppForegroundStateManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class MyApplication : LimaApplication(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set once in onCreate; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationComponent: ApplicationComponent
        private set

    /**
     * Filled by applicationComponent.inject(this) in onCreate, so any use before that call throws.
     */
    @set:Inject
    lateinit var sharedPreferences: SharedPrefHelper
    /**
     * Built once in onCreate and kept, so that the same instance goes to both Dog.bury and
     * Dog.unbury.
     */
    var mFileBone: FileBone? = null
    /**
     * Holds the GDPR subscription, which is cleared in onTerminate.
     */
    val disposable = CompositeDisposable()


    override fun onCreate() {
        super.onCreate()

        val appContext = this

        // With readAgain false, the XML defaults are written only if defaults have not been set
        // before, so values the user already chose are kept.
        PreferenceManager.setDefaultValues(appContext,
            R.xml.preferences_beyond, false)

        applicationComponent = DaggerApplicationComponent.builder()
            .applicationContextModule(ApplicationContextModule(appContext))
            .sharedPrefModule(SharedPrefModule(appContext))
            .build()

        applicationComponent.inject(this)

        mFileBone = FileBone(appContext)
        // The stored flag is read only once here; later toggles are handled in
        // onSharedPreferenceChanged.
        if(sharedPreferences.getBoolean(SettingsFragment.PREF_KEY_DEBUG_LOG_TO_FILE, false)) {
            Dog.v("Write to file enabled")
            Dog.bury(mFileBone)
        }

        // Runs before the listener is registered, so the first enable comes from the stored value
        // and not from a change event.
        addAnalyticsTrackers()

        // From here on, writes to the preferences, including the GDPR write below, call
        // onSharedPreferenceChanged.
        sharedPreferences.registerOnPrefChangeListener(this)

        AudioEngine.init(appContext)

        setupLockManager()


        /** Store the accepted GDPR state of the user as the analytics preference.
         */
        disposable.add(
            SessionService.getuUserInfoSubject
                .map { it.acceptedGDPR }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { acceptedEula ->
                        sharedPreferences.putBoolean(SettingsFragment.PREF_KEY_ANALYTICS, acceptedEula)
                    },
                    { Timber.e(it) }
                )
        )
    }

    /**
     * Setup Pincode protection
     */
    private fun setupLockManager() {
        //Has pin been validated
        val pinValidated: Boolean =
            sharedPreferences.getBoolean(getString(R.string.pref_key_pin_protect_validated), false)

        //Set pin protect pref to the validation boolean
        sharedPreferences.putBoolean(getString(R.string.pref_key_pin_protect), pinValidated)

        //Set app wide protection using the result
        if (pinValidated) {
            // The pin-protect key always ends up equal to the validated flag. For example, a
            // missing flag reads as false, which writes false and turns protection off.
            PinCodeHelper.enable(this)
        } else {
            PinCodeHelper.disable()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate so that classes in secondary dex files can be loaded once startup
        // code needs them.
        MultiDex.install(this)
    }
    override fun onAppForegroundStateChange(newState: AppForegroundStateManager.AppForegroundState) {
        super.onAppForegroundStateChange(newState)

        // Only the change into the foreground starts the service, and it does so on every return;
        // other states are passed to super only.
        if(newState == AppForegroundStateManager.AppForegroundState.IN_FOREGROUND) {
            Timber.v("start state service")
            startService(Intent(this, StateService::class.java))
        }
    }
    override fun onSharedPreferenceChanged(preferences: SharedPreferences, key: String) {

        // The listener receives every changed key, but only the file-log and analytics keys have
        // an effect here.
        if (key == SettingsFragment.PREF_KEY_DEBUG_LOG_TO_FILE) {
            if(preferences.getBoolean(SettingsFragment.PREF_KEY_DEBUG_LOG_TO_FILE, false)) {
                Dog.v("Write to file enabled")
                Dog.bury(mFileBone)
            }
            else {
                Dog.v("Write to file disabled")
                Dog.unbury(mFileBone)
            }
        }

        else if (key == SettingsFragment.PREF_KEY_ANALYTICS) {
            val enabled = preferences.getBoolean(SettingsFragment.PREF_KEY_ANALYTICS, false)
            // Passes the new consent value to SessionService first, then applies it to every
            // tracker. A GDPR acceptance of true arrives here through the putBoolean in onCreate.
            SessionService.updateAnalyticsStateSubject.onNext(enabled)
            Analytics.enable(enabled, applicationContext)
        }
    }

    override fun onTerminate() {
        // Stops change callbacks and the GDPR subscription before the base class shuts down.
        sharedPreferences.unregisterOnPrefChangeListener(this)
        disposable.clear()
        super.onTerminate()
    }

    /**
     * Add tools used for tracking and analyse
     */
    private fun addAnalyticsTrackers() {

        // Planted whatever the analytics consent is.
        Timber.plant(CrashlyticsReportingTree())
        Analytics.addTrackers(AnswersAnalyticsTracker(), FirebaseAnalyticsTracker())

        val acceptedAnalytics = sharedPreferences.getBoolean(SettingsFragment.PREF_KEY_ANALYTICS, false)

        // If consent is false, nothing is called and Analytics.enabled keeps its default of false,
        // so track drops every event.
        if (acceptedAnalytics)
            Analytics.enable(true, applicationContext)
    }

    companion object {
        fun getApplication(context: Context): MyApplication {
            // Throws ClassCastException if the application context is not a MyApplication.
            return context.applicationContext as MyApplication
        }
    }
}
