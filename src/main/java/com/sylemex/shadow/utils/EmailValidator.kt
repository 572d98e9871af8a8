/*
 * Returns true only when the whole string matches Patterns.EMAIL_ADDRESS; a match on just part of
 * it is not enough.
 */
package com.sylemex.shadow.utils

import android.util.Patterns

object EmailValidator {

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
