/*
 * Drives one firmware-over-the-air session through a fixed order of steps: the availability check,
 * the download, then flashing the target. Each public step first checks `state`, stores the
 * caller's callback, fires a named event into FotaUpdateStateMachine and starts work on a
 * background coroutine. That work goes to the backend client (query, download) or to the baretool
 * client (device check, flashing). Client results fire the next event, and download and update
 * results are then reposted to the main dispatcher. Listeners registered in init turn client error
 * and reboot states into events, so `state` and the error reason follow both clients.
 */
package com.bosch.ptmt.fota.lib

import com.bosch.ptmt.fota.lib.backend.FotaBackendClient
import com.bosch.ptmt.fota.lib.backend.FotaBackendConfig
import com.bosch.ptmt.fota.lib.backend.FotaBackendState
import com.bosch.ptmt.fota.lib.backend.scp.ScpLiteClient
import com.bosch.ptmt.fota.lib.baretool.FotaBaretoolClient
import com.bosch.ptmt.fota.lib.baretool.FotaBaretoolState
import com.bosch.ptmt.fota.lib.baretool.ble.MirX2Device
import com.bosch.ptmt.fota.lib.baretool.oad.OadClient
import com.bosch.ptmt.fota.lib.exception.FotaError
import com.bosch.ptmt.fota.lib.exception.FotaUpdateException
import com.bosch.ptmt.fota.lib.model.ComModuleIdentifier
import com.bosch.ptmt.fota.lib.model.ComModuleUpdateContainer
import com.bosch.ptmt.fota.lib.model.Failure
import com.bosch.ptmt.fota.lib.model.FotaConfig
import com.bosch.ptmt.fota.lib.model.FotaUpdateDetails
import com.bosch.ptmt.fota.lib.model.FotaUpdateFileContainer
import com.bosch.ptmt.fota.lib.model.Result
import com.bosch.ptmt.fota.lib.model.Success
import com.bosch.ptmt.fota.lib.util.log.Logger

import java.io.Serializable
import java.nio.file.Path

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @suppress
 */

class FotaUpdateManager : FotaUpdateFacade, Serializable {
    companion object {
        /**
         * Log tag; simpleName is nullable, and toString() on a null turns a missing name into the
         * text "null" instead of failing.
         */
        var TAG: String = FotaUpdateManager::class.simpleName.toString()
    }

    //PROPERTIES
    private var fotaErrorReason: FotaErrorReason? = null
    /**
     * Kept from config; the backend client gets its own FotaBackendConfig derived from it at the
     * same time.
     */
    private lateinit var fotaConfig: FotaConfig
    /**
     * Remembered by isFirmwareUpdateAvailable so the download-based updateFirmware can build its
     * update container; that method dereferences it with !!, so it needs an earlier availability
     * check.
     */
    private var comModuleIdentifier: ComModuleIdentifier? = null
    private var firmwareUpdateAvailabilityCallback: ((result: Result<FotaUpdateDetails, FotaUpdateException>) -> Unit)? =
        null
    /**
     * Kept as a field and read when each result is delivered, so it is the callback current at
     * that moment that receives the result.
     */
    internal var downloadFirmwareCallback: ((result: Result<FotaUpdateFileContainer, FotaUpdateException>, progress: Float) -> Unit)? =
        null
    /**
     * The result is nullable; a null result with its progress value is passed through to the
     * caller.
     */
    internal var updateFirmwareCallback: ((result: Result<Boolean, FotaUpdateException>?, progress: Float) -> Unit)? =
        null
    private var fotaUpdateStateCallback: ((newFotaUpdateState: FotaUpdateState) -> Unit)? =
        null
    /**
     * Handles the availability query and the download, and holds the downloaded
     * updateFileContainer that the first updateFirmware reads later.
     */
    internal val fotaBackendClient: FotaBackendClient =
        ScpLiteClient(applicationContext)
    /**
     * Device-side client: checks support, resets, flashes the image and reports the error and
     * rebooting states that the init listener turns into events.
     */
    private val fotaBaretoolClient: FotaBaretoolClient =
        OadClient(MirX2Device(applicationContext))
    /**
     * Never assigned directly: triggerStateMachineEvent copies the machine's current state in here
     * after each event. The setter ignores repeats, so an event that leaves the machine in the
     * same state is neither logged nor reported.
     */
    override var state: FotaUpdateState = FotaUpdateState.IDLE
        private set(newState) {
            if (field != newState) {
                Logger.i(TAG, "FotaUpdateStateMachine.State.Update: $field --> $newState")
                field = newState
                fotaUpdateStateCallback?.invoke(newState)
            }
        }
    /**
     * Client calls run here, off the caller's thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default)
    /**
     * Download and update results are relaunched here so that those callbacks run on the main
     * dispatcher.
     */
    internal val mainScope = CoroutineScope(Dispatchers.Main)
    /**
     * Assigned at the end of init, after both client listeners are registered.
     */
    private val fotaUpdateStateMachine: FotaUpdateStateMachine

    //METHODS
    override fun config(fotaConfig: FotaConfig) {
        this.fotaConfig = fotaConfig
        Logger.i(TAG, "FotaUpdateManager.Config: $fotaConfig")
        fotaBackendClient.config(
            fotaBackendConfig = FotaBackendConfig.fromFotaConfig(fotaConfig)
        )
    }

    /**
     * This API will check whether updates are available or not. This will be an async
     * call and response will be sent as a callback.
     */
    override fun isFirmwareUpdateAvailable(
        comModuleIdentifier: ComModuleIdentifier,
        callback: ((result: Result<FotaUpdateDetails, FotaUpdateException>) -> Unit)?
    ) {
        // Accepted only in IDLE; in any other state the caller gets EXCEPTION_STATE_ERROR at once
        // and nothing else changes.
        if (state == FotaUpdateState.IDLE) {
            this.comModuleIdentifier = comModuleIdentifier
            firmwareUpdateAvailabilityCallback = callback
            // Fired before the device check starts, so a second check issued in the meantime fails
            // the IDLE test.
            triggerStateMachineEvent("updatePreCheck")

            // Device support is checked first; its success value is what the backend availability
            // query receives.
            fotaBaretoolClient.isSupportedDevice(
                comModuleIdentifier
            ) { result, _ ->
                if (result is Success) {
                    // Availability results are not reposted to the main dispatcher, unlike
                    // download and update results; they arrive on whatever thread the backend
                    // callback uses.
                    coroutineScope.launch {
                        triggerStateMachineEvent("availability")
                        fotaBackendClient.isFirmwareUpdateAvailable(
                            result.value
                        ) { result ->
                            if (result is Success) {
                                // The event fires before the callback, so `state` has already
                                // moved when the caller sees the result, and the caller may start
                                // downloadFirmware from inside the callback.
                                triggerStateMachineEvent("checkComplete")
                                callback?.invoke(Success(result.value))
                            } else if (result is Failure) {
                                triggerStateMachineEvent("error")
                                callback?.invoke(Failure(result.reason))
                            }
                        }
                    }
                } else if (result is Failure) {
                    triggerStateMachineEvent("error")
                    callback?.invoke(Failure(result.reason))
                } else {
                    // A result that is neither Success nor Failure fires no event, so `state`
                    // stays where "updatePreCheck" left it.
                    Logger.e(
                        TAG,
                        "FotaUpdateManager.Error: ${FotaErrorReason.EXCEPTION_STATE_ERROR.description()}"
                    )
                    callback?.invoke(
                        Failure(
                            FotaError(
                                FotaErrorReason.EXCEPTION_STATE_ERROR,
                                FotaErrorReason.EXCEPTION_STATE_ERROR.description()
                            )
                        )
                    )
                }
            }
        } else {
            Logger.e(
                TAG,
                "FotaUpdateManager.Error: ${FotaErrorReason.EXCEPTION_STATE_ERROR.description()}"
            )
            callback?.invoke(
                Failure(
                    FotaError(
                        FotaErrorReason.EXCEPTION_STATE_ERROR,
                        FotaErrorReason.EXCEPTION_STATE_ERROR.description()
                    )
                )
            )
        }
    }

    /**
     * Downloads the firmware into the given folder once the availability check is complete.
     * Result and progress are reported through the callback.
     */
    override fun downloadFirmware(
        pathToDownloadFolder: Path, callback: ((
            result: Result<FotaUpdateFileContainer, FotaUpdateException>,
            progress: Float
        ) -> Unit)?
    ) {
        // Proceeds only straight after a completed availability check; any other state, including
        // one after an earlier download, is rejected with progress 0.
        if (state == FotaUpdateState.FW_UPDATE_AVAILABILITY_CHECK_COMPLETE) {
            this.downloadFirmwareCallback = callback
            triggerStateMachineEvent("download")
            coroutineScope.launch {
                // Every Success result fires "downloaded" and every Failure fires "error" before
                // being forwarded; results that are neither are dropped along with their progress.
                fotaBackendClient.downloadFirmware(pathToDownloadFolder) { result, progress ->
                    if (result is Success) {
                        triggerStateMachineEvent("downloaded")
                        mainScope.launch {
                            downloadFirmwareCallback?.invoke(result, progress)
                        }
                    } else if (result is Failure) {
                        triggerStateMachineEvent("error")
                        mainScope.launch {
                            downloadFirmwareCallback?.invoke(result, progress)
                        }
                    }
                }
            }
        } else {
            Logger.e(
                TAG,
                "FotaUpdateManager.Error: ${FotaErrorReason.EXCEPTION_STATE_ERROR.description()}"
            )
            callback?.invoke(
                Failure(
                    FotaError(
                        FotaErrorReason.EXCEPTION_STATE_ERROR,
                        FotaErrorReason.EXCEPTION_STATE_ERROR.description()
                    )
                ),
                0f
            )
        }
    }

    /**
     * In this method firmware updation will be done and a callback response will be provided
     * when firmware updation is completed.
     */
    override fun updateFirmware(
        callback: ((
            result: Result<Boolean, FotaUpdateException>?,
            progress: Float
        ) -> Unit)?
    ) {
        // Needs FW_DOWNLOAD_COMPLETE, so a download must have completed in this session first.
        if (state == FotaUpdateState.FW_DOWNLOAD_COMPLETE) {
            updateFirmwareCallback = callback
            triggerStateMachineEvent("update")
            // If the backend holds no container, BIN_FILE_NOT_AVAILABLE is recorded and reported
            // with progress 0; the "update" event has already fired by then.
            fotaBackendClient.updateFileContainer?.let { updateFileContainer ->
                coroutineScope.launch {
                    // The baretool client is reset before each flash.
                    fotaBaretoolClient.reset()
                    Logger.e(
                        TAG,
                        "comModuleIdentifier: ${comModuleIdentifier!!.comModuleIdentifier}"
                    )
                    // The container pairs the identifier kept from the availability check with the
                    // downloaded image file.
                    fotaBaretoolClient.updateFirmware(
                        comModuleUpdateContainer = ComModuleUpdateContainer(
                            comModuleIdentifier!!.comModuleIdentifier,
                            updateFileContainer.imageFile
                        )
                    ) { result, progress ->
                        if (result is Success) {
                            triggerStateMachineEvent("updateComplete")
                            mainScope.launch {
                                updateFirmwareCallback?.invoke(result, progress)
                            }
                        } else if (result is Failure) {
                            triggerStateMachineEvent("error")
                            mainScope.launch {
                                updateFirmwareCallback?.invoke(result, progress)
                            }
                        } else if (result == null) {
                            // A null result fires no event and goes to the callback that was
                            // passed in, reposted to the main dispatcher like the other results.
                            mainScope.launch {
                                callback?.invoke(null, progress)
                            }
                        }
                    }
                }
            } ?: run {
                Logger.e(
                    TAG,
                    "FotaUpdateManager.Error: ${FotaErrorReason.BIN_FILE_NOT_AVAILABLE.description()}"
                )
                fotaErrorReason = FotaErrorReason.BIN_FILE_NOT_AVAILABLE
                callback?.invoke(
                    Failure(
                        FotaError(
                            FotaErrorReason.BIN_FILE_NOT_AVAILABLE,
                            FotaErrorReason.BIN_FILE_NOT_AVAILABLE.description()
                        )
                    ),
                    0f
                )
            }
        } else {
            Logger.e(
                TAG,
                "FotaUpdateManager.Error: ${FotaErrorReason.EXCEPTION_STATE_ERROR.description()}"
            )
            callback?.invoke(
                Failure(
                    FotaError(
                        FotaErrorReason.EXCEPTION_STATE_ERROR,
                        FotaErrorReason.EXCEPTION_STATE_ERROR.description()
                    )
                ),
                0f
            )
        }
    }

    /**
     * Updates the firmware from a bin file that is provided directly
     * instead of a downloaded one.
     */
    override fun updateFirmware(
        comModuleUpdateContainer: ComModuleUpdateContainer,
        callback: ((
            result: Result<Boolean, FotaUpdateException>?,
            progress: Float
        ) -> Unit)?
    ) {
        // No state check here, so this path can start from any state by firing "update" directly
        // with the caller's own image container.
        updateFirmwareCallback = callback
        triggerStateMachineEvent("update")
        // Same flow as the download-based update, from the reset onward: success fires
        // "updateComplete", failure fires "error", and a null result forwards only its progress.
        coroutineScope.launch {
            fotaBaretoolClient.reset()
            fotaBaretoolClient.updateFirmware(
                comModuleUpdateContainer
            ) { result, progress ->
                if (result is Success) {
                    triggerStateMachineEvent("updateComplete")
                    mainScope.launch {
                        updateFirmwareCallback?.invoke(result, progress)
                    }
                } else if (result is Failure) {
                    triggerStateMachineEvent("error")
                    mainScope.launch {
                        updateFirmwareCallback?.invoke(result, progress)
                    }
                } else if (result == null) {
                    mainScope.launch {
                        callback?.invoke(null, progress)
                    }
                }
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    override fun addOnFotaUpdateStateChangedCallback(
        callback: (newFotaUpdateState: FotaUpdateState) -> Unit
    ) {
        fotaUpdateStateCallback = callback
    }

    /**
     * Holds whatever reason was recorded last, including one from an earlier session.
     */
    override fun getErrorReason(): FotaErrorReason? = fotaErrorReason

    /**
     * "reset" is fired first, so `state` changes before the clients are reset.
     */
    override fun reset() {
        triggerStateMachineEvent("reset")
        fotaBackendClient.reset()
        fotaBaretoolClient.reset()
    }

    /**
     * Changes no state itself; `state` moves only if a client then reports an error through its
     * listener.
     */
    override fun cancel() {
        fotaBaretoolClient.cancel()
        fotaBackendClient.cancel()
    }

    /**
     * The listeners are registered before the state machine is created; any client state change
     * delivered before that assignment would reach triggerStateMachineEvent with the machine still
     * unset.
     */
    init {
        // FOTA BACKEND
        fotaBackendClient.addOnFotaBackendStateChangedCallback { newFotaBackendState ->
            if (newFotaBackendState == FotaBackendState.FOTA_BACKEND_ERROR) {
                // The reason is copied before "error" fires, so getErrorReason already returns it
                // when the state listener is told about the change.
                fotaErrorReason = fotaBackendClient.errorReason
                Logger.e(
                    TAG, "FotaUpdateManager.Error: ${fotaErrorReason?.description()}"
                )
                triggerStateMachineEvent("error")
            }
        }

        // FOTA BARETOOL
        fotaBaretoolClient.addOnFotaBaretoolStateChangedCallback { newFotaBaretoolState ->
            if (newFotaBaretoolState == FotaBaretoolState.FOTA_BARETOOL_ERROR) {
                // The same order as for the backend: the reason is recorded first, then the event
                // fires.
                fotaErrorReason = fotaBaretoolClient.getErrorReason()
                Logger.e(
                    TAG, "FotaUpdateManager.Error: ${fotaErrorReason?.description()}"
                )
                triggerStateMachineEvent("error")
            } else if (newFotaBaretoolState == FotaBaretoolState.FOTA_TARGET_REBOOTING) {
                // A target reboot during flashing moves the machine on to the validation step.
                triggerStateMachineEvent("updateValidation")
            }
        }

        // FOTA UPDATE STATE MACHINE
        fotaUpdateStateMachine = FotaUpdateStateMachine()
    }

    /**
     * This is the only path by which `state` changes. It fires the named event, then casts the
     * machine's current state value to FotaUpdateState. Because it runs both from the caller's
     * thread and from client callbacks, each event and its state read are done under one lock.
     */
    internal fun triggerStateMachineEvent(event: String) {
        synchronized(this) {
            fotaUpdateStateMachine.fireEvent(event)
            state = fotaUpdateStateMachine.currentState.value as FotaUpdateState
        }
    }
}
