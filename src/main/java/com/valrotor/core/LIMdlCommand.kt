/*
 * Compile-time string constants naming two commands, each written in lowercase snake case.
 */
package com.valrotor.core

/**
 * Command identifiers for LIMdl.
 */

object LIMdlCommand {

    const val GET_FIREBASE_IDENTIFIERS = "get_firebase_identifiers"
    const val SET_SHADOW_ENDPOINT = "set_shadow_vm_endpoint"
}
