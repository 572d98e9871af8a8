package com.valrotor.core.rpc.nodes

import com.valrotor.core.LOGIN
import com.valrotor.core.PASSWORD
import com.valrotor.core.exception.LimaErrorException
import com.valrotor.core.model.LINode
import com.valrotor.core.newCoreComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class CoreNodeDataSourceRpcTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A fresh core graph per test instance, so no state is carried over between tests.
     */
    private val component = newCoreComponent(context)
    private val nodes = component.coreNodeDataSource

    @Before
    fun signIn() {
        component.limaCore.setAccount(LOGIN, PASSWORD)
        component.limaCore.start()
        component.limaCore.autoLogin()
    }

    @After
    fun stop() = component.limaCore.stop()

    @Test
    fun listCreateUploadReadRenameAndRemove() {
        val listed = nodes.getNodes(LINode(path = "/Documents", directory = true))
        // The listing gives names and directory flags in this order.
        assertEquals(listOf("Letters" to true, "notes.txt" to false, "todo.txt" to false), listed.map { it.name to it.directory })

        nodes.create(LINode(path = "/Documents/trip", directory = true))
        // The path is created twice, once from bytes and once from a stream. The second one lands
        // at trip_2.txt instead of overwriting trip.txt.
        nodes.create(LINode(path = "/Documents/trip/trip.txt"), "first".toByteArray())
        nodes.create(LINode(path = "/Documents/trip/trip.txt"), "second".byteInputStream())
        val copy = nodes.getNode("/Documents/trip/trip_2.txt")
        // read copies the node into the given file path and returns that file.
        assertEquals("second", nodes.read(copy, File(context.cacheDir, "copy").path).readText())
        // The node's URL serves the same content over HTTP.
        assertEquals("second", URL(copy.url).readText())

        // pin acts on the keptOffline flag already set on the node.
        copy.keptOffline = true
        nodes.pin(copy)
        nodes.rename(copy, "kept.txt")
        // The pinned state follows the file through the rename.
        assertTrue(nodes.getNode("/Documents/trip/kept.txt").keptOffline)
        val trip = nodes.getNode("/Documents/trip") // a folder's stat carries its time and kept-offline size
        assertTrue(trip.modificationTime > 0)
        // Only kept.txt is pinned, so the folder's kept-offline size is the 6 bytes of "second";
        // trip.txt's 5 bytes of "first" are not counted.
        assertEquals(6L, trip.keptOfflineSize)
        assertFalse(nodes.exist("/Documents/trip/trip_2.txt"))

        nodes.remove(nodes.getNode("/Documents/trip"))
        val missing = assertThrows(LimaErrorException::class.java) { nodes.getNode("/Documents/trip") }
        // Removing the folder removes its contents too. Asking for it again throws
        // LimaErrorException with code -2.
        assertEquals(-2, missing.code)
    }
}
