package com.valrotor.core

import com.valrotor.core.model.CoreStatus
import com.valrotor.core.state.EcoreState
import com.valrotor.core.state.EcoreState.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.msgpack.type.ValueFactory
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LimaCoreTest {
    /**
     * newCoreComponent drops the process-wide core and graph, so each test gets its own.
     */
    private val core = newCoreComponent(RuntimeEnvironment.getApplication()).limaCore

    @After
    fun stop() = core.stop()

    @Test
    fun startsAndSignsInWithTheStoredAccount() {
        val states = mutableListOf<EcoreState>()
        // Records every state change, to compare the full sequence at the end.
        core.addCoreStateCallback { states += it }
        core.setAccount(LOGIN, "wrong password")
        core.start()
        // A wrong password and an unknown account give two different non-zero codes; 0 is success.
        assertEquals(-13, core.autoLogin().loginStatusResponse)
        core.setAccount("grace@example.com", PASSWORD)
        assertEquals(-10001, core.autoLogin().loginStatusResponse)

        // The login is matched regardless of case: the upper-cased address still signs in.
        core.setAccount(LOGIN.uppercase(), PASSWORD)
        assertEquals(0, core.autoLogin().loginStatusResponse)
        // Runs the main looper before the state is checked.
        idle()
        assertEquals(ECORE_STATE_RUNNING, core.stateManager.ecoreState)
        assertEquals(listOf(ECORE_STATE_INIT, ECORE_STATE_STARTING, ECORE_STATE_READY, ECORE_STATE_RUNNING), states)
    }

    @Test
    fun aSignedInCoreBeforeItsFirstSyncHasNoFcfs() {
        // The flag is read from its own key even when is_logged_in is true.
        val status = CoreStatus(mapOf("has_fcfs" to ValueFactory.createBooleanValue(false), "is_logged_in" to ValueFactory.createBooleanValue(true)))
        assertFalse(status.isHasFcfs)
    }
}
