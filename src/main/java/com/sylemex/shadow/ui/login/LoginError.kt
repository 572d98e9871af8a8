/*
 * Login failure causes, which LoginActivity.showError maps to field errors, snackbars or a dialog.
 */
package com.sylemex.shadow.ui.login

enum class LoginError {
    INVALID_PASSWORD,
    INVALID_EMAIL,
    NO_CONNECTION,
    NETWORK_ERROR,
    SHADOW_NOT_READY,
    USER_UNKNOWN,
    DJANGO_EXCEPTION,
    UNKNOWN_ERROR
}
