/*
 * This is the public contract of the update flow: configure it, check whether an update exists,
 * download the binary, and upload it to the device. Results arrive through callbacks and not as
 * return values. The texts in FotaErrorReason expect this order, with a check before the download
 * and a downloaded file before the update.
 */
package com.bosch.ptmt.fota.lib

import com.bosch.ptmt.fota.lib.exception.FotaUpdateException
import com.bosch.ptmt.fota.lib.model.ComModuleIdentifier
import com.bosch.ptmt.fota.lib.model.ComModuleUpdateContainer
import com.bosch.ptmt.fota.lib.model.FotaConfig
import com.bosch.ptmt.fota.lib.model.FotaUpdateDetails
import com.bosch.ptmt.fota.lib.model.FotaUpdateFileContainer
import com.bosch.ptmt.fota.lib.model.Result
import java.nio.file.Path

interface FotaUpdateFacade {

    fun config(fotaConfig: FotaConfig)

    /**
     * This is null when no failure reason is set.
     */
    fun getErrorReason(): FotaErrorReason?

    val state: FotaUpdateState?

    fun addOnFotaUpdateStateChangedCallback(callback: ((FotaUpdateState) -> Unit))

    fun isFirmwareUpdateAvailable(
        comModuleIdentifier: ComModuleIdentifier,
        callback: ((Result<FotaUpdateDetails, FotaUpdateException>) -> Unit)?
    )

    /**
     * Each callback delivers a Result together with a Float.
     */
    fun downloadFirmware(
        pathToDownloadFolder: Path,
        callback: ((Result<FotaUpdateFileContainer, FotaUpdateException>, Float) -> Unit)?
    )

    fun updateFirmware(
        comModuleUpdateContainer: ComModuleUpdateContainer,
        callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?
    )

    /**
     * This overload takes no container, and the update event also accepts IDLE as a source state,
     * so an update can start without a download in the same session.
     */
    fun updateFirmware(callback: ((Result<Boolean, FotaUpdateException>?, Float) -> Unit)?)

    fun cancel()

    fun reset()

}
