/*
 * Immutable pair of user name and password, with data-class equality and copy.
 */
package com.valrotor.core.model

data class AuthResult(val user: String, val password: String)
