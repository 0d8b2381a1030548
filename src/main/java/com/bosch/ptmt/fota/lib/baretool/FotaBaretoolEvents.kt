/*
 * Event names used by FotaBaretoolStateMachine; each constant matches exactly one Event there, so
 * renaming one here changes which transition it fires.
 */
package com.bosch.ptmt.fota.lib.baretool

object FotaBaretoolEvents {
    const val connecting = "connecting"
    const val connected = "connected"
    const val initialize = "initialize"
    const val ready = "ready"
    const val sentStartCommand = "sentStartCommand"
    const val imageTransferInProgress = "imageTransferInProgress"
    const val imageCmdSent = "imageCmdSent"
    const val reboot = "reboot"
    const val complete = "complete"
    const val error = "error"
    const val reset = "reset"
}
