/*
 * Contract for a client that checks whether a com module is a supported update target and then
 * updates its firmware, exposing the current FotaBaretoolState, an error reason and state-change
 * callbacks.
 */
package com.bosch.ptmt.fota.lib.baretool

import com.bosch.ptmt.fota.lib.FotaErrorReason
import com.bosch.ptmt.fota.lib.exception.FotaUpdateException
import com.bosch.ptmt.fota.lib.model.ComModuleIdentifier
import com.bosch.ptmt.fota.lib.model.ComModuleUpdateContainer
import com.bosch.ptmt.fota.lib.model.FotaUpdateTarget
import com.bosch.ptmt.fota.lib.model.Result

interface FotaBaretoolClient {

    fun addOnFotaBaretoolStateChangedCallback(callback: ((FotaBaretoolState) -> Unit)?)
    fun getErrorReason(): FotaErrorReason?
    fun getState(): FotaBaretoolState

    fun isSupportedDevice(comModuleIdentifier: ComModuleIdentifier, callback: (Result<FotaUpdateTarget, FotaUpdateException>, progress: Float) -> Unit)

    /**
     * Declared suspend, so it must be called from a coroutine; the outcome and a progress value
     * arrive through the callback rather than as a return value.
     */
    suspend fun updateFirmware(comModuleUpdateContainer: ComModuleUpdateContainer, callback: ((Result<Boolean, FotaUpdateException>?, progress: Float) -> Unit)?)

    fun cancel()

    fun reset()
}
