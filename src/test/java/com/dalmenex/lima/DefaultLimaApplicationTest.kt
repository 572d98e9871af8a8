/*
 * Checks the application's start-up against the core's states. The graph is built with the core
 * COLD. A visible report starts LimaCoreService, and running that service's start command brings
 * the core to READY. After an account is set and auto-login answers status 0, the core reaches
 * RUNNING and /Documents lists its three entries.
 */
package com.dalmenex.lima

import com.valrotor.core.service.LimaCoreService
import com.valrotor.core.state.EcoreState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AppTestRunner
import standin.CORE_LOGIN
import standin.CORE_PASSWORD
import standin.idle

@RunWith(AppTestRunner::class)
class DefaultLimaApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as DefaultLimaApplication

    @Test
    fun appStartBuildsTheGraphAndTheCoreComesUpWhenTheAppIsSeen() {
        val component = app.appComponent!!
        assertEquals(EcoreState.ECORE_STATE_COLD, component.limaCore.stateManager.ecoreState)

        // The first visible report is the 0-to-1 step that makes the app start the core service.
        component.appForegroundStateManager.onActivityVisible(null)
        val started = shadowOf(app).nextStartedService
        assertEquals(LimaCoreService::class.java.name, started.component!!.className)
        // Robolectric only records started services, so the test creates the service from the
        // recorded intent and runs its start command itself.
        Robolectric.buildService(LimaCoreService::class.java, started).create().startCommand(0, 1)
        assertEquals(EcoreState.ECORE_STATE_READY, component.limaCore.stateManager.ecoreState)

        component.limaCore.setAccount(CORE_LOGIN, CORE_PASSWORD)
        // A login status of 0 is the answer expected for this account.
        assertEquals(0, component.limaCore.autoLogin().loginStatusResponse)
        idle()
        assertEquals(EcoreState.ECORE_STATE_RUNNING, component.limaCore.stateManager.ecoreState)
        val names = component.nodeRepository.getNodes("/Documents").blockingFirst().map { it.name }
        // The names are compared as sets, so the repository's order does not matter.
        assertEquals(setOf("Letters", "notes.txt", "todo.txt"), names.toSet())
    }
}
