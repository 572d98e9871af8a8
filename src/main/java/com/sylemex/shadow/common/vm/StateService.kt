/*
 * Android service that injects its ShadowService dependency on each start command and hands bound
 * clients a binder with no methods of its own; shadowService is set only after a start command
 * arrives.
 */
package com.sylemex.shadow.common.vm

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.sylemex.shadow.common.di.BeyondComponentWrapper
import com.sylemex.shadow.common.vm.service.ShadowService

import javax.inject.Inject

class StateService : Service() {

    var started = false

    @Inject
    lateinit var shadowService: ShadowService

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        BeyondComponentWrapper.getComponent(this)?.inject(this)
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // a new start intent arrives.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        return ServiceBinder()
    }

    inner class ServiceBinder : Binder()
}
