/*
 * Drives the approval screen by turning the shadow service's state stream and the outcome of
 * submitting a verification code into calls on the attached view. Both pipelines run their work on
 * the io scheduler and deliver results on the main thread. Every view call is null-safe, so
 * results that arrive while no view is attached are dropped. start keeps its state subscription in
 * a CompositeDisposable that stop clears, so the pair can repeat. A code rejected for too many
 * retries triggers a fresh authenticate request.
 */
package com.sylemex.shadow.ui.approval

import com.sylemex.shadow.common.vm.service.ShadowService
import com.sylemex.shadow.common.vm.state.ShadowAuthenticationState.ErrorCode
import com.sylemex.shadow.common.vm.state.ShadowState.State

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class ApprovalPresenter @Inject constructor(private val shadowService: ShadowService) : ApprovalContract.Presenter {

    /**
     * Null until attachView and again after detachView.
     */
    private var view: ApprovalContract.View? = null
    private var disposable = CompositeDisposable()

    override fun start() {
        // Reads the current status synchronously, so a service that is already authenticated is
        // reported before the stream delivers anything.
        if (shadowService.state.status == State.AUTHENTICATED) {
            view?.validated()
        }

        val connectivityDisposable = shadowService.state()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it.status) {
                        State.AUTHENTICATED -> view?.validated()
                        State.ERROR -> {
                            view?.hideLoading()

                            val error = it.error!!

                            // Error codes are matched against the numeric code of each ErrorCode
                            // value.
                            when (error.code) {
                                ErrorCode.NETWORK_ERROR.code -> view?.showError(ApprovalError.NETWORK_ERROR)
                                ErrorCode.SHADOW_NOT_READY.code -> view?.showError(ApprovalError.SHADOW_NOT_READY)

                                // Wrong-code and retry-limit errors are handled by validateCode's
                                // own error callback, so here they are only logged.
                                ErrorCode.AUTH_CODE_WRONG.code,
                                ErrorCode.AUTH_CODE_TOO_MANY_RETRIES.code -> Timber.d("do nothing here")

                                else -> view?.showError(ApprovalError.UNKNOWN_ERROR)
                            }
                        }
                        else -> {
                            // Do nothing for now
                        }
                    }
                }, {
                    view?.hideLoading()

                    // Only report stream errors while not past the authenticated state
                    if (shadowService.state.status.ordinal <= State.AUTHENTICATED.ordinal) {
                        // An IOException is treated as a connectivity failure, and any other
                        // throwable is reported as unknown.
                        if (it is IOException) view?.showError(ApprovalError.NETWORK_ERROR)
                        else view?.showError(ApprovalError.UNKNOWN_ERROR)
                    }
                })

        disposable.add(connectivityDisposable)
    }

    override fun stop() {
        // clear disposes the subscriptions but leaves the container usable, so a later start can
        // add to it again.
        disposable.clear()
    }

    override fun validateCode(code: String) {
        view?.showLoading()

        shadowService.verifyDevice(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            view?.hideLoading()
                        },
                        {
                            view?.hideLoading()

                            // Only HTTP failures are classified, by comparing the status code with
                            // the ErrorCode codes; other failures only hide the loading indicator.
                            if (it is HttpException) {
                                when (it.code()) {
                                    ErrorCode.AUTH_CODE_WRONG.code -> view?.showError(ApprovalError.WRONG_CODE)
                                    ErrorCode.AUTH_CODE_TOO_MANY_RETRIES.code -> {
                                        view?.showError(ApprovalError.TOO_MANY_RETRIES)
                                        // Requests a new code once the retry limit has been
                                        // reached.
                                        sendNewCode()
                                    }
                                    else -> { /* Do nothing for now */
                                    }
                                }
                            }
                        }
                )
    }

    override fun attachView(view: ApprovalContract.View) {
        this.view = view
    }

    override fun detachView() {
        this.view = null
    }

    private fun sendNewCode() {
        shadowService.authenticationService.authenticate()
    }
}
