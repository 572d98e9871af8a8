/*
 * Five session states; ONLINE and OFFLINE sit between UNACTIVATED and ERROR.
 */
package com.sylemex.shadow.common.beyond.state

enum class SessionState {
    UNKNOWN, UNACTIVATED, ONLINE, OFFLINE, ERROR
}
