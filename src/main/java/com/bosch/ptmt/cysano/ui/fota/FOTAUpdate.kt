/*
 * Decides whether to ask the firmware backend about an update for a connected Bluetooth device,
 * and opens FirmwareUpdateActivity if one exists. checkFirmwareUpdate is the entry point and gates
 * on FOTAUtils' time check, the in-progress flag and network state. It then calls
 * checkFirmwareUpdateAvailable, which builds a fresh shared FotaUpdateManager, configures it and
 * runs a FotaUpdateCheck on a background executor. The check's callback logs the outcome,
 * schedules the activity launch on the main thread and clears the in-progress flag. Every step is
 * also written to the optional log repository under the FOTA environment.
 */
package com.bosch.ptmt.cysano.ui.fota

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.NetworkUtils
import com.bosch.ptmt.fota.lib.FotaUpdateManager
import com.bosch.ptmt.fota.lib.backend.FotaBackendStage
import com.bosch.ptmt.fota.lib.model.FotaConfig
import com.bosch.ptmt.cysano.bluetooth.impl.MTBluetoothDevice
import com.bosch.ptmt.cysano.ui.fota.helper.FOTAUtils
import com.bosch.ptmt.cysano.ui.fota.helper.FotaUpdateCheck
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.LogRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import java.util.concurrent.Executors

class FOTAUpdate(
    val context: Activity,
    private val appPrefs: AppSharedPreference? = null,
    private val logRepository: LogRepository? = null
) {
    /**
     * Set when a check is launched and cleared either by the update callback or when there is no
     * network; while it is true, further calls are skipped.
     */
    private var isFirmwareCheckStarted = false  // Prevent duplicate checks

    // ✅ Check for FOTA Update
    fun checkFirmwareUpdate(currentDevice: MTBluetoothDevice) {
        val notAlreadyChecked = FOTAUtils.shouldCheckForUpdate(context = context)
        // Both gates must pass: the stored time check, and no check already running in this
        // instance. The flag is per instance, so a second FOTAUpdate does not see it.
        val shouldCheckForUpdates = notAlreadyChecked && !isFirmwareCheckStarted
        if (shouldCheckForUpdates) {
            isFirmwareCheckStarted = true  // Mark as started
            if (NetworkUtils.isNetworkConnected(context)) {
                saveLog(
                    action = Action.FOTA_CHECK_STARTED,
                    details = "FOTA check started for device=${currentDevice.address}"
                )
                // The last-check time is stored right after the check is submitted, without
                // waiting for its result, so the time gate counts this check as done either way.
                checkFirmwareUpdateAvailable(currentDevice)
                FOTAUtils.updateLastCheckTime(context)
            } else {
                saveLog(
                    action = Action.FOTA_CHECK_SKIPPED,
                    details = "FOTA check skipped: no network connectivity"
                )
                // Clearing the flag here lets the next call retry once connectivity returns; the
                // stored check time is left untouched.
                isFirmwareCheckStarted = false // Reset if network not available
            }
        } else {
            Logger.i("Already checked")
            saveLog(
                action = Action.FOTA_CHECK_SKIPPED,
                details = "FOTA check skipped: already checked today or check in progress"
            )
        }
    }

    /**
     * Each call replaces the shared manager in FOTAInstanceManager and opens a new single-thread
     * executor for this one check.
     */
    fun checkFirmwareUpdateAvailable(device: MTBluetoothDevice) {
        // Initialize FOTA with default configuration
        FOTAInstanceManager.fotaUpdateManager = FotaUpdateManager()
        val executorService = Executors.newSingleThreadExecutor()

        // Configure FOTA AFTER initialization
        configureFotaUpdateManager()

        // configureFotaUpdateManager writes to the shared field, so it must run after the
        // assignment above; the let then reads that same shared field rather than a local.
        FOTAInstanceManager.fotaUpdateManager?.let { manager ->
            val fotaUpdateCheck = FotaUpdateCheck(
                fotaUpdateManager = manager,
                device = device,
                listener = { isUpdateAvailable ->
                    if (isUpdateAvailable) {
                        // Whichever branch runs, the callback afterwards clears
                        // isFirmwareCheckStarted so a later call can check again.
                        saveLog(
                            action = Action.FOTA_UPDATE_AVAILABLE,
                            details = "Firmware update available for device=${device.address}"
                        )
                        // The launch is posted to the main looper with a 1000 ms delay, so it runs
                        // on the UI thread whichever thread invokes the callback.
                        Handler(Looper.getMainLooper()).postDelayed({
                            val intent = Intent(context, FirmwareUpdateActivity::class.java)
                            context.startActivity(intent)
                        }, 1000)
                    } else {
                        saveLog(
                            action = Action.FOTA_NO_UPDATE_AVAILABLE,
                            details = "No firmware update available for device=${device.address}"
                        )
                        Logger.d("No update available")
                    }
                    isFirmwareCheckStarted = false
                },
                logRepository
            )

            // The network check runs off the calling thread, and checkFirmwareUpdate returns
            // without waiting for it.
            executorService.submit {
                fotaUpdateCheck.checkUpdate()
            }
            executorService.shutdown()
        }
    }

    /**
     * Builds a FotaConfig (production backend, or the test stage when FOTAUtils holds a test host)
     * and applies it to whatever manager FOTAInstanceManager holds at that moment; if the field is null, the config is built and logged but applied to nothing.
     */
    private fun configureFotaUpdateManager() {
        // Used only for the debug log below; the config reads the same list directly.
        val euCountryCodes = CountryCodes.euCountryCodes3Letter
        // With no preferences object or no stored country, an empty string is passed on to
        // getCountryCode3Letter.
        val userSelectedCountry = appPrefs?.userSelectedCountry ?: ""

        // The production backend, unless a test host is set: then the lib's test stage at that host.
        val testHost = FOTAUtils.getBackendTestHost(context)
        val stage = if (testHost.isEmpty()) FotaBackendStage.PROD else FotaBackendStage.TEST
        // Configure FOTA with correct country codes
        val fotaConfig = FotaConfig(
            fotaBackendStage = stage,
            fotaBackendTestHost = testHost.ifEmpty { null },
            countryAllowList = CountryCodes.euCountryCodes3Letter,
            userCountry = CountryCodes.getCountryCode3Letter(userSelectedCountry)
        )
        // The log repeats the values placed in fotaConfig: the stage, the EU three-letter code list
        // and the converted user country.
        saveLog(
            action = Action.FOTA_CONFIGURATION,
            details = "FOTA CONFIGURATION: stage=${stage.description()}, countryCodes=${CountryCodes.euCountryCodes3Letter}, userSelectedCountry=${CountryCodes.getCountryCode3Letter(userSelectedCountry)}"
        )

        // Log for debugging
        Log.d("isFirmwareUpdateAvailable", "country codes: $euCountryCodes")
        Log.d(
            "isFirmwareUpdateAvailable",
            "user selected country in app: ${
                CountryCodes.getCountryCode3Letter(
                    userSelectedCountry
                )
            }"
        )

        // Override the default configuration
        FOTAInstanceManager.fotaUpdateManager?.config(fotaConfig)
    }

    /**
     * Does nothing when no log repository was given; each entry is tagged with the FOTA
     * environment and the action's string.
     */
    private fun saveLog(action: Action, details: String = "") {
        logRepository?.saveLogData(
            logData = LogData(
                environment = Environment.FOTA.environment,
                action = action.action,
                details = details
            )
        )
    }
}
