/*
 * Holds the string ids given to each transition Event declared in FotaBackendStateMachine.
 */
package com.bosch.ptmt.fota.lib.backend

object FotaBackendEvents {
    const val availability = "availability"
    const val checkComplete = "checkComplete"
    const val download = "download"
    const val downloaded = "downloaded"
    const val error = "error"
    const val reset = "reset"
}
