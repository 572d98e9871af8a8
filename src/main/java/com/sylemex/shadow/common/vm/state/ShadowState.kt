/*
 * Holds one overall status and an optional error. Both are fixed at construction, so a change of
 * state means creating a new instance.
 */
package com.sylemex.shadow.common.vm.state

class ShadowState(val status: ShadowState.State, val error: ShadowState.Error? = null) {
    enum class State {
        ERROR,
        IDLE,
        UNAUTHENTICATED,
        AUTHENTICATING,
        WAITING_FOR_VERIFICATION,
        AUTHENTICATED,
        STARTING,
        UPDATING,
        STARTING_VERY_LONG,
        STARTED_NEED_LOGIN,
        STARTED,
        CONNECTING,
        STARTING_CONTROL_CHANNEL,
        STARTING_INPUT_BRIDGE,
        STARTING_VIDEO_BRIDGE,
        STARTING_AUDIO_BRIDGE,
        CONNECTED,
        DISCONNECTED,
    }

    enum class ErrorCode(val code: Int) {
        UNKNOWN_GAP_URL(-1),
        NOT_LOGGED_IN(401),
        NO_USER(429),
    }

    /**
     * The code is a raw Int rather than an ErrorCode, so an ErrorCode is stored through its code
     * value and any other integer is accepted too.
     */
    class Error(val code: Int, val message: String?) {
        /**
         * The message defaults to an empty string, not null.
         */
        constructor(code: Int) : this(code, "")
    }
}
