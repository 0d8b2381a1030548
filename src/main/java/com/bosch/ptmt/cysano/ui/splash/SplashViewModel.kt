/*
 * Prepares the stored app configuration, moves on to the home screen after a fixed delay, reports
 * orientation and clears expired offline subscription data. init makes sure a configuration exists
 * and has a non-empty configType. onStart waits and then calls toCanvasListActivity, which does a
 * one-time migration when no version code is stored yet and then navigates.
 * manageSubscriptionOfflineState runs on the IO dispatcher and resets the stored purchase fields
 * only when the local offline subscription has expired.
 */
package com.bosch.ptmt.cysano.ui.splash

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.app.AppRepository
import com.bosch.ptmt.cysano.tealium.DataLayerImpl
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.base.ToHomeActivity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline.GetLocalSubscriptionOfflineDataAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val getLocalSubscriptionOfflineDataAction: GetLocalSubscriptionOfflineDataAction,
) : BaseViewModel() {

    fun init() {
        // get() yields null for an Err, so a failed load is handled like a missing configuration
        // and a default one is saved.
        var config = appRepository.loadAppConfiguration().get()
        if (config == null) {
            config = AppConfiguration()
            appRepository.saveAppConfiguration(config)
        }
        // This check also runs on a freshly created default, so a new configuration can be saved
        // twice.
        if (config.configType.isEmpty()) {
            config.configType = "typeX"
            appRepository.saveAppConfiguration(config)
        }
        // Cleared at startup so that a flag still set from an earlier run does not stay active.
        authPrefs.tokenRefreshInProgress = false
    }

    private var startJob: Job? = null

    fun onStart(isBackButtonPressed: Boolean) {
        startJob?.cancel()
        startJob = viewModelScope.launch(Dispatchers.Main) {
            // Waits 3000 ms on the main thread; the job is cancelled if the view model is cleared
            // first.
            delay(3000)
            // Navigation happens when no user is logged in, or when the user is authorized; a user
            // who is logged in but not authorized stays on the splash screen.
            if (!authRepository.isUserLoggedIn() || authPrefs.isAuthorized()) {
                if (!isBackButtonPressed) {
                    toCanvasListActivity()
                }
            }
        }
    }

    private fun toCanvasListActivity() {
        val lastAppVersionCode = appSharedPreference.appVersionCode
        val appConfiguration = appRepository.loadAppConfiguration().get()
        // A stored value of 0 means no version code has been recorded yet, so the migration below
        // runs once and then records the current build's version.
        if (lastAppVersionCode == 0) {
            appSharedPreference.appVersionCode = buildConfigWrapper.versionCode
            if (appConfiguration != null && appConfiguration.configType == "type4") {
                appConfiguration.configType = "typeX"
                appRepository.saveAppConfiguration(appConfiguration)
            }
        }

        goTo(ToHomeActivity)
    }

    fun trackOnResumeEvent(orientation: String) {
        val orientationDataLayer = DataLayerImpl(
            "Orientation",
            orientation,
            0
        )

        // Sends a "Device" event whose data carries the action "Orientation" and the given value
        // as its label.
        TealiumHelper.trackEvent("Device", orientationDataLayer.getData())
    }

    fun manageSubscriptionOfflineState(){
        viewModelScope.launch(Dispatchers.IO){
            when(val result = getLocalSubscriptionOfflineDataAction.invoke()){
                is Ok ->{
                    // Only an expired subscription (now later than expireDate) is deleted and
                    // falls through to the reset; a still-valid one or an Err returns and leaves
                    // the preferences unchanged.
                    if (LocalDateTime.now().isAfter(DateUtils.toLocalDateTime(result.value.expireDate))){
                        deleteLocalSubscriptionOfflineDataAction.invoke()
                    }else{
                        return@launch
                    }
                }
                is Err -> {
                    return@launch
                }
            }

            println("handleProExportPurchase reset")
            // Empties every purchase-related preference: strings are set to "" and the purchase
            // date to 0.
            encryptedSharedPreference.proExportPeriod = ""
            encryptedSharedPreference.proCloudPeriod = ""
            encryptedSharedPreference.inAppPurchaseSku = ""
            encryptedSharedPreference.inAppPurchaseDate = 0
            encryptedSharedPreference.billingId = ""
            encryptedSharedPreference.purchaseOrderId = ""
        }
    }

}
