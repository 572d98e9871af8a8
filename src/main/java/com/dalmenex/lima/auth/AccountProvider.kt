/*
 * Declares read-only email, password and token strings that implementers must supply.
 */
package com.dalmenex.lima.auth

interface AccountProvider {

  val email: String

  val password: String

  val token: String
}
