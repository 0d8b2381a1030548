/*
 * Asks whether a firmware update exists for one Bluetooth device and reports the answer as a
 * single boolean to a FirmwareUpdateListener. checkUpdate builds a ComModuleIdentifier from the
 * device address and scan record, then queries FotaUpdateManager asynchronously. The callback maps
 * an available update to true, and both no-update and failure to false. Each outcome is also saved
 * to the optional LogRepository under the FOTA environment, and a null repository simply turns
 * that logging off.
 */
package com.bosch.ptmt.cysano.ui.fota.helper

import com.bosch.ptmt.fota.lib.FotaUpdateManager
import com.bosch.ptmt.fota.lib.exception.FotaError
import com.bosch.ptmt.fota.lib.model.ComModuleIdentifier
import com.bosch.ptmt.fota.lib.model.Failure
import com.bosch.ptmt.fota.lib.model.FotaUpdateDetails
import com.bosch.ptmt.fota.lib.model.Success
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment

class FotaUpdateCheck(
    private var fotaUpdateManager: FotaUpdateManager,
    var device: MTBluetoothDevice,
    var listener: FirmwareUpdateListener,
    private val logRepository: LogRepository? = null
) {

    fun checkUpdate() {
        // A device with no scan record yields null here, which ends the check below.
        val comModuleIdentifier = device.scanRecord?.let {
            ComModuleIdentifier(device.address, it)
        }
        Logger.i("isFirmwareUpdateAvailable = ", " checkUpdate")
        // On this early return an error entry is saved and the listener receives false, as for
        // any other error.
        if (comModuleIdentifier == null) {
            saveLog(
                Action.FOTA_CHECK_ERROR,
                "checkUpdate: no scan record / ComModuleIdentifier for device=${device.address}"
            )
            listener.onFirmwareUpdateResult(false)
            return
        }
        // The answer arrives later through the callback, so the log line after this runs before
        // the outcome is known.
        isUpdateFirmwareAvailable(comModuleIdentifier)
        Logger.i("isFirmwareUpdateAvailable = ", " comModuleIdentifier")
    }

    private fun isUpdateFirmwareAvailable(comModuleIdentifier: ComModuleIdentifier) {
        fotaUpdateManager.reset() //Reset previous console communication
        fotaUpdateManager.isFirmwareUpdateAvailable(comModuleIdentifier) { result ->
            Logger.i("isFirmwareUpdateAvailable = ", " called")
            when (result) {
                is Success -> {
                    val updateDetails: FotaUpdateDetails = result.value
                    if (updateDetails.isUpdateAvailable) {
                        Logger.i("isFirmwareUpdateAvailable.result: ", "SUCCESS!\nValue: $result")
                        Logger.i("isFirmwareUpdateAvailable : ", fotaUpdateManager.toString())
                        saveLog(
                            Action.FOTA_UPDATE_AVAILABLE,
                            "isFirmwareUpdateAvailable=true, device=${device.address}"
                        )
                        listener.onFirmwareUpdateResult(true)
                    } else {
                        Logger.i("isFirmwareUpdateAvailable = ", "false")
                        saveLog(
                            Action.FOTA_NO_UPDATE_AVAILABLE,
                            "isFirmwareUpdateAvailable=false, device=${device.address}"
                        )
                        listener.onFirmwareUpdateResult(false)
                    }
                }
                is Failure -> {
                    // The failure reason is cast to FotaError to reach its reason, whose
                    // description goes to both the console log and the saved entry.
                    val reason = (result.reason as FotaError).reason
                    Logger.i("isFirmwareUpdateAvailable = ", "error = ${reason.description()}")
                    saveLog(
                        Action.FOTA_CHECK_ERROR,
                        "isFirmwareUpdateAvailable error: ${reason.description()}, device=${device.address}"
                    )
                    listener.onFirmwareUpdateResult(false)
                }
            }
        }
    }

    /**
     * Does nothing when no repository was supplied; details default to an empty string when a
     * caller omits them.
     */
    private fun saveLog(action: Action, details: String = ""){
        logRepository?.saveLogData(
            LogData(
                environment = Environment.FOTA.environment,
                action = action.action,
                details = details
            )
        )
    }

}
