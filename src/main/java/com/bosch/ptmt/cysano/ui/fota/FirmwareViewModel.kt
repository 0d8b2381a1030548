/*
 * Runs a firmware-over-the-air update for the connected Bluetooth device. initialize captures the
 * update manager and the device. startFirmwareUpdate downloads the firmware, and a successful
 * download drops the app's connection and uploads the file through the same manager. Phase and
 * upload progress are published as Compose state, which the text and image getters map to
 * resources. Two flags decide how back presses and disconnects are handled, dialogs are posted
 * into the shared hint-dialog state, and after a successful upload the view model waits and
 * restarts auto-connect to the same device.
 */
package com.bosch.ptmt.cysano.ui.fota

import android.bluetooth.BluetoothDevice
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.bosch.app.lib.ext.widget.BoschAlertDialog
import com.bosch.ptmt.fota.lib.FotaUpdateManager
import com.bosch.ptmt.fota.lib.exception.FotaError
import com.bosch.ptmt.fota.lib.model.Failure
import com.bosch.ptmt.fota.lib.model.FotaUpdateFileContainer
import com.bosch.ptmt.fota.lib.model.Success
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.bluetooth.exception.BluetoothNotSupportedException
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData
import com.bosch.ptmt.cysano.ui.base.ToFinish
import com.bosch.ptmt.cysano.ui.base.ToUserAccountActivityFromHome
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarEndItemInteraction
import com.bosch.ptmt.cysano.ui.compose.components.toolbar.interfaces.MeonToolbarStartItemInteraction
import com.bosch.ptmt.cysano.ui.drawing.InteractionHintDialogData
import com.bosch.ptmt.cysano.ui.drawing.compose.dialog.InteractionHintInteraction
import com.bosch.ptmt.cysano.utils.FileUtils
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.Session
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import java.nio.file.Path
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the toolbar start and end taps and the hint-dialog callbacks itself, so every toolbar
 * and dialog action of the screen ends in one of the methods below.
 */
class FirmwareViewModel @Inject constructor() : BaseViewModel(),
    MeonToolbarStartItemInteraction, MeonToolbarEndItemInteraction, InteractionHintInteraction {

    /**
     * Current phase, observed by Compose. initialize resets it to Initial. On success it moves
     * through Installing, DownloadComplete, UploadComplete and Complete, and otherwise it ends at
     * Failed or Cancelled.
     */
    var uiState: FirmwareUiState by mutableStateOf(FirmwareUiState.Initial)

    /**
     * Written only during the upload, from results that are neither Success nor Failure. Download
     * progress is never copied here.
     */
    var progressUpdate: Float by mutableStateOf(0f)

    /**
     * True until the firmware update has been started.
     *
     * This flag is used to determine:
     * - Whether back navigation shows a warning instead of being blocked
     * - Whether to show the connection interruption dialog on disconnect
     */
    private var isFotaUpdateAvailable = true

    /**
     * Filled only when the download succeeds and stays null after a failed download.
     */
    private var fotaUpdateFileContainer: FotaUpdateFileContainer? = null
    /**
     * Set by initialize. Every use goes through a safe call, so before initialize the download,
     * upload and reset calls do nothing.
     */
    private var fotaUpdateManager: FotaUpdateManager? = null
    /**
     * Both device fields are captured once in initialize. The upload and the later reconnect
     * therefore target the device that was connected when the screen opened, even after the app
     * has disconnected from it.
     */
    private var currentDevice: BluetoothDevice? = null
    private var currentMTBluetoothDevice: MTBluetoothDevice? = null
    /**
     * Set only after a successful upload or by the simulation helper. It is checked before
     * isFotaUpdateAvailable in handleBackPressed.
     */
    private var isFotaUpdateComplete = false

    companion object {
        /**
         * 5000 ms gives the device five seconds to reboot before auto-connect begins.
         */
        private const val RECONNECT_DELAY_MS = 5000L // Delay before attempting reconnection
    }

    /**
     * Initializes the ViewModel with the required update manager and connected device
     * 
     * @param fotaUpdateManager Manager for firmware updates
     */
    fun initialize(fotaUpdateManager: FotaUpdateManager) {
        // Must run before startFirmwareUpdate. It re-reads the connected device each time, so a
        // later call picks up whatever device is connected then.
        this.fotaUpdateManager = fotaUpdateManager
        this.currentMTBluetoothDevice = btDeviceMgr.connectedMTBluetoothDevice
        this.currentDevice = currentMTBluetoothDevice?.device
        uiState = FirmwareUiState.Initial

        // Initialize toolbar with appropriate data
        _meonToolbarData.value = provideToolbarData()

        // With no connected device the template logs the text null as the address.
        saveLog(Action.FOTA_CHECK_STARTED, "FirmwareUpdateActivity opened, device=${currentDevice?.address}")
    }

    /**
     * Provides the toolbar data based on the device type
     */
    private fun provideToolbarData(): MeonToolbarData {
        val title = textResolver.getString(R.string.fota_securityUpdate)
        // Tablets pass 0 as the start icon, meaning no drawable, while phones show the brand
        // graphic.
        val drawableRes = if (isTablet) {
            0
        } else {
            R.drawable.bosch_master_brand_supergraphic
        }

        return MeonToolbarData(
            title = title,
            startIconRes = drawableRes,
            endIconRes = R.drawable.ic_menu
        )
    }

    /**
     * Starts the firmware update process
     */
    fun startFirmwareUpdate(filesDir: Path) {
        // Cleared first, so that from here on back presses are blocked and onDeviceDisconnected
        // stays silent. This also covers the deliberate disconnect after the download.
        isFotaUpdateAvailable = false

        uiState = FirmwareUiState.Installing
        saveLog(Action.FOTA_UPDATE_STARTED, "Firmware download initiated")
        // The state is already Installing here. If fotaUpdateManager is null, downloadFirmware
        // does nothing and the state stays Installing.
        downloadFirmware(filesDir)
    }

    /**
     * Cancels the ongoing firmware update
     */
    fun cancelUpdate() {
        // Logs the state before it is overwritten with Cancelled.
        saveLog(Action.FOTA_UPDATE_CANCELLED, "User cancelled firmware update at state=$uiState")
        // The manager is stopped before the interruption dialog is posted. Closing that error
        // dialog later calls onCloseClicked, which resets again and finishes the screen.
        resetUpdate()
        showConnectionInterruptionDialog()
        uiState = FirmwareUiState.Cancelled
    }

    /**
     * Resets the update process
     */
    fun resetUpdate() {
        // reset is called before cancel on the same manager. With no manager set, nothing happens.
        fotaUpdateManager?.let {
            it.reset()
            it.cancel()
        }
    }

    /**
     * Shows dialog when connection to device is lost
     */
    fun showConnectionInterruptionDialog() {
        // Reuses the error dialog, so only the got_it button is shown, and its close action
        // finishes the screen.
        showErrorDialog()
    }

    /**
     * Shows warning dialog about delaying the update
     */
    fun showWarningDialog() {
        // updateNow_label comes back through onInteractionHintDialogPrimaryButtonClicked and
        // starts the update. The secondary button comes back through
        // onInteractionHintDialogSecondaryButtonClicked and postpones.
        showDialog(
            type = BoschAlertDialog.Type.Warning,
            headlineRes = R.string.warning_0,
            titleRes = R.string.dialog_updateLater,
            contentRes = R.string.fota_delayingThisUpdate,
            primaryBtnRes = R.string.updateNow_label,
            secondaryBtnRes = R.string.updateLater_label
        )
    }

    /**
     * Shows dialog when some error occurs during update
     */
    private fun showErrorDialog() {
        showDialog(
            type = BoschAlertDialog.Type.Error,
            headlineRes = R.string.popup_error,
            titleRes = R.string.dialog_updateDidntFinish,
            contentRes = R.string.fota_theUpdateWasInterrupted,
            primaryBtnRes = R.string.got_it
        )
    }

    private fun showDialog(
        type: BoschAlertDialog.Type,
        @StringRes headlineRes: Int,
        @StringRes titleRes: Int,
        @StringRes contentRes: Int,
        @StringRes primaryBtnRes: Int,
        @StringRes secondaryBtnRes: Int? = null
    ) {
        // A new value replaces any dialog already shown. A missing secondary button is passed as
        // 0. Only the message is resolved to a string here; the other texts stay resource IDs.
        _interactionHintDialogData.value = InteractionHintDialogData(
            type = type,
            headlineRes = headlineRes,
            titleRes = titleRes,
            content = textResolver.getString(contentRes),
            secondaryBtnRes = secondaryBtnRes ?: 0,
            primaryBtnRes = primaryBtnRes
        )
    }

    /**
     * Download firmware for the update process
     */
    private fun downloadFirmware(path: Path) {
        Logger.i("isFirmwareUpdateAvailable", fotaUpdateManager.toString())

        // The callback gets Success when the file is ready, Failure on error, and null for
        // intermediate reports. Null reports are ignored, which is why the download never moves
        // progressUpdate.
        fotaUpdateManager?.downloadFirmware(path) { result, progress ->
            Logger.d("download", "download firmware.result received in thread: ${Thread.currentThread().id}")
            when (result) {
                is Success -> {
                    // The cast throws if the success value has another type.
                    fotaUpdateFileContainer = result.value as FotaUpdateFileContainer
                    Logger.i("isFirmwareUpdateAvailable", "Firmware downloaded")
                    Logger.d("downloaded firmware.result: ", "SUCCESS!\nValue: ${result.value}")
                    saveLog(Action.FOTA_DOWNLOAD_COMPLETE, "Firmware downloaded successfully")
                    // The order matters: the state is marked downloaded, the app's own connection
                    // is dropped, and only then does the upload start through the manager.
                    uiState = FirmwareUiState.DownloadComplete
                    disconnectDeviceFromApp()
                    updateFirmware()
                }

                is Failure -> {
                    Logger.d("not downloaded firmware.result: ", "FAILURE!\nReason: ${result.reason}")
                    // The reason is cast to FotaError, so any other reason type throws here.
                    val error = result.reason as FotaError
                    val reason = error.reason
                    Logger.i("Error : ${reason.description()}")
                    saveLog(Action.FOTA_DOWNLOAD_FAILED, "Firmware download failed: ${reason.description()}")
                    // isFotaUpdateAvailable stays false after a failure, so back presses remain
                    // blocked until the dialog's close finishes the screen.
                    showErrorDialog()
                    uiState = FirmwareUiState.Failed
                }

                null -> {
                    Logger.d("downloadFirmware", "Received null result")
                    return@downloadFirmware
                }
            }
        }
    }

    /**
     * Handles postpone button action
     */
    fun onPostponeClicked() {
        // Postponing only finishes the screen and does not reset the manager.
        closeScreen()
    }

    /**
     * Starts the update process from dialog
     */
    fun onInstallFromDialog(filesDir: Path) {
        startFirmwareUpdate(filesDir = filesDir)
    }

    /**
     * Attempts to reconnect to the device that was being updated.
     * Called after firmware update completes. Waits for device reboot before attempting.
     */
    fun reconnectToDevice() {
        // Without a device captured in initialize there is nothing to reconnect to, so it logs and
        // returns.
        val deviceToReconnect = currentMTBluetoothDevice ?: run {
            Logger.w("reconnectToDevice", "No saved device to reconnect to")
            return
        }

        // The wait runs in viewModelScope, so it is dropped if the view model is cleared during
        // the delay.
        viewModelScope.launch(Dispatchers.Main) {
            Logger.i("reconnectToDevice", "Waiting for device reboot before reconnect...")

            delay(timeMillis = RECONNECT_DELAY_MS)

            // Restore the saved session for the device
            val deviceAddress = deviceToReconnect.device?.address
            // Writing the address to the session first makes the stored connected device point to
            // this device again. A null or empty address skips the write, but auto-connect still
            // runs.
            if (!deviceAddress.isNullOrEmpty()) {
                Session.getSession().saveBTConnectedDevice(Measr.getContext(), deviceAddress)
                Logger.i("reconnectToDevice", "Session restored for device: $deviceAddress")
            }

            // Failures to start auto-connect are only logged. The more specific
            // BluetoothNotSupportedException is caught first, so it gets its own message.
            try {
                saveLog(Action.FOTA_RECONNECT_STARTED, "Starting auto-connect to device: ${deviceToReconnect.displayName} ($deviceAddress)")
                Logger.i("reconnectToDevice", "Starting auto-connect to ${deviceToReconnect.displayName}")
                btDeviceMgr.startAutoConnect(deviceToReconnect)
            } catch (e: BluetoothNotSupportedException) {
                Logger.e("reconnectToDevice", "Bluetooth not supported: ${e.message}")
            } catch (e: Exception) {
                Logger.e("reconnectToDevice", "Failed to start auto-connect: ${e.message}")
            }
        }
    }

    /**
     * Updates the firmware on the connected device using the downloaded file
     */
    private fun updateFirmware() {
        // The upload runs only when a device was captured in initialize. Otherwise the state stays
        // DownloadComplete.
        currentDevice?.let { device ->
            // Update the files on the connected device
            fotaUpdateManager?.updateFirmware { result, progress ->
                when (result) {
                    is Success -> {
                        Logger.i("isFirmwareUpdateAvailable", "Firmware Uploaded")
                        Logger.d("Uploaded firmware.result: ", "SUCCESS!\nValue: ${result.value}")
                        // Lets handleBackPressed allow finishing the screen.
                        isFotaUpdateComplete = true
                        saveLog(Action.FOTA_UPDATE_COMPLETE, "Firmware update completed successfully, device=${currentDevice?.address}")
                        // Complete is shown immediately, but the actual reconnect starts only
                        // after RECONNECT_DELAY_MS.
                        uiState = FirmwareUiState.Complete
                        // Attempt to reconnect after successful update
                        reconnectToDevice()
                    }

                    is Failure -> {
                        Logger.d("Uploading Firmware Failed.result: ", "FAILURE!\nReason: ${result.reason}")
                        val error = result.reason as FotaError
                        val reason = error.reason
                        Logger.i("Error: ${reason.description()}")
                        // Handled like a download failure, but logged with the upload's own
                        // failure action.
                        saveLog(Action.FOTA_UPDATE_FAILED, "Firmware update failed: ${reason.description()}")
                        showErrorDialog()
                        uiState = FirmwareUiState.Failed
                    }

                    null -> {
                        Logger.d("Uploading FirmwareNUll state: ", "progress: $progress")
                        // Only an exact 100f switches to UploadComplete. For example, 99.5f only
                        // updates progressUpdate.
                        if (progress == 100f) {
                            saveLog(Action.FOTA_UPLOAD_COMPLETE, "Firmware upload progress reached 100%")
                            uiState = FirmwareUiState.UploadComplete
                        }
                        progressUpdate = progress
                    }
                }
            }
        }
    }

    /**
     * Disconnects from the device after firmware download completes,
     * before the upload phase starts
     */
    private fun disconnectDeviceFromApp() {
        // Auto-connect is stopped before disconnecting so the app does not reconnect while the
        // manager uploads. When already disconnected, nothing is done.
        if (btDeviceMgr.isConnected()) {
            btDeviceMgr.stopAutoConnect()
            btDeviceMgr.disconnect()
        }
    }

    /**
     * Called when connection to the device is lost
     */
    fun onDeviceDisconnected() {
        // A disconnect counts as an interruption only before the update starts. Launching on Main
        // moves the dialog state write to the main thread, whatever thread calls this.
        if (isFotaUpdateAvailable) {
            saveLog(Action.FOTA_DEVICE_DISCONNECTED, "Device disconnected unexpectedly during FOTA at state=$uiState")
            viewModelScope.launch(Dispatchers.Main) {
                showConnectionInterruptionDialog()
            }
        }
    }

    /**
     * Handles back navigation based on current update state
     * Returns the action to take for the back press
     */
    fun handleBackPressed(): BackPressAction {
        // Checks run in order: after a successful upload finishing is allowed, before the update
        // starts a warning is shown, and otherwise back is blocked. For example, after
        // startFirmwareUpdate and before Success both flags are false, so the result is Block, and
        // it stays Block after a failure.
        return when {
            isFotaUpdateComplete -> BackPressAction.AllowFinish
            isFotaUpdateAvailable -> BackPressAction.ShowWarning
            else -> BackPressAction.Block
        }
    }

    /**
     * Handles the close button action
     */
    fun onCloseClicked() {
        // Stops the manager before finishing so no transfer keeps running after the screen closes.
        resetUpdate()
        closeScreen()
    }

    override fun onCleared() {
        super.onCleared()
        // Also resets the manager for exits that did not go through onCloseClicked, such as
        // postponing or the toolbar start item.
        resetUpdate()
    }

    // UI formatting functions - these are used directly by the UI

    /**
     * Returns the appropriate heading text based on the current state
     */
    fun getHeadingText(uiState: FirmwareUiState): String {
        // The when has no else branch, so every FirmwareUiState must be mapped here and in
        // getBodyText, or the code will not compile.
        val textRes = when(uiState) {
            FirmwareUiState.Initial -> R.string.fota_toolSecurityUpdateAvailable
            // Cancelled and Failed still read as in progress; the failure message is carried by
            // the error dialog.
            FirmwareUiState.Installing, FirmwareUiState.DownloadComplete,
            FirmwareUiState.Cancelled, FirmwareUiState.Failed, FirmwareUiState.DeviceDisconnected-> R.string.fota_securityUpdateInProgress
            FirmwareUiState.UploadComplete,
            FirmwareUiState.Complete -> R.string.fota_youAreUpToDate
        }
        return textResolver.getString(textRes)
    }

    /**
     * Returns the appropriate body text based on the current state
     */
    fun getBodyText(uiState: FirmwareUiState): String {
        val textRes = when(uiState) {
            FirmwareUiState.Initial -> R.string.fota_thisUpdateHelpsKeep
            FirmwareUiState.Installing, FirmwareUiState.DownloadComplete,
            FirmwareUiState.Cancelled, FirmwareUiState.Failed, FirmwareUiState.DeviceDisconnected -> R.string.fota_keepTheAppOpen
            FirmwareUiState.Complete,
            FirmwareUiState.UploadComplete -> R.string.fota_theLatestSecurityUpdate
        }
        return textResolver.getString(textRes)
    }

    /**
     * Returns the appropriate image resource based on the current state
     */
    fun getSecurityImageResource(uiState: FirmwareUiState): Int {
        // Only Complete shows the completed image. UploadComplete still shows the available image
        // even though its heading already says up to date.
        return if (uiState == FirmwareUiState.Complete) {
            R.drawable.fota_update_completed
        } else {
            R.drawable.fota_update_available
        }
    }

    /**
     * Finishes the screen without resetting the manager, unlike onCloseClicked.
     */
    override fun onStartItemTap() {
        closeScreen()
    }

    fun closeScreen() {
        goTo(
            navigate = ToFinish
        )
    }

    override fun onInteractionHintDialogCloseClicked() {
        // The type is read before dismissDialog clears the dialog data. An error dialog's close
        // also resets and finishes, while the warning dialog's close only dismisses.
        val showGotItButton = _interactionHintDialogData.value?.type == BoschAlertDialog.Type.Error
        dismissDialog()
        if (showGotItButton) {
            onCloseClicked()
        }
    }

    override fun onInteractionHintDialogPrimaryButtonClicked(@StringRes primaryBtnText: Int) {
        dismissDialog()
        // Only updateNow_label starts the update, downloading into the app directory. Any other
        // primary label, such as got_it, just finishes the screen.
        when(primaryBtnText) {
            R.string.updateNow_label -> {
                val appDirectoryPath = FileUtils.getAppDirectory().toPath()
                onInstallFromDialog(appDirectoryPath)
            }
            else -> {
                closeScreen()
            }
        }
    }

    /**
     * In this class only the warning dialog has a secondary button, so this always postpones.
     */
    override fun onInteractionHintDialogSecondaryButtonClicked(@StringRes titleRes: Int) {
        dismissDialog()
        onPostponeClicked()
    }

    private fun dismissDialog() {
        _interactionHintDialogData.value = null
    }

    override fun onEndItemTap() {
        goTo(
            navigate = ToUserAccountActivityFromHome
        )
    }

    /**
     * Saves a log entry with the specified action and details
     */
    fun saveLog(action: Action, details: String = "") {
        // Each call launches its own IO coroutine and returns at once, so callers never wait for
        // the entry to be stored.
        viewModelScope.launch(Dispatchers.IO) {
            val logData = LogData(
                environment = Environment.FOTA.environment,
                action = action.action,
                details = details
            )
            saveLogToLocalDbAction(logData)
        }
    }

    // ==================== TEST HELPER FUNCTIONS ====================
    // These functions are for manual testing and debugging purposes

    /**
     * Test helper: Manually set the UI state for testing different screens.
     *
     * @param state The UI state to set
     * @param progress Optional progress value, applied only when greater than 0
     */
    fun testSetState(state: FirmwareUiState, progress: Float = 0f) {
        // Runs on Main so the Compose state is written there. A progress of 0 or less leaves
        // progressUpdate unchanged.
        viewModelScope.launch(Dispatchers.Main) {
            uiState = state
            if (progress > 0f) {
                progressUpdate = progress
            }
        }
    }

    /**
     * Test helper: Simulate a complete update flow with delays
     * Goes through: Initial -> Installing -> DownloadComplete -> UploadComplete -> Complete
     */
    fun testSimulateUpdateFlow() {
        viewModelScope.launch(Dispatchers.Main) {
            // Start
            uiState = FirmwareUiState.Initial
            progressUpdate = 0f
            delay(2000)

            // Installing
            uiState = FirmwareUiState.Installing
            delay(1000)

            // Download complete
            uiState = FirmwareUiState.DownloadComplete
            // Eleven steps from 0 to 100 by 10, each after 500 ms, take 5.5 s. With the other
            // delays, the whole run takes about 9.5 s.
            for (i in 0..100 step 10) {
                delay(500)
                progressUpdate = i.toFloat()
            }
            delay(1000)

            // Upload complete
            uiState = FirmwareUiState.UploadComplete

            // Final complete
            uiState = FirmwareUiState.Complete
            // UploadComplete and Complete are set back to back with no delay. The completion flag
            // lets back presses finish the screen, while isFotaUpdateAvailable is left as it was.
            isFotaUpdateComplete = true
        }
    }
}
