/*
 * Four Beyond states; UNKNOWN is declared first, with ordinal 0.
 */
package com.sylemex.shadow.common.beyond.state

enum class BeyondState {
    UNKNOWN, UNACTIVATED, ACTIVATED, ERROR
}
