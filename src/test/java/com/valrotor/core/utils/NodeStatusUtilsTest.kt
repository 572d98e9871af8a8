/*
 * Checks how NodeStatusUtils turns a node's sync, local and remote fields into a status and
 * sub-status. A fake device manager sets only whether the remote side is online. The network state
 * comes from the Robolectric ConnectivityManager shadow. A node with a sync error or corruption
 * reports ERROR first, and the remaining cases differ by pinned, local-origin, cached or
 * remote-only data.
 */
package com.valrotor.core.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import com.valrotor.core.model.LIDevice
import com.valrotor.core.model.LINode
import com.valrotor.core.state.IDevicesManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
class NodeStatusUtilsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * No devices are listed; only isLimaOnline changes between cases.
     */
    private class Devices(val limaOnline: Boolean) : IDevicesManager {
        override fun refreshDeviceList() {}
        override fun getList(): Map<String, LIDevice> = emptyMap()
        override fun getDevice(id: String?): LIDevice? = null
        override fun isLimaOnline() = limaOnline
    }

    /**
     * Reduces the result to its (status, subStatus) pair to keep each case on one line.
     */
    private fun status(node: LINode, limaOnline: Boolean = true) =
            NodeStatusUtils(Devices(limaOnline), NetworkUtils(context)).computeStatus(node).let { it.status to it.subStatus }

    @Test
    fun statusFollowsSyncLocalAndRemoteState() {
        // syncError 3 and corrupted each give ERROR, with different sub-statuses.
        assertEquals("ERROR" to "NOT_ENOUGH_SPACE_FOR_SYNC", status(LINode(syncError = 3, size = 10)))
        assertEquals("ERROR" to "SOURCE_NOT_IN_GALLERY", status(LINode(corrupted = true, size = 10)))
        assertEquals("KEPT_OFFLINE" to null, status(LINode(keptOffline = true, size = 10, localSize = 10, persisted = true)))
        assertEquals("TRANSFER_IN_PROGRESS" to "UPLOADING",
                status(LINode(size = 10, localSize = 10, localOrigin = true, persisted = false)))
        // The same uploading node becomes TRANSFER_INTERRUPTED once the remote side is offline.
        assertEquals("TRANSFER_INTERRUPTED" to "UPLOADING",
                status(LINode(size = 10, localSize = 10, localOrigin = true, persisted = false), limaOnline = false))
        assertEquals("ACCESSIBLE" to "ON_CACHE", status(LINode(size = 10, localSize = 10, persisted = true)))
        // Without local data but available remotely, the node is accessible from the remote side.
        assertEquals("ACCESSIBLE" to "ON_LIMA", status(LINode(size = 10, available = true, persisted = true)))
        val node = LINode(keptOffline = true, size = 100, localSize = 40)
        // 40 local bytes out of 100 give a progress of 40.
        assertEquals(40, NodeStatusUtils(Devices(true), NetworkUtils(context)).computeStatus(node).progress)
    }

    @Test
    fun remoteFileWithoutNetworkIsInaccessible() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network is disconnected Wi-Fi; the default network state is left otherwise.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
        // The same remote-only node that was ACCESSIBLE above is INACCESSIBLE here.
        assertEquals("INACCESSIBLE" to "ON_LIMA", status(LINode(size = 10, available = true, persisted = true)))
    }
}
