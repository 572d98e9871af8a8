/*
 * Long codes for file kinds: broad categories from 0 to 6, specific document formats from 7 to 13,
 * and a separate GIF picture code. They are gathered into a LongDef annotation so that lint checks
 * any Long marked with Type.
 */
package com.valrotor.core.annotation

import androidx.annotation.LongDef
import kotlin.annotation.AnnotationRetention

object FileType {
    const val FILE_DEFAULT: Long = 0
    const val FILE_MUSIC: Long = 1
    const val FILE_PICTURE: Long = 2
    const val FILE_MOVIE: Long = 3
    const val FILE_DOCUMENT: Long = 4
    const val FILE_ARCHIVE: Long = 5
    const val FILE_TEXT: Long = 6
    const val FILE_DOCUMENT_PDF: Long = 7
    const val FILE_DOCUMENT_TEXT: Long = 8
    const val FILE_DOCUMENT_PRESENTATION: Long = 9
    const val FILE_DOCUMENT_SPREADSHEET: Long = 10
    const val FILE_DOCUMENT_PHOTOSHOP: Long = 11
    const val FILE_DOCUMENT_ILLUSTRATOR: Long = 12
    const val FILE_DOCUMENT_INDESIGN: Long = 13

    /**
     * No constant here uses 14 through 21, so a new code must avoid 22 as well as 0 to 13.
     */
    const val FILE_PICTURE_GIF: Long = 22

    /**
     * Lists all fifteen constants; a value left out here would be flagged wherever Type is
     * applied.
     */
    @LongDef(FILE_DEFAULT, FILE_MUSIC, FILE_PICTURE, FILE_MOVIE, FILE_DOCUMENT, FILE_ARCHIVE,
            FILE_TEXT, FILE_DOCUMENT_PDF, FILE_DOCUMENT_TEXT, FILE_DOCUMENT_PRESENTATION,
            FILE_DOCUMENT_SPREADSHEET, FILE_DOCUMENT_PHOTOSHOP, FILE_DOCUMENT_ILLUSTRATOR, FILE_DOCUMENT_INDESIGN,
            FILE_PICTURE_GIF)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
