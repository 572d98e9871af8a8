/*
 * Performs a full sign-out as an Observable. On subscription it dissociates boot data, removes the
 * device account, clears both preference stores, signs out of the beyond service and resets the
 * shadow service, then emits true. A flag makes a run that starts while another is in progress
 * emit false and do nothing. Nothing runs until subscribed, and each subscription repeats the
 * whole sequence.
 */
package com.sylemex.shadow.common.authentication

import android.content.Context

import com.sylemex.shadow.common.beyond.service.BeyondService
import com.sylemex.shadow.common.di.BeyondScope
import com.sylemex.shadow.common.utils.auth.AccountHelper
import com.sylemex.shadow.common.vm.service.ShadowService
import com.dalmenex.lima.data.preferences.PreferencesHelper
import com.valrotor.core.rpc.boot.BootDataSource
import com.sylemex.shadow.common.data.preferences.PreferencesHelper as BPreferencesHelper

import io.reactivex.Observable

import javax.inject.Inject

@BeyondScope
class Disconnector @Inject constructor(

    internal var bootDataSource: BootDataSource,
    internal var appPreferencesHelper: PreferencesHelper,
    internal var beyondPreferencesHelper: BPreferencesHelper,
    private var shadowService: ShadowService,
    private val beyondService: BeyondService
) {
    /**
     * Set for the length of one signOut callable and reset in the finally block, so a failing step
     * still clears it.
     */
    var isSigningOut: Boolean = false;
    fun signOut(context: Context): Observable<Boolean> {
        return Observable.fromCallable {

            if (isSigningOut) {
                return@fromCallable false
            } else {
                isSigningOut = true
            }
            // If any step throws, the later steps are skipped and the subscriber gets the error
            // instead of true.
            try {
            bootDataSource.dissociate()
            AccountHelper.removeAccountExplicitly(context)

            appPreferencesHelper.clean()
            beyondPreferencesHelper.clean()
            beyondService.signOut()
            shadowService.reset()
            } finally {
                isSigningOut = false
            }
            true

        }
    }
}
