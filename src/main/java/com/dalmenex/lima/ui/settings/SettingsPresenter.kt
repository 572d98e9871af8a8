/*
 * Drives the settings screen from stored preferences, the cache manager and the boot and upload
 * RPC sources. On start it decides whether the media-upload network option is visible, subscribes
 * to pending-upload stats, the cache size and a polling check of a running cache clear, then
 * pushes account, night mode and debug state to the view. User actions run their Rx work on the io
 * scheduler and report back on the ui scheduler. Every subscription goes into one
 * CompositeDisposable, which stop clears so a later start can add new ones.
 */
package com.dalmenex.lima.ui.settings

import android.support.v7.app.AppCompatDelegate
import com.dalmenex.lima.corerx.rpc.boot.RxBootDataSourceRpc
import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc
import com.dalmenex.lima.data.cache.CacheManager
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.LimaCore
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SettingsPresenter
@Inject constructor(
        internal var limaCore: LimaCore,
        internal var uploadDataSourceRpc: RxUploadDataSourceRpc,
        internal var bootDataSource: RxBootDataSourceRpc,
        internal var cacheManager: CacheManager,
        internal var appPreferencesHelper: PreferencesHelper,
        internal var corePreferencesHelper: com.valrotor.core.preferences.PreferencesHelper,
        private val schedulerProvider: ISchedulerProvider,
        internal var view: SettingsContract.View) : SettingsContract.Presenter {

    // Created once; stop() clears it, so it takes new subscriptions after a stop.
    private var disposables: CompositeDisposable = CompositeDisposable()

    override fun askHelp() {
        view.showHelpDialog()
    }

    override fun clearCache() {
        view.showClearingCache()

        // Completion, not each emitted value, shows the cleared state; an error shows the failure
        // instead.
        disposables.add(cacheManager.clearCache()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    Timber.v("Cache Clearing = %b", result)
                }, {
                    view.showErrorCacheClear()
                }, {
                    view.showCacheCleared()
                }))
    }

    override fun setSmartCache(smartCache: Boolean) {
        // Reinitializes the cache size and only logs the outcome, so the view is not updated here.
        disposables.add(cacheManager.initCacheSize()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    Timber.v("Cache size set")
                }, {
                    Timber.w("Can't set cache size")
                }, {

                }))
    }

    override fun dissociate() {
        view.showDissociating()

        // Local app preferences are cleaned before the dissociate request is made, so they are
        // already gone if the request then fails.
        appPreferencesHelper.clean()

        disposables.add(bootDataSource.dissociate()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({
                    view.showFinishDissociating()
                }, {
                    view.showErrorDissociate()
                }))


    }

    override fun networkChange(newValue: Boolean, isConnected: Boolean, isWifiConnected: Boolean) {
        // The media-upload network option shows only when mobile data is allowed and media upload
        // is on; newValue is the mobile-data choice here, so the stored upload setting decides the
        // other half.
        if (!newValue) {
            view.hideMediaUploadNetwork()
        } else if (corePreferencesHelper.uploadMedia()) {
            view.showMediaUploadNetwork()
        }
        // The choice is saved first, then the core is told the current connection and wifi state.
        corePreferencesHelper.setMobileData(newValue)
        limaCore.setNetworkChange(isConnected, isWifiConnected)
    }

    override fun setMediaUpload(newValue: Boolean) {
        // Same rule as networkChange with the roles swapped: newValue is the media-upload choice
        // and the stored mobile-data setting supplies the other condition.
        if (!newValue) {
            view.hideMediaUploadNetwork()
        } else if (corePreferencesHelper.canUseMobileData()) {
            view.showMediaUploadNetwork()
        }
    }

    override fun start() {
        if (corePreferencesHelper.canUseMobileData() && corePreferencesHelper.uploadMedia()) {
            view.showMediaUploadNetwork()
        } else {
            view.hideMediaUploadNetwork()
        }

        disposables.add(uploadDataSourceRpc.stats
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ (left) ->
                    if (left > 0) {
                        view.showUploadLeft(left)
                    }
                }, { throwable ->
                    Timber.e(throwable)
                }))

        disposables.add(cacheManager.cacheSize
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    if (result > 0){
                        view.showCache(result)
                    }else{
                        view.showCacheCleared()
                    }
                }, {
                    view.showErrorCacheClear()
                }))

        // Polls whether a clear is running: each check waits 500 ms, is resubscribed 500 ms after
        // completing, and takeWhile ends the stream at the first false, so the clearing state
        // shows only while the clear runs.
        disposables.add(cacheManager.isRunning
                .delay(500, TimeUnit.MILLISECONDS)
                .repeatWhen { attempt -> attempt.delay(500, TimeUnit.MILLISECONDS) }
                .takeWhile{ t->t}
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe({ result ->
                    if (result) view.showClearingCache()
                }, {
                    view.showErrorCacheClear()
                }))


        view.showAccount(corePreferencesHelper.login)
        view.showNightMode(appPreferencesHelper.nightMode())


        // Debug options are shown only when the login contains the fixed test marker.
        view.showDebug(corePreferencesHelper.login.contains("+test@vendor.example"))

    }

    override fun setNightMode(mode: Int) {
        // The mode is applied app-wide, saved, and only then is the view asked to refresh and show
        // it.
        AppCompatDelegate.setDefaultNightMode(mode)
        appPreferencesHelper.setNightMode(mode);
        view.refreshNightMode()
        view.showNightMode(mode)
    }


    override fun stop() {
        // clear, unlike dispose, leaves the composite usable, so start can add new subscriptions
        // after a stop.
        disposables.clear()
    }
}
