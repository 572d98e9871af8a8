/*
 * Checks LimaCoreService: it starts the core, stops itself after a long background suspension, and
 * reports the network type to the core. RxJava's computation scheduler is replaced by a virtual
 * clock and io work runs inline, so timers fire only when the test advances them. The network
 * cases come from the ConnectivityManager shadow plus a connectivity broadcast.
 */
package com.valrotor.core.service

import android.content.Intent
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.NetworkInfo
import android.os.Looper
import com.valrotor.core.idle
import com.valrotor.core.newCoreComponent
import com.valrotor.core.state.EcoreState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LimaCoreServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val component = newCoreComponent(context)
    /**
     * A virtual clock: computation-scheduled work runs only on triggerActions or advanceTimeBy.
     */
    private val clock = TestScheduler()

    @Before
    fun schedulers() {
        // Installed before any service is built, so every timer the service creates uses the
        // virtual clock.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // io work runs synchronously on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() {
        // The hooks would otherwise stay in place for later tests in the same sandbox.
        RxJavaPlugins.reset()
        component.limaCore.stop()
    }

    @Test
    fun startsTheCoreAndStopsItselfWhenIdle() {
        // Start flags 0 and start id 1.
        val controller = Robolectric.buildService(LimaCoreService::class.java).create().startCommand(0, 1)
        idle()
        val core = component.limaCore
        assertTrue(core.isStarted)
        // in the background with nothing held the core is suspended; the service stops itself only
        // once the suspension is two minutes old
        repeat(300) { if (core.stateManager.lastSuspended == 0L) Thread.sleep(10) }
        // Runs what is due at the clock's current time; the suspension is still young, so the
        // service must not stop yet.
        clock.triggerActions()
        idle()
        assertFalse(shadowOf(controller.get()).isStoppedBySelf)
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.MINUTES)
        // The service stops itself only after both the main looper and the Rx clock are moved on.
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        assertTrue(shadowOf(controller.get()).isStoppedBySelf)
        controller.destroy()
        // Destroying the service leaves the core cold.
        assertEquals(EcoreState.ECORE_STATE_COLD, core.stateManager.ecoreState)
    }

    @Test
    fun tellsTheCoreWhichLinkItHas() {
        Robolectric.buildService(LimaCoreService::class.java).create().startCommand(0, 1)
        val manager = shadowOf(context.getSystemService(ConnectivityManager::class.java))
        // Sets the active network, registers a Wi-Fi entry only for Wi-Fi links (null otherwise),
        // broadcasts the change and returns the type the core now reports.
        fun link(type: Int, connected: Boolean): String? {
            val info = ShadowNetworkInfo.newInstance(null, type, 0, true,
                    if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED)
            manager.setActiveNetworkInfo(info)
            manager.setNetworkInfo(TYPE_WIFI, if (type == TYPE_WIFI) info else null)
            context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            idle()
            return component.statusDataSource.status().connectionType
        }
        // A connected mobile link gives "mobile", a disconnected Wi-Fi gives "offline", and a
        // connected Wi-Fi gives "online".
        assertEquals("mobile", link(TYPE_MOBILE, true))
        assertEquals("offline", link(TYPE_WIFI, false))
        assertEquals("online", link(TYPE_WIFI, true))
    }
}
