/*
 * Checks that the CSV from a directory listing becomes LINode children of the listed folder.
 * Fields within a row are separated by U+0001 and rows by newlines, and the header names each
 * column. The entries named "." and ".hidden" are left out. Each other row gets a path under the
 * parent, a hex-parsed size and flags from its columns.
 */
package com.valrotor.core.parser

import com.valrotor.core.CoreUtils
import com.valrotor.core.annotation.FileType
import com.valrotor.core.model.LINode
import com.valrotor.core.utils.NodeStatusUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CsvLINodeParserTest {
    private val header = listOf("basename", "st_mode", "st_pin", "st_file_local_origin", "st_available_source",
            "st_persisted", "st_default_forkid", "st_source_nn_id", "st_mtime", "st_error", "st_local", "st_size",
            "st_total_local", "st_total_size", "st_total_file_count", "st_mimetype", "st_total_pin_file_count",
            "st_total_pin_size", "st_file_foreign_fork")

    /**
     * Joins fields with the same U+0001 separator as the header.
     */
    private fun row(vararg fields: String) = fields.joinToString("\u0001")

    @Test
    fun listdirstatCsvBecomesNodes() {
        val csv = listOf(
                header.joinToString("\u0001"),
                row(".", "41ed", "false", "true", "true", "true", "00", "", "0", "0", "0", "0", "0", "0", "0", "", "0", "0", "false"),
                row("Holidays", "41ed", "true", "true", "true", "true", "00", "dev", "5f000000", "0", "400", "800", "400", "800", "2", "", "1", "400", "false"),
                row("beach.jpg", "81a4", "false", "false", "true", "true", "A1B2C3", "dev", "5f000000", "0", "0", "1000", "0", "0", "0", "\"image/jpeg\"", "0", "0", "false"),
                row("notes.txt", "81a4", "false", "true", "true", "false", "D4E5F6", "dev", "5f000000", "2", "10", "10", "0", "0", "0", "", "0", "0", "false"),
                row(".hidden", "81a4", "false", "true", "true", "true", "0A0B0C", "dev", "0", "0", "0", "1", "0", "0", "0", "", "0", "0", "false")
        ).joinToString("\n")

        // The parent gives the children their path prefix: "Holidays" becomes
        // "/Pictures/Holidays".
        val parent = LINode(path = "/Pictures", directory = true)
        val nodes = CsvLINodeParser(CoreUtils()).deserialize(parent, csv)

        // Only three of the five data rows come back: "." and ".hidden" are not in the result.
        assertEquals(listOf("Holidays", "beach.jpg", "notes.txt"), nodes.map { it.name })
        val (folder, picture, text) = nodes
        assertTrue(folder.directory)
        assertEquals("/Pictures/Holidays", folder.path)
        // The count comes from st_total_file_count, "2" in the Holidays row.
        assertEquals(2L, folder.childNumber)
        // Sizes are read as hex: "800" becomes 0x800, that is 2048.
        assertEquals(0x800L, folder.size)
        // Holidays has st_pin "true".
        assertTrue(folder.keptOffline)
        assertFalse(picture.directory)
        // The quotes around "image/jpeg" in the row are gone from the result.
        assertEquals("image/jpeg", picture.mimeType)
        assertEquals(FileType.FILE_PICTURE, picture.type.toLong())
        // The id is the row's st_default_forkid.
        assertEquals("A1B2C3", picture.id)
        // The picture's st_size "1000" gives 0x1000 even though its st_total_size is 0.
        assertEquals(0x1000L, picture.size)
        // notes.txt has an empty st_mimetype yet still ends up text/plain.
        assertEquals("text/plain", text.mimeType)
        assertEquals(FileType.FILE_TEXT, text.type.toLong())
        // st_error "2" becomes syncError 2.
        assertEquals(2, text.syncError)
    }
}
