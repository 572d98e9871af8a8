package com.dalmenex.lima.service.diagnose

/**
 * Used on [Bus] When generated core diagnostic
 */
class DiagnosticEvent
/**
 * Used for event generated when core diagnostic generated or error
 *
 * @param code code error
 * @param diagnosticUri report id or error message
 */
(var code: Int, val diagnosticUri: String) {
    // These are plain vals, not const, so each read goes through the companion's getter.
    companion object {

        /**
         * Diagnostic generated
         */
        val DIAGNOSTIC_GENERATED = 15

        /**
         * Error Server
         */
        val DIAGNOSTIC_ERROR_SERVER = 14

        /**
         * Error generate
         */
        val DIAGNOSTIC_ERROR_GENERATE = 13
    }
}
