/*
 * Holds one status and an optional error, both read-only. A change means creating a new instance.
 */
package com.sylemex.shadow.common.vm.state

class VmState(val status: State, val error: Error? = null) {
    enum class State {
        IDLE,
        REQUESTING_START,
        START_REQUESTED,
        WINDOWS_UPDATING,
        WINDOWS_LONG,
        STARTING,
        STARTED,
        ERROR,
    }

    enum class ErrorCode(val code: Int) {
        NETWORK_ERROR(1),
        DJANGO_EXCEPTION(2),
        UNKNOWN(0),
        UNKNOWN_GAP_URL(-1),
        NOT_LOGGED_IN(401),
        NO_USER(429),
    }

    /**
     * Unlike ShadowState.Error, this takes an ErrorCode, so only the listed codes can be stored.
     */
    class Error(val code: ErrorCode, val message: String?) {
        constructor(code: ErrorCode) : this(code, "")
    }
}
