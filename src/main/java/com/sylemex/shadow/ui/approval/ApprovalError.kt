/*
 * Failure reasons that the presenter passes to the approval view's showError.
 */
package com.sylemex.shadow.ui.approval

enum class ApprovalError {
    NOT_LOGGED_IN,
    NETWORK_ERROR,
    WRONG_CODE,
    TOO_MANY_RETRIES,
    SHADOW_NOT_READY,
    UNKNOWN_ERROR
}
