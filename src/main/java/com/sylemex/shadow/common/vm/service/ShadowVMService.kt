/*
 * Drives a remote VM through a REST API: it requests a start, polls the VM config until the VM
 * reports as started, and publishes each state change to subscribers. Every change to state runs
 * through next(), which picks the follow-up step. After START_REQUESTED it calls getInfo(). On
 * code 470 it retries every five seconds. When the state is STARTED, IDLE or ERROR it runs a
 * fixed-rate checkStarted() poll. Requests run on the io scheduler, and their results are applied
 * on the Android main thread. start() must come first, because next() and the foreground callbacks
 * do nothing until isActive is set.
 */
package com.sylemex.shadow.common.vm.service

import com.sylemex.shadow.common.authentication.AccountProvider
import com.sylemex.shadow.common.data.preferences.PreferencesHelper
import com.sylemex.shadow.common.di.BeyondScope
import com.sylemex.shadow.common.vm.model.VmConfig
import com.sylemex.shadow.common.vm.state.VmState
import com.google.gson.JsonSyntaxException
import com.valrotor.core.utils.AppForegroundStateManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.concurrent.fixedRateTimer
import retrofit2.HttpException
import timber.log.Timber

@BeyondScope
class ShadowVMService @Inject
constructor(val accountProvider: AccountProvider,
            private val restApiService: ShadowRestApiService,
            val preferencesHelper: PreferencesHelper,
            val appForegroundStateManager: AppForegroundStateManager) : AppForegroundStateManager.OnAppForegroundStateChangeListener {

    // Only a value that differs by equals from the current one is passed to next() and then
    // emitted. The field is assigned after both, so code running inside next() or a subscriber
    // still reads the old state through this property.
    var state: VmState = VmState(VmState.State.IDLE)
        set(value) {
            if (field != value) {
                Timber.v("[ShadowVMService] VM state did change to " + value.status)
                next(value)

                this.stateObservable.onNext(value)
            }
            field = value
        }

    // A PublishSubject replays nothing, so a new subscriber sees only states set after it
    // subscribed, not the current one.
    var stateObservable: Subject<VmState> = PublishSubject.create()
    var currentVmConfig: VmConfig? = null
    // The pending five-second getInfo retry. Its cancel() also stops the Timer it was scheduled
    // on.
    private var getInfoTimer: TimerTask? = null
    // A null value means no periodic check is running. startCheckStartedTimer relies on this to
    // avoid creating a second timer.
    private var checkStartedTimer: Timer? = null

    // Set to true by start() and back to false only by reset(). stop() leaves it true.
    var isActive: Boolean = false

    fun vmState(): Observable<VmState> = this.stateObservable

    // Goes through REQUESTING_START, which stops the periodic check, and then START_REQUESTED,
    // which starts getInfo polling through next(). If the start call fails, a throwable that is
    // neither HTTP nor IO leaves the state at REQUESTING_START.
    fun start() {
        isActive = true

        state = VmState(VmState.State.REQUESTING_START)

        this.restApiService.start().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Action {
                    state = VmState(VmState.State.START_REQUESTED)
                },
                Consumer { throwable ->
                    when (throwable) {
                        is HttpException -> {
                            when (throwable.code()) {
                                401, 403 -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.NOT_LOGGED_IN))
                                404 -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN_GAP_URL))
                                else -> {
                                    // Any non-null error body maps to DJANGO_EXCEPTION, and the
                                    // return skips the UNKNOWN assignment below.
                                    if (throwable.response()?.errorBody() != null) {
                                        try {
                                            state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.DJANGO_EXCEPTION))
                                            return@Consumer
                                        } catch (e: JsonSyntaxException) {
                                        }
                                    }

                                    state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN))

                                }
                            }
                        }

                        is IOException -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.NETWORK_ERROR))
                        else -> {
                        }
                    }
                }
        )
        // The listener is added on every call to start(). Its callback ignores events while
        // isActive is false.
        appForegroundStateManager.addListener(this)

    }

    // Because isActive stays true, either outcome reaches next() as IDLE or ERROR and starts the
    // periodic check. A failure sets ERROR with no error detail.
    fun stop() {
        this.restApiService.stop().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                Action {
                    state = VmState(VmState.State.IDLE)
                },
                Consumer {
                    state = VmState(VmState.State.ERROR)
                }
        )
    }


    // Returns early when inactive. This is how reset() keeps its final IDLE from restarting the
    // check timer.
    private fun next(state: VmState) {
        if (!isActive) {
            return
        }


        //if we are not firing the retrys anymore cancel it
        if (state.status != VmState.State.WINDOWS_UPDATING && state.status != VmState.State.WINDOWS_LONG) {
            getInfoTimer?.cancel()
            getInfoTimer = null
        }

        when (state.status) {
            VmState.State.START_REQUESTED -> {
                getInfo()
            }
            // The periodic check pauses while a start request is in flight. It resumes once the
            // state reaches STARTED, IDLE or ERROR.
            VmState.State.REQUESTING_START -> {
                stopCheckStartedTimer()
            }
            VmState.State.STARTED,
            VmState.State.IDLE,
            VmState.State.ERROR -> {
                startCheckStartedTimer()
            }
            else -> {
                // stays same
            }
        }
    }


    // Unlike start(), this maps an IOException to UNKNOWN, not NETWORK_ERROR. On success it stores
    // the config and sets STARTED.
    private fun getInfo(retryCount: Int = 0) {
        this.restApiService.vmConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            Timber.v("vm info " + it)
                            currentVmConfig = it
                            state = VmState(VmState.State.STARTED)
                        },
                        Consumer { throwable ->
                            Timber.v("vm info error " + throwable)
                            currentVmConfig = null

                            when (throwable) {
                                is HttpException -> {
                                    when (throwable.code()) {
                                        401, 403 -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.NOT_LOGGED_IN))
                                        404 -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN_GAP_URL))
                                        // The state stays at START_REQUESTED, so the setter does
                                        // not fire and next() does not cancel the retry that is
                                        // scheduled here.
                                        HTTP_CODE_VM_NOT_STARTED_YET -> {
                                            Timber.v("[ShadowVMService] VM not started yet, retrying in 5 seconds ($retryCount attempts)")
                                            if (isActive) this.scheduleGetInfoRetry(retryCount)

                                        }
                                        else -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN))
                                    }
                                }
                                else -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN))
                            }
                        }
                )
    }


    /**
     * Triggers up to X update calls
     * So the user doesnt wait for infintiy
     */
    private fun scheduleGetInfoRetry(retryCount: Int = 0) {
        // Trace: the first 470 arrives with retryCount 0, so a retry is scheduled for count 1
        // after 5 s. Counts 1 to 29 each schedule another retry. When getInfo(29) gets a 470,
        // newRetryCount is 30, the state becomes WINDOWS_UPDATING and no further retry is
        // scheduled. That is 29 retries, about 145 s in total.
        val newRetryCount = retryCount + 1

        if (newRetryCount > 75) {
            state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN))
        } else if (newRetryCount >= 30) {
            state = VmState(VmState.State.WINDOWS_UPDATING)
        } else {

            // Each retry gets its own Timer thread. run() cancels that Timer after firing so the
            // thread ends, and the overridden cancel() stops it if the task is dropped before it
            // fires.
            val timer = Timer()
            val task = object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    this@ShadowVMService.getInfo(newRetryCount)
                }

                override fun cancel(): Boolean {
                    timer.cancel()
                    return super.cancel()
                }
            }
            timer.schedule(task, 5000L)
            getInfoTimer = task

        }
    }

    // With initialDelay 0 the first check runs at once, then every 60 × 1000 = 60000 ms on the
    // timer's thread. The call's results are still handled on the main thread.
    private fun startCheckStartedTimer() {
        if (checkStartedTimer == null) {
            checkStartedTimer = fixedRateTimer(period = POLL_TIMEOUT_SECONDS * 1000, initialDelay = 0) {
                checkStarted()
            }
        }
    }

    private fun stopCheckStartedTimer() {
        checkStartedTimer?.cancel()
        checkStartedTimer = null
    }


    /**
     * Will do a fire and forget update call to learn about the state
     */
    fun checkStarted(completion: ((success: Boolean) -> Unit)? = null) {
        this.restApiService.vmConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer {
                            Timber.v("vm info " + it)
                            currentVmConfig = it
                            state = VmState(VmState.State.STARTED)
                            completion?.invoke(true)
                        },
                        Consumer { throwable ->
                            Timber.v("vm info error " + throwable)
                            currentVmConfig = null

                            when (throwable) {
                                is HttpException -> {
                                    when (throwable.code()) {
                                        401, 403 -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.NOT_LOGGED_IN))
                                        404 -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN_GAP_URL))
                                        // Codes 470 and 471 only downgrade STARTED to IDLE. From
                                        // IDLE or ERROR the state is unchanged, so nothing is
                                        // emitted and the check timer keeps running.
                                        HTTP_CODE_VM_NOT_STARTED_YET_WITHOUT_START, HTTP_CODE_VM_NOT_STARTED_YET ->
                                            if (state.status == VmState.State.STARTED) {
                                                state = VmState(VmState.State.IDLE)
                                            }
                                        else -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN))
                                    }
                                }
                                else -> state = VmState(VmState.State.ERROR, VmState.Error(VmState.ErrorCode.UNKNOWN))
                            }

                            completion?.invoke(false)

                        }
                )
    }

    // Returning to the foreground starts the check, and its first poll runs immediately. Going to
    // the background stops it, but a pending getInfo retry is left in place.
    override fun onAppForegroundStateChange(newState: AppForegroundStateManager.AppForegroundState) {
        if (!isActive) {
            return
        }
        if (AppForegroundStateManager.AppForegroundState.IN_FOREGROUND == newState) {
            startCheckStartedTimer()
        } else {
            stopCheckStartedTimer()
        }
    }

    // isActive is cleared before the IDLE assignment so that next() returns early and no check
    // timer restarts.
    fun reset() {
        this.isActive = false
        this.stopCheckStartedTimer()
        getInfoTimer?.cancel()
        getInfoTimer = null
        currentVmConfig = null
        state = VmState(VmState.State.IDLE)
    }


    // Codes 470 and 471 are the not-started-yet responses handled by getInfo and checkStarted.
    // POLL_TIMEOUT_SECONDS sets the check period.
    companion object {
        const val HTTP_CODE_VM_NOT_STARTED_YET = 470
        const val HTTP_CODE_VM_NOT_STARTED_YET_WITHOUT_START = 471
        const val MAX_POLL_TRIES = 120
        const val POLL_TIMEOUT_SECONDS: Long = 60
    }
}
