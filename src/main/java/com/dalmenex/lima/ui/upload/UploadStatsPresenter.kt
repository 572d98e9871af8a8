/*
 * Polls upload statistics and the uploading-file list once a second on the io scheduler and
 * delivers each result to the view on the ui scheduler. Each stats result is combined with
 * preferences and device state into a numeric status, which chooses the paused or running state
 * the view shows. The stats stream sets isInit, and the list stream draws only while it is set.
 * start subscribes both streams into one CompositeDisposable, and stop disposes it.
 */
package com.dalmenex.lima.ui.upload

import com.dalmenex.lima.corerx.rpc.upload.RxUploadDataSourceRpc
import com.dalmenex.lima.scheduler.ISchedulerProvider
import com.valrotor.core.device.DeviceStatusManager
import com.valrotor.core.preferences.PreferencesHelper

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class UploadStatsPresenter

@Inject
constructor(var rxUploadDataSourceRpc: RxUploadDataSourceRpc,
            var preferencesHelper: PreferencesHelper,
            var deviceManager: DeviceStatusManager,
            var view: UploadContract.View,
            var schedulerProvider: ISchedulerProvider
) : UploadContract.Presenter {

    // Set when a stats result is available and cleared when it is not; it gates drawing of the
    // uploading list.
    var isInit: Boolean=false
    var disposables: CompositeDisposable

    // Hands this presenter to the view at construction, so the view can call back into it.
    init {
        this.view.setPresenter(this)
        disposables = CompositeDisposable()
    }

    override fun getInfo() {
        view.showInfo()
    }

    override fun loadStats() {
        view.showProgressStat()
        // repeatWhen resubscribes on each one-second interval tick, so stats are fetched again
        // every second until the stream is disposed or an error ends it.
        disposables.add(rxUploadDataSourceRpc.getStats()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .repeatWhen { Observable.interval(1, TimeUnit.SECONDS) }
                .subscribe( { stats ->
                    run {
                        val mobileUploadAllowed = (preferencesHelper.canUseMobileUpload() && preferencesHelper.canUseMobileData())
                        // Either condition suffices: the battery percentage strictly above the
                        // minimum or the device plugged in.
                        val batteryOk = deviceManager.getBatteryPercent() > preferencesHelper.getMinBatteryForUpload() || deviceManager.plugged()
                        val wifiConnected = deviceManager.wifiConnected()
                        val mobileConnected = deviceManager.mobileConnected()
                        // The order sets priority: unavailability first, then battery, then Wi-Fi
                        // off without mobile permission, then no network at all. For example,
                        // Wi-Fi off with mobile upload allowed and mobile connected falls through
                        // to 0, and the same with mobile off gives 1.
                        val status = when {
                            !stats.isAvailable -> -1L
                            !batteryOk -> 4L
                            !wifiConnected && !mobileUploadAllowed -> 2L
                            !mobileConnected && !wifiConnected -> 1L
                            else -> 0L
                        }
                        // Stored on the stats before showStats, so the view receives the status
                        // along with them.
                        stats.status = status.toInt()
                        view.hideProgressStat()
                        if (stats.isAvailable) {
                            // A zero count shows both the empty statistics and the empty list.
                            if (stats.currentCount == 0) {
                                view.showEmptyStat()
                                view.showEmpty()
                            } else {
                                view.showStats(stats)
                            }
                            isInit = true
                        }
                        // The state follows in both cases: not available, a paused reason, or running.
                        run {
                            // Not available also clears isInit, so the uploading list stops
                            // drawing until stats become available again.
                            if (status == -1L)  {
                                view.showNotAvailable()
                                isInit = false
                            } else if (status == 4L) {
                                view.showLowBattery()
                            } else if (status == 3L) {
                                view.showLimaOffline()
                            } else if (status == 1L) {
                                view.showNetworkOff()
                            } else if (status == 2L) {
                                view.showWifiOff()
                            } else {
                                view.showCanUpload()
                            }
                        }
                    }
                }, { e ->
                    Timber.e(e)
                    // An error ends this stream, and polling does not resume until loadStats
                    // subscribes again.
                    view.showError()
                    view.hideProgress()
                }, {
                    view.showEmptyStat()
                })
        )
    }

    override fun loadUploadingNodes() {
        view.showProgressList()
        disposables.add(rxUploadDataSourceRpc.getUploadingFiles()
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .repeatWhen { Observable.interval(1, TimeUnit.SECONDS)  }
                .subscribe({ list ->
                            run {
                                // Until stats have been available, list results are dropped and
                                // hideProgress is not called.
                                if (isInit) {
                                    view.hideProgress()
                                    if (list.isEmpty()) {
                                        view.showEmpty()
                                    } else {
                                        view.showUploadingNodes(list)
                                    }
                                }
                            }
                        }
                )
                { e ->
                    view.showError()
                    view.hideProgress()
                })
    }

    // Both polls run independently and are held in the same composite.
    override fun start() {
        loadStats()
        loadUploadingNodes()
    }

    // Disposing the composite ends both polls, and RxJava disposes anything added to it afterwards
    // at once, so a later start does not poll again.
    override fun stop() {
        disposables.dispose()
    }
}
