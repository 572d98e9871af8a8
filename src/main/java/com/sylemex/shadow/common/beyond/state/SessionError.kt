/*
 * A single session error value, UNKNOWN, with ordinal 0.
 */
package com.sylemex.shadow.common.beyond.state

enum class SessionError {
    UNKNOWN
}
