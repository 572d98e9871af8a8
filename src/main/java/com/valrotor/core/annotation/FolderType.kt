/*
 * Long codes for folder kinds, starting at 90, so they stay clear of FileType's 0 to 22. A LongDef
 * annotation lets lint check values marked with Type.
 */
package com.valrotor.core.annotation

import androidx.annotation.LongDef
import kotlin.annotation.AnnotationRetention

object FolderType {
    const val FOLDER_ROOT: Long = 90
    const val FOLDER_MUSIC: Long = 91
    /**
     * Each root code repeats the last digit of its base code: 91 becomes 911, 92 becomes 922, 93
     * becomes 933 and 95 becomes 955.
     */
    const val FOLDER_MUSIC_ROOT: Long = 911
    const val FOLDER_PICTURES: Long = 92
    const val FOLDER_PICTURES_ROOT: Long = 922
    const val FOLDER_MOVIES: Long = 93
    const val FOLDER_MOVIES_ROOT: Long = 933
    const val FOLDER_DESKTOP: Long = 94
    const val FOLDER_DOCUMENTS: Long = 95
    const val FOLDER_DOCUMENTS_ROOT: Long = 955
    const val FOLDER_DOWNLOADS: Long = 96
    const val FOLDER_DEFAULT: Long = 97

    @LongDef(FOLDER_ROOT, FOLDER_MUSIC, FOLDER_MUSIC_ROOT, FOLDER_PICTURES, FOLDER_PICTURES_ROOT,
            FOLDER_MOVIES, FOLDER_MOVIES_ROOT, FOLDER_DESKTOP, FOLDER_DOCUMENTS,
            FOLDER_DOCUMENTS_ROOT, FOLDER_DOWNLOADS, FOLDER_DEFAULT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
