/*
 * Three file-system states, with UNKNOWN first at ordinal 0.
 */
package com.sylemex.shadow.common.beyond.state

enum class FileSystemState {
    UNKNOWN, ACTIVATED, UNACTIVATED
}
