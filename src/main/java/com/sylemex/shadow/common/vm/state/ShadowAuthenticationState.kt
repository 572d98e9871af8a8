/*
 * Holds an authentication status and an optional error. Both properties are var, so one instance
 * can be updated in place as authentication moves along.
 */
package com.sylemex.shadow.common.vm.state

class ShadowAuthenticationState(var status: ShadowAuthenticationState.State, var error: ShadowAuthenticationState.Error? = null) {
    enum class State {
        IDLE,
        FOUND_GAP_URL,
        SIGNED_IN,
        WAITING_FOR_VERIFICATION,
        VERIFIED,
        AUTHENTICATED,
        ERROR
    }

    enum class ErrorCode(val code: Int) {
        SHADOW_NOT_READY(469),
        NOT_LOGGED_IN(401),
        NO_USER(429),
        AUTH_CODE_WRONG(403),
        AUTH_CODE_TOO_MANY_RETRIES(404),
        NETWORK_ERROR(1),
        DJANGO_EXCEPTION(2),
        UNKNOWN(0),

        /**
         * These negative codes form a separate series from the positive codes above.
         */
        UNKNOWN_GAP_URL(-1),
        UNKNOWN_SIGNIN(-2),
        UNKNOWN_CHECK_DEVICE(-3),
        UNKNOWN_APPROVAL(-4)
    }

    class Error(val code: ErrorCode, val message: String?) {
        /**
         * The message defaults to an empty string, not null.
         */
        constructor(code: ErrorCode) : this(code, "")
    }
}
