/*
 * These are the string ids of the transitions that FotaUpdateStateMachine registers as Event ids,
 * one for each step of the flow.
 */
package com.bosch.ptmt.fota.lib

object FotaUpdateEvents {
    /**
     * The value is updatePreCheck and not preCheck, so always refer to the constant and never to a
     * literal.
     */
    const val preCheck = "updatePreCheck"
    const val availability = "availability"
    const val checkComplete = "checkComplete"
    const val download = "download"
    const val downloaded = "downloaded"
    const val updateValidation = "updateValidation"
    const val update = "update"
    const val updateComplete = "updateComplete"
    const val error = "error"
    const val reset = "reset"
}
