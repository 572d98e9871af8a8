package com.dalmenex.lima.utils

import android.os.Environment
import android.os.StatFs

object SystemDisk {

    /**
     * get Long type of the available space on User Disk
     * @return Long Available space in bytes, or -1 if it cannot be read
     */
    fun getExternalAvailableSpaceInBytes(): Long {
        // Stays -1 when storage is not mounted or StatFs throws.
        var availableSpace = -1L
        if (externalMemoryAvailable()) {
            try {
                val stat = StatFs(Environment.getExternalStorageDirectory().path)
                // Counts only blocks available to the app; for example, 1000 blocks of 4096 bytes
                // give 4096000.
                availableSpace = stat.availableBlocksLong * stat.blockSizeLong
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }
        return availableSpace
    }

    /**
     * return TRUE if the external storage is mounted
     * @return Boolean If the external storage is mounted
     */
    private fun externalMemoryAvailable(): Boolean {
        // A read-only mount reports a different state, so it counts as unavailable.
        return android.os.Environment.getExternalStorageState() == android.os.Environment.MEDIA_MOUNTED
    }
}
