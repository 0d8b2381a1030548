/*
 * Drives the firmware update check and download for one device through a REST client. It reports
 * each outcome to callbacks the caller supplies and copies a string-driven state machine into the
 * observable state property. A check first confirms connectivity, then resolves a country code
 * from the configuration or the device locale and applies an optional allow list. It then picks
 * firmware and hardware versions from the target, asks the API whether an update exists and, if
 * one does, fetches its metadata. The check stores the update response and details that a later
 * download reads, so config must come first and a successful check must come before
 * downloadFirmware. Every error path records a reason that errorReason exposes.
 */
package com.bosch.ptmt.fota.lib.backend.scp

import android.content.Context
import com.bosch.ptmt.fota.lib.FotaErrorReason
import com.bosch.ptmt.fota.lib.backend.FotaBackendClient
import com.bosch.ptmt.fota.lib.backend.FotaBackendConfig
import com.bosch.ptmt.fota.lib.backend.FotaBackendState
import com.bosch.ptmt.fota.lib.backend.FotaBackendStateMachine
import com.bosch.ptmt.fota.lib.backend.network.Resource
import com.bosch.ptmt.fota.lib.exception.FotaError
import com.bosch.ptmt.fota.lib.exception.FotaUpdateException
import com.bosch.ptmt.fota.lib.model.Failure
import com.bosch.ptmt.fota.lib.model.FotaUpdateDetails
import com.bosch.ptmt.fota.lib.model.FotaUpdateFileContainer
import com.bosch.ptmt.fota.lib.model.FotaUpdateMetadata
import com.bosch.ptmt.fota.lib.model.FotaUpdateResponse
import com.bosch.ptmt.fota.lib.model.FotaUpdateTarget
import com.bosch.ptmt.fota.lib.model.MetadataResult
import com.bosch.ptmt.fota.lib.model.Result
import com.bosch.ptmt.fota.lib.model.Success
import com.bosch.ptmt.fota.lib.util.FileUtil
import com.bosch.ptmt.fota.lib.util.Utils
import com.bosch.ptmt.fota.lib.util.log.Logger
import java.io.Serializable
import java.nio.file.Path
import java.util.Locale

/*
 * The client implementation for SCP Firmware Updates.
 */
internal class ScpLiteClient constructor(private val context: Context) : FotaBackendClient, Serializable {

    /**
     * Kept as a field so the connectivity check and the version fallback can report results
     * without being handed the callback; cancel clears it.
     */
    private var firmwareUpdateAvailabilityCallback: ((result: Result<FotaUpdateDetails, out FotaUpdateException>) -> Unit)? =
        null
    /**
     * Replaced at the start of each download and cleared by cancel, so results still arriving from
     * the API after cancel reach no one.
     */
    private var downloadFirmwareCallback: ((result: Result<FotaUpdateFileContainer, out FotaUpdateException>, progress: Float) -> Unit)? =
        null
    private var fotaBackendStateCallback: ((state: FotaBackendState) -> Unit)? = null

    /**
     * Each triggerStatemachineEvent call advances this machine and then copies its current state
     * into state.
     */
    private val scpStateMachine: FotaBackendStateMachine = FotaBackendStateMachine()
    private var fotaBackendConfig: FotaBackendConfig? = null
    private val firmwareAPI: SCPFirmwareAPI = SCPFirmwareAPI()
    /**
     * The setter ignores assignments of the same value, so the state callback fires only on real
     * transitions; assigning IDLE while already IDLE logs nothing and notifies no one.
     */
    override var state: FotaBackendState = FotaBackendState.IDLE
        private set(newState) {
            if (field == newState) return
            Logger.i(TAG, "FotaBackendStateMachine.State.Update: $field --> $newState")
            field = newState
            fotaBackendStateCallback?.let { invoke ->
                invoke(newState)
            }
        }
    /**
     * Written by a successful check; downloadFirmware reads its firmware URI from here and fails
     * with FW_UPDATE_DETAILS_NOT_AVAILABLE while it is null.
     */
    private var updateResponse: FotaUpdateResponse? = null
    /**
     * Written from the metadata request, which is made only when the response reports an available
     * update.
     */
    private var metadata: FotaUpdateMetadata? = null
    /**
     * Filled by setFirmwareAndHardwareVersions, either from the communication module info or from
     * the device revision strings.
     */
    private var fwVersion: String? = null
    private var hwVersion: String? = null

    /**
     * Holds the last failure reason; neither reset nor cancel clears it.
     */
    private var fotaErrorReason: FotaErrorReason? = null
    override var updateFileContainer: FotaUpdateFileContainer? = null
        private set
    override var updateDetails: FotaUpdateDetails? = null
        private set

    override val errorReason: FotaErrorReason?
        get() = fotaErrorReason

    /**
     * This function is used to configure SCP Firmware update REST APIs.
     *
     * @param fotaBackendConfig the backend configuration
     */
    override fun config(fotaBackendConfig: FotaBackendConfig) {
        // Stored for the country lookups and also handed to the API, which needs it before any
        // request.
        this.fotaBackendConfig = fotaBackendConfig
        firmwareAPI.setFotaBackendConfig(fotaBackendConfig)
    }

    /**
     * This method is used to check firmware update availability for the given [fotaUpdateTarget]
     * @param fotaUpdateTarget
     * @param callback
     */

    override suspend fun isFirmwareUpdateAvailable(
        fotaUpdateTarget: FotaUpdateTarget,
        callback: (result: Result<FotaUpdateDetails, out FotaUpdateException>) -> Unit
    ) {

        // Stored before the connectivity check because isInternetAvailable reports through this
        // field rather than through a parameter.
        this.firmwareUpdateAvailabilityCallback = callback
        // When offline, the caller receives an INTERNET_CONNECTIVITY_ISSUE failure and no state
        // event fires.
        if (!isInternetAvailable()) return

        // Fired before the country and version checks; each check that stops early then fires
        // "checkComplete", otherwise the response handler moves the state on.
        triggerStatemachineEvent("availability")
        val regionCode = resolveCountryCode()
        val countryFilterEnabled = isCountryFilterEnabled()
        Logger.i(
            TAG,
            "ScpLite.FwUpdate.Check: reg=$regionCode, countryFilterEnabled=$countryFilterEnabled, countryAllowList=${fotaBackendConfig?.countryAllowList}"
        )

        // With a filter configured but no code resolvable, the device is treated as not allowed
        // rather than as an error; for example, an empty user country with an empty locale list
        // yields "" here.
        if (regionCode.isBlank() && countryFilterEnabled) {
            Logger.e(
                TAG,
                "ScpLite.FwUpdate.Check: country code unavailable, countryAllowList=${fotaBackendConfig?.countryAllowList}, userCountry=${fotaBackendConfig?.userCountry}"
            )
            handleCountryNotAllowed(fotaUpdateTarget, callback)
            return
        }

        // The comparison ignores case, and an empty or missing allow list turns the filter off, so
        // every region passes.
        if (countryFilterEnabled && !isCountryAllowed(regionCode)) {
            Logger.e(
                TAG,
                "ScpLite.FwUpdate.Check: country not allowed, reg=$regionCode, countryAllowList=${fotaBackendConfig?.countryAllowList}"
            )
            handleCountryNotAllowed(fotaUpdateTarget, callback)
            return
        }

        // On false the helper has already fired "checkComplete" and reported that no update
        // exists, so only a log remains here.
        if (!setFirmwareAndHardwareVersions(fotaUpdateTarget)) {
            Logger.e(TAG, "ScpLite.FwUpdate.Check: Firmware or Hardware version not available, fw=$fwVersion, hw=$hwVersion")
            return
        }

        Logger.i(TAG,"SCPLiteClient.FwUpdate.FW_HW_Version: fw=$fwVersion, hw=$hwVersion")

        fwVersion?.let { fw ->
            hwVersion?.let { hw ->
                firmwareAPI.invokeIsFirmwareUpdateAvailableAPI(fw, hw, regionCode) {
                    handleFirmwareUpdateResponse(it, fotaUpdateTarget, callback)
                }
            }
        }
    }

    /**
     * Returns false only after reporting the failure, so callers can simply return.
     */
    private fun isInternetAvailable(): Boolean {
        if (!Utils.isInternetAvailable(context)) {
            firmwareUpdateAvailabilityCallback?.invoke(
                Failure(
                    FotaError(
                        FotaErrorReason.INTERNET_CONNECTIVITY_ISSUE,
                        FotaErrorReason.INTERNET_CONNECTIVITY_ISSUE.description()
                    )
                )
            )
            return false
        }
        return true
    }

    private fun isCountryAllowed(countryCode: String): Boolean {
        val allowList = fotaBackendConfig?.countryAllowList
        return allowList.isNullOrEmpty() || allowList.any { it.equals(countryCode, ignoreCase = true) }
    }

    private fun isCountryFilterEnabled(): Boolean {
        val allowList = fotaBackendConfig?.countryAllowList
        return !allowList.isNullOrEmpty()
    }

    /**
     * A configured user country wins once trimmed and upper-cased, so " abc " becomes "ABC".
     * Otherwise the ISO 3166 three-letter country of the first device locale is used. An empty
     * locale list yields "".
     */
    private fun resolveCountryCode(): String {
        val userCountry = fotaBackendConfig?.userCountry
            ?.trim()
            ?.uppercase(Locale.ROOT)
            ?.takeIf { it.isNotBlank() }
        if (userCountry != null) return userCountry

        val locales = context.resources.configuration.locales
        return locales.takeIf { !it.isEmpty }?.get(0)?.isO3Country.orEmpty()
    }

    /**
     * Reports success with no update available rather than a failure, and fires "checkComplete" so
     * the check ends normally.
     */
    private fun handleCountryNotAllowed(
        fotaUpdateTarget: FotaUpdateTarget,
        callback: ((result: Result<FotaUpdateDetails, out FotaUpdateException>) -> Unit)?
    ) {
        triggerStatemachineEvent("checkComplete")
        callback?.invoke(Success(FotaUpdateDetails(fotaUpdateTarget, false, null)))
    }

    /**
     * Returns true once both versions are set; returns false after it has reported "no update"
     * itself.
     */
    private fun setFirmwareAndHardwareVersions(fotaUpdateTarget: FotaUpdateTarget): Boolean {
        // Communication module info, when present, takes priority and is used without any
        // major-version check.
        fotaUpdateTarget.comModuleInfo?.let {
            fwVersion = it.fwVersion
            hwVersion = it.hwVersion
            return true
        }

        // Takes the integer before the first dot of the device firmware revision and defaults to
        // 0. "2.5.1" gives 2 and passes; "1.9" gives 1 and is rejected. "abc" or a missing
        // revision gives 0 and is also rejected.
        val majorStringOfFwVersion: Int = fotaUpdateTarget.deviceInfo?.fwRevision?.split(".")?.firstOrNull()?.toIntOrNull() ?: 0
        if (majorStringOfFwVersion < 2) {
            Logger.e(TAG, "SCPLiteClient.FWVersion.Error: Major string of fw version not available")
            triggerStatemachineEvent("checkComplete")
            // Stored so that updateDetails reflects this no-update result as well as the callback.
            updateDetails = FotaUpdateDetails(fotaUpdateTarget, false, null)
            firmwareUpdateAvailabilityCallback?.invoke(Success(updateDetails!!))
            return false
        }

        fwVersion = fotaUpdateTarget.deviceInfo?.fwRevision
        hwVersion = fotaUpdateTarget.deviceInfo?.hwRevision
        return true
    }

    private fun handleFirmwareUpdateResponse(
        response: Resource<*>,
        fotaUpdateTarget: FotaUpdateTarget,
        callback: ((result: Result<FotaUpdateDetails, out FotaUpdateException>) -> Unit)?
    ) {
        // Any status other than SUCCESS is handled as an error and mapped through its code.
        when (response.status) {
            Resource.Status.SUCCESS -> {
                triggerStatemachineEvent("checkComplete")
                // The cast relies on the API delivering a FotaUpdateResponse on success.
                updateResponse = response.data as FotaUpdateResponse
                Logger.d(TAG, "SCPLiteClient.firmwareUpdateAvailableResponse: $updateResponse")
                updateResponse?.let { updateResponse ->
                    if (updateResponse.isUpdateAvailable) {
                        // invokeMetadataAPI returns its result directly here rather than through a
                        // callback.
                        val metadataRes: MetadataResult = firmwareAPI.invokeMetadataAPI(updateResponse.updateImageUris?.metadataUri)
                        metadata = metadataRes.metadata
                        if (metadata == null) {
                            // An error code, when present, is mapped through getErrorReason, and
                            // the callback is invoked only for a mapped reason.
                            val errorReason = metadataRes.errorCode?.let { getErrorReason(it.toInt()) }
                            fotaErrorReason = errorReason
                            triggerStatemachineEvent("error")
                            errorReason?.let {
                                Logger.i(TAG, "Error: $it")
                                callback?.invoke(
                                    Failure(
                                        FotaError(
                                            it,
                                            it.description()
                                        )
                                    )
                                )
                            }
                            return
                        }
                        Logger.d(TAG, "SCPLiteClient.metadataResponse: $metadata")
                    }

                    // Built for both outcomes; the log below appends the metadata firmware version
                    // only when an update exists.
                    val fwUpdateResponse = FotaUpdateDetails(fotaUpdateTarget, updateResponse.isUpdateAvailable, if (updateResponse.isUpdateAvailable) metadata else null)
                    Logger.i(
                        TAG,
                        "ScpLite.FwUpdate.Available: ${updateResponse.isUpdateAvailable}" + if (updateResponse.isUpdateAvailable) {
                            ", v${metadata?.fwVersion}"
                        } else {
                            ""
                        }
                    )

                    updateDetails =fwUpdateResponse
                    callback?.invoke(Success(fwUpdateResponse))
                }
            }

            else -> {
                Logger.e(TAG, "SCPLiteClient.Response.Error: ${response.message}")
                // A failure without a code is only logged; no callback runs and no further event
                // fires.
                response.code?.let {
                    handleErrorResponse(it.toInt(), callback)
                }
            }
        }
    }

    /**
     * Records the mapped reason before firing "error", so errorReason is already current when
     * state observers are notified.
     */
    private fun handleErrorResponse(
        errorCode: Int,
        callback: ((result: Result<FotaUpdateDetails, out FotaUpdateException>) -> Unit)?
    ) {
        val errorReason = getErrorReason(errorCode)
        fotaErrorReason = errorReason

        triggerStatemachineEvent("error")
        callback?.invoke(Failure(FotaError(errorReason, errorReason.description())))
    }


    /**
     * This method is used to trigger the process of firmware update download for the ptmt to pair with,
     * if the firmware updates are available, and provide progress or download result via callback.
     * @param pathToDownloadFolder Internal storage where download the firmware
     * @param callback provide the progress/downloadResult(result<UpdateFile, Failure>)
     */
    override suspend fun downloadFirmware(
        pathToDownloadFolder: Path,
        callback: (result: Result<FotaUpdateFileContainer, out FotaUpdateException>, progress: Float) -> Unit
    ) {
        // Fires before the connectivity check, so it happens even when the download is then
        // refused for lack of connectivity.
        triggerStatemachineEvent("download")
        downloadFirmwareCallback = callback
        if (!Utils.isInternetAvailable(context)) {
            downloadFirmwareCallback?.invoke(
                Failure(
                    FotaError(
                        FotaErrorReason.INTERNET_CONNECTIVITY_ISSUE,
                        FotaErrorReason.INTERNET_CONNECTIVITY_ISSUE.description()
                    )
                ), 0f
            )
            return
        }
        // Depends on a prior successful check having stored updateResponse.
        updateResponse?.let { updateResponse ->
            // A missing firmware URI is passed on as the text "null"
            val firmwareUri = updateResponse.updateImageUris?.firmwareUri.toString()
            Logger.d(TAG, "SCPLiteClient.downloadFirmwareRequest: $firmwareUri")
            firmwareAPI.downloadFirmware(firmwareUri) {
                when (it.status) {
                    Resource.Status.SUCCESS -> {
                        // The whole image arrives as one byte array, so free space is checked
                        // against its size before anything is written.
                        val byteArray = it.data as ByteArray

                        byteArray.size.let { fileSize ->
                            // No free space and a failed write are both a storage error.
                            val pathToFile = if (FileUtil.hasFreeSpaceAvailable(pathToDownloadFolder, fileSize.toLong())) {
                                FileUtil.saveFirmwareToFile(byteArray, pathToDownloadFolder)
                            } else null
                            if (pathToFile != null) {
                                updateDetails?.let { updateDetails ->
                                    updateFileContainer = FotaUpdateFileContainer(updateDetails.target, pathToFile)
                                    Logger.d(TAG, "SCPLiteClient.downloadFirmwareResponse: $updateFileContainer")
                                }

                                triggerStatemachineEvent("downloaded")
                                // Progress is always reported as 0f; the container pairs the
                                // checked target from updateDetails with the saved file path.
                                downloadFirmwareCallback?.invoke(Success(updateFileContainer!!), 0f)
                            } else {
                                // The reason is recorded before the "error" event, in the same
                                // order as the API error paths.
                                fotaErrorReason = FotaErrorReason.FILE_STORAGE_ERROR
                                this.triggerStatemachineEvent("error")
                                downloadFirmwareCallback?.invoke(
                                    Failure(
                                        FotaError(
                                            FotaErrorReason.FILE_STORAGE_ERROR,
                                            FotaErrorReason.FILE_STORAGE_ERROR.description()
                                        )
                                    ), 0f
                                )
                            }
                        }
                    }

                    else -> {
                        Logger.e(TAG, "SCPLiteClient.Response.Error: ${it.message}")

                        // Codes map through getErrorReason; a result without a code is only
                        // logged.
                        it.code?.let { errorCode ->
                            val reason = getErrorReason(errorCode.toInt())
                            fotaErrorReason = reason
                            triggerStatemachineEvent("error")
                            downloadFirmwareCallback?.invoke(Failure(FotaError(reason, reason.description())), 0f)
                        }
                    }
                }
            }
        } ?: run {
            // Without a prior check there is nothing to download; on this path "error" fires after
            // the callback, unlike the other error paths.
            Logger.e(TAG, "SCPLiteClient.Response.Error: ${FotaErrorReason.FW_UPDATE_DETAILS_NOT_AVAILABLE.description()}")

            fotaErrorReason = FotaErrorReason.FW_UPDATE_DETAILS_NOT_AVAILABLE
            downloadFirmwareCallback?.invoke(
                Failure(
                    FotaError(
                        FotaErrorReason.FW_UPDATE_DETAILS_NOT_AVAILABLE,
                        FotaErrorReason.FW_UPDATE_DETAILS_NOT_AVAILABLE.description()
                    )
                ), 0f
            )
            triggerStatemachineEvent("error")
        }
    }


    /**
     * This method is used to add FotaBackend state callback for SCP firmware update
     * @param callback
     */
    override fun addOnFotaBackendStateChangedCallback(callback: (state: FotaBackendState) -> Unit) {
        // Only one observer is kept, and a later call replaces the earlier one.
        this.fotaBackendStateCallback = callback
    }

    /**
     * This method is used to reset the firmware update details
     */
    override fun reset() {
        // Clears updateDetails and updateResponse; metadata remains, so a download after reset
        // needs a new check first.
        updateDetails = null
        updateResponse = null
        triggerStatemachineEvent("reset")
    }

    /**
     * This method is used to cancel all SCP firmware update APIs
     */
    override fun cancel() {
        // Pending requests are cancelled and both result callbacks dropped, while the state
        // callback is kept and still sees the "reset" transition.
        firmwareAPI.cancelPendingRequests()
        downloadFirmwareCallback = null
        firmwareUpdateAvailabilityCallback = null

        triggerStatemachineEvent("reset")
    }


    /**
     * This method is used to trigger state machine event
     * @param eventName
     */
    fun triggerStatemachineEvent(eventName: String) {
        // State is re-read after each event so the setter can notify observers of any change.
        scpStateMachine.fireEvent(eventName)
        state = scpStateMachine.currentState.value
    }


    /**
     * For example, 503 and 404 map to CLOUD_ERROR, 1002 to BACKEND_TIMEOUT_ERROR and 1003 to
     * INVALID_JSON_FORMAT. Anything else, including 405 or 504, gives UNKNOWN_ERROR.
     */
    fun getErrorReason(code: Int): FotaErrorReason {
        return when {
            code in 500..503 -> FotaErrorReason.CLOUD_ERROR
            code in 400..404 -> FotaErrorReason.CLOUD_ERROR
            code == SCPConstants.BACKEND_TIMEOUT_ERROR -> FotaErrorReason.BACKEND_TIMEOUT_ERROR
            code == SCPConstants.INVALID_JSON_FORMAT -> FotaErrorReason.INVALID_JSON_FORMAT
            else -> FotaErrorReason.UNKNOWN_ERROR
        }
    }

    companion object {
        /**
         * Log tag for every message in this class, built from the simple class name.
         */
        var TAG = ScpLiteClient::class.simpleName.toString()
    }
}
