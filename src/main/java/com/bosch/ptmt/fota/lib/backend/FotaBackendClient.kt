/*
 * Declares what a firmware-over-the-air backend must offer: configuration, a check for whether a
 * firmware update exists for a target, a download of the update files, and access to the current
 * state, error reason and results. The check and the download are suspending calls that report
 * back through callbacks carrying a Result, which holds either the data or a FotaUpdateException.
 * State changes reach listeners registered through addOnFotaBackendStateChangedCallback. Nothing
 * in the interface itself enforces the order of calls.
 */
package com.bosch.ptmt.fota.lib.backend

import com.bosch.ptmt.fota.lib.FotaErrorReason
import com.bosch.ptmt.fota.lib.exception.FotaUpdateException
import com.bosch.ptmt.fota.lib.model.FotaUpdateDetails
import com.bosch.ptmt.fota.lib.model.FotaUpdateFileContainer
import com.bosch.ptmt.fota.lib.model.FotaUpdateTarget
import com.bosch.ptmt.fota.lib.model.Result
import java.nio.file.Path

/**
 * The FotaBackendClient is the interface for a system that offers the hosted image file for a specific controller
 */
interface FotaBackendClient {

    /**
     * Provides the current state of the FOTA backend.
     */
    val state: FotaBackendState

    /**
     * Provides error reason FOTA backend.
     */
    val errorReason: FotaErrorReason?

    /**
     * Returns FW update files container.
     */
    val updateFileContainer: FotaUpdateFileContainer?

    /**
     * Returns FW update details.
     */
    val updateDetails: FotaUpdateDetails?

    /**
     * Add a state changed callback into a [FotaBackendStateMachine].
     * @param callback the function can be a single lambda expression, anonymous function, method, and so on.
     */
    fun addOnFotaBackendStateChangedCallback(callback: (FotaBackendState) -> Unit)

    /**
     * Configures the client.
     *
     * @param fotaBackendConfig Backend parameters required to establish a connection with the server.
     */
    fun config(fotaBackendConfig: FotaBackendConfig)

    /**
     * Suspends while the backend is queried for an update matching fotaUpdateTarget, then hands
     * onCheckComplete a Result with either the update details or a FotaUpdateException.
     */
    suspend fun isFirmwareUpdateAvailable(
        fotaUpdateTarget: FotaUpdateTarget,
        onCheckComplete: (firmwareUpdateDetails: Result<FotaUpdateDetails, FotaUpdateException>) -> Unit
    )

    /**
     * Saves the update files under pathToDownloadFolder; each callback pairs a Result with a
     * progress value, whose scale the implementation defines.
     */
    suspend fun downloadFirmware(
        pathToDownloadFolder: Path,
        onFirmwareDownloadProgress: (firmwareDownloadResult: Result<FotaUpdateFileContainer, FotaUpdateException>, progress: Float) -> Unit
    )

    /**
     * Cancels the current backend operation.
     */
    fun cancel()

    /**
     * Resets the client.
     */
    fun reset()
}
