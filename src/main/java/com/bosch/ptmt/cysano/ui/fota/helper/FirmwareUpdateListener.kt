/*
 * Receives one yes/no outcome per update check; errors arrive as false.
 */
package com.bosch.ptmt.cysano.ui.fota.helper

fun interface FirmwareUpdateListener {
    fun onFirmwareUpdateResult(success: Boolean)
}
