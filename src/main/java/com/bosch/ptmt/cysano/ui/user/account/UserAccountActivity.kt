/*
 * Hosts the account settings screen, which renders its state as a Compose list and keeps that list
 * in step with cloud connection events, network changes, sync broadcasts and store billing
 * callbacks. Billing callbacks write purchase and offer data into the view model's encrypted
 * preferences and then ask the view model to reload its settings items. `initViews` starts the
 * entry animation, attaches the connection observer and only then creates
 * `subscriptionFlowManager`, which the sync receiver needs. `localeChanged` is carried across
 * recreation through the saved instance state.
 */
package com.bosch.ptmt.cysano.ui.user.account

import com.bosch.ptmt.cysano.utils.ConstantsUtils
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.animation.AnimationUtils
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.cloudconnectionhandler.connection.TransitionEvent
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager
import com.bosch.ptmt.measrOn.R
import app.account.billing.ActivityResultContent
import app.account.billing.AccountActions
import app.account.billing.AccountResultObserver
import app.account.billing.AppConfigFetchCoroutine
import app.account.billing.BackPressHandler
import app.account.billing.SettingsListBuilder
import app.account.billing.SyncPaymentPeriodCoroutine
import app.account.billing.UserAccountUiState
import app.account.billing.UserConfigurationCoroutine
import app.billing.ProductDetailsListener
import app.billing.PurchaseResultListener
import app.billing.PurchasesUpdatedListener
import app.billing.SubscriptionBillingManager
import app.bluetooth.dialog.BluetoothToolsDialog
import app.cloud.access.FeatureAccess
import app.databinding.ComposeContainerBinding
import app.ui.actions.ClickDispatcher
import app.navigation.CloudSignupAction
import navigation.PermissionRequestRunnable
import com.android.billingclient.api.ProductDetails as StoreProduct
import app.measure.PricingHelper
import app.util.AndroidUtils
import app.measurement.defaults.MeasurementDefaults
import java.time.Duration
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class UserAccountActivity : Hilt_UserAccountActivity(), ProductDetailsListener,
    PurchaseResultListener, PurchasesUpdatedListener {

    /**
     * Stays null until `initViews` creates it, so a sync broadcast that arrives earlier is ignored
     * by the `?.also` in the receiver.
     */
    private var subscriptionFlowManager: UserSubscriptionFlowManager<UserAccountActivity>? = null
    /**
     * Set when the language screen reports a change, saved in `onSaveInstanceState` and restored
     * in `onCreate`, so the value survives the `recreate()` call that follows the change.
     */
    var localeChanged: Boolean = false


    /**
     * Only the language-modified result code matters, and any other result is ignored. Recreating
     * builds a new activity instance, which passes through `attachBaseContext` again and so picks
     * up the new locale.
     */
    val localeChangeLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE) {
                localeChanged = true
                recreate()
            }
        }

    /**
     * Any result, including a cancel, closes this screen. It is handed to the sign-up action, so
     * the account screen closes once sign-up returns.
     */
    private val finishOnResultLauncher =
        registerForActivityResult(StartActivityForResult()) {
            finish()
        }

    /**
     * Defaults to an empty `UserAccountUiState`, and the list content is built entirely by
     * `SettingsListBuilder` from the state and the actions.
     */
    @Composable
    fun composeContent(
        uiState: UserAccountUiState = UserAccountUiState(),
        accountActions: AccountActions
    ) = LazyColumn(content = SettingsListBuilder(uiState, this@UserAccountActivity, accountActions))

    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before `super` so that every resource this activity loads
        // resolves in the chosen locale.
        super.attachBaseContext(Measr.localeManager.setLocale(base))
    }

    override fun onStart() {
        super.onStart()
        // The receiver is registered only between `onStart` and `onStop`, so sync results
        // broadcast while the screen is stopped are missed.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(syncUpdateReceiver, IntentFilter("action.trigger"))

    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(syncUpdateReceiver)
    }

    /**
     * Acts only on status 201. A missing extra reads as -1 and is ignored. On a match it rebuilds
     * the billing helper, passing the manager as all four listeners and taking the SKU list from
     * the connection. It then re-syncs the payment period and reloads the settings list.
     */
    private val syncUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val syncStatus = intent.getIntExtra("Sync_result", -1)
            if (syncStatus == 201) {
                subscriptionFlowManager?.also { subFlowManager ->
                    subFlowManager.apply {
                        billingHelper = SubscriptionBillingManager(
                            this@UserAccountActivity, subFlowManager, subFlowManager,
                            subFlowManager, subFlowManager,
                            UserSubscriptionFlowManager.getSkuList(connectionLiveData)
                        )
                    }
                    viewModel.viewModelScope.launch(block = SyncPaymentPeriodCoroutine(viewModel))
                    viewModel.loadSettingsItems()
                }
            }
        }
    }

    /**
     * Only an OK response reloads the list, and any other response code leaves the screen
     * unchanged.
     */
    override fun onPurchaseResult(billingResult: BillingResult, purchase: Purchase) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            viewModel.loadSettingsItems()
        }
    }

    /**
     * Mirrors the entry animation: the end button rotates back and the content fades out. The
     * pending transition uses no enter animation and a fade-out exit.
     */
    fun playExitAnimation() {
        val contentFadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.cross_dissolve_out)
        val endButtonAnimation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.meon_navigation_bar_end_button_rotate_counter_clockwise
            )
        binding.run {
            navigationBar.getEndButton().startAnimation(endButtonAnimation)
            composeView.startAnimation(contentFadeOutAnimation)
        }
        overridePendingTransition(0, R.anim.activity_transition_fade_out)
    }

    override fun initViews() {
        AndroidUtils.setScreenOrientation(this)

        // Init entry animation
        val titleFadeInAnimation =
            AnimationUtils.loadAnimation(this, R.anim.meon_navigation_bar_title_fade_in)
        val contentFadeInAnimation =
            AnimationUtils.loadAnimation(this, R.anim.cross_dissolve_in)
        val endButtonAnimation =
            AnimationUtils.loadAnimation(
                this,
                R.anim.meon_navigation_bar_end_button_rotate_clockwise
            )

        binding.run {
            navigationBar.getTitleView().startAnimation(titleFadeInAnimation)
            navigationBar.getEndButton().startAnimation(endButtonAnimation)
            composeView.startAnimation(contentFadeInAnimation)
        }

        // Attached on every open; the cloud gate is read as each event arrives, since the config type
        // that opens it is fetched after this screen opens.
        run {
            // The observer is attached on every `initViews`, and events arriving while the
            // `FeatureAccess` gate is off are dropped without any action.
            viewModel.connectionLiveData.observe(this) { transitionEvent ->
                if (FeatureAccess.delayedState.isEnabled) when (transitionEvent) {
                    TransitionEvent.TOKEN_VALID, TransitionEvent.CONNECTED -> {
                        if (viewModel.isNetworkConnected()) {
                            // `runBlocking` waits on the calling thread until
                            // `UserConfigurationCoroutine` returns, so the decision below uses the
                            // freshly fetched configuration.
                            val userConfiguration =
                                runBlocking(block = UserConfigurationCoroutine(viewModel))

                            val getSharedPreferences =
                                getSharedPreferences(
                                    "PREF_LOGIN_MESSAGE",
                                    MODE_PRIVATE
                                )
                            // The show-message flag is set on every valid or connected event that
                            // has network, whether or not the legal terms were accepted.
                            val edit = getSharedPreferences.edit()
                            edit.putBoolean("PREF_SHOW_MESSAGE", true)
                            edit.apply()

                            // Users who have not yet accepted the legal terms are sent to the sign-up flow
                            if (userConfiguration?.userAccountData?.userLegalAcceptance == null) {
                                // A null at any step of the chain (configuration, account data or
                                // acceptance) counts as not accepted.
                                CloudSignupAction(finishOnResultLauncher).execute(this)
                            }
                        }
                    }
                    TransitionEvent.TOKEN_EXPIRED -> {
                        // A refresh is attempted only for a logged-in user. An expired token with
                        // no logged-in user changes nothing.
                        if (viewModel.connectionLiveData.isUserLoggedIn()) {
                            viewModel.connectionLiveData.refreshCIAMToken(this)
                        }
                    }
                    TransitionEvent.USER_RELOGIN -> {
                        // The interval is read in seconds, e.g. 900 gives a 15-minute repeat. Zero
                        // skips scheduling entirely.
                        val durationInmin = Duration.ofSeconds(viewModel.appSharedPreference.backgroundSyncInterval)
                        if (!durationInmin.isZero) {
                            PeriodicCloudSyncWorker.schedule(WorkManager.getInstance(this), repeatInterval = durationInmin)
                        }
                        // This runs whether or not a sync was scheduled, so a zero interval still
                        // moves the event on to token valid.
                        viewModel.connectionLiveData.switchEventToTokenValid()
                    }
                    else -> {
                        // Do nothing

                    }
                }
            }
        }

        // Created after the connection observer is attached, and it shares the same connection
        // live data and encrypted preferences as the view model.
        this.subscriptionFlowManager = UserSubscriptionFlowManager.create(
            this, viewModel.connectionLiveData,
            viewModel.encryptedSharedPreference
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is restored only on recreation. A fresh launch keeps `false`.
        savedInstanceState?.let { bundle -> localeChanged = bundle.getBoolean("extra.locale.changed") }
        // Network callbacks live from `onCreate` to `onDestroy`. Teardown runs in reverse order,
        // removing the observer before the callbacks are unregistered.
        networkMonitor.registerNetworkCallbackEvents(this)
        networkMonitor.getActiveNetworkStatus().observe(this, networkObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        networkMonitor.getActiveNetworkStatus().removeObserver(networkObserver)
        networkMonitor.unregisterNetworkCallbackEvents()
    }

    override fun onResume() {
        super.onResume()
        // Relaunched on every resume, so returning from another screen re-syncs the payment
        // period.
        viewModel.viewModelScope.launch(block = SyncPaymentPeriodCoroutine(viewModel))
    }

    /**
     * Reconnecting fetches the app config. Losing the connection reloads the settings list without
     * a fetch.
     */
    private val networkObserver = Observer<Boolean> { isConnected ->
        if (isConnected) {
            viewModel.viewModelScope.launch(block = AppConfigFetchCoroutine(viewModel))
        } else {
            viewModel.loadSettingsItems()
        }
    }

    /**
     * With purchases present, the period strings are cleared for purchase types whose SKU flag is
     * not set. Any purchase that lists the pro product clears `isCloudPurchased` and reloads the
     * list. For example, if two purchases both list it and the flag starts true, the first clears
     * the flag and reloads, and the second finds it false and does nothing.
     */
    override fun onPurchasesUpdated(purchases: MutableList<Purchase>) {
        purchases.let {
            if (it.isNotEmpty()) {
                viewModel.encryptedSharedPreference.apply {
                    if (!isProCloudPurchaseSku) proCloudPeriod = ""
                    if (!isProExportPurchaseSku) proExportPeriod = ""
                    for (purchase in it) {
                        val productIdArrayList: ArrayList<String> = purchase.products as ArrayList<String>
                        for (productId in productIdArrayList) {
                            when (productId) {
                                "com.bosch.ptmt.cysano.pro" -> {
                                    if (isCloudPurchased) {
                                        isCloudPurchased = false
                                        viewModel.loadSettingsItems()
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // An empty list clears the stored SKU, purchase date and billing id, and also the
                // export period unless the export SKU flag is set.
                viewModel.encryptedSharedPreference.apply {
                    inAppPurchaseSku = ""
                    inAppPurchaseDate = 0L
                    billingId = ""
                    if (!isProExportPurchaseSku) proExportPeriod = ""
                    when (viewModel.connectionLiveData.getSubscriptionType.ordinal) {
                        // The cloud period is cleared only for subscription types with ordinal 5
                        // or 6, and only when the cloud SKU flag is unset. Every other type only
                        // logs.
                        5, 6 -> {
                            if (!isProCloudPurchaseSku) proCloudPeriod = ""
                        }
                        else -> {
                            Log.d("Not interested", "")
                        }
                    }
                }
            }
        }
    }

    override fun provideVMClass(): KClass<UserAccountViewModel> = UserAccountViewModel::class

    /**
     * Runs `checkPermissions`, then always shows the Bluetooth tools dialog with a status of
     * `defaultStrokeWidth` minus one, so a value of 2 is passed as 1. A permission request follows
     * only when Bluetooth is on and that value equals 2.
     */
    override fun onErrorShown() {
        checkPermissions()
        val permissionStatus = MeasurementDefaults.defaultStrokeWidth
        val bluetoothToolsDialog = BluetoothToolsDialog()
        val bundle = Bundle()
        bundle.putInt("Permission_Status", (permissionStatus - 1))
        bundle.putString("App_Setting_ble_layout_view_key", "App_Setting_ble_layout_view")
        bluetoothToolsDialog.arguments = bundle
        bluetoothToolsDialog.show(supportFragmentManager.beginTransaction(), BluetoothToolsDialog::class.java.name)
        if (btDeviceMgr.isBluetoothEnabled() && MeasurementDefaults.defaultStrokeWidth == 2) {
            val permissions: Array<String>
            val messageRes: Int
            val requestCode: Int
            // Android 12 and later use the nearby devices permissions instead of location
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                permissions = arrayOf("android.permission.ACCESS_FINE_LOCATION")
                messageRes = R.string.request_location_permission
                // The two request codes, 1 and 1111, keep the results of location requests and
                // nearby-device requests apart.
                requestCode = 1
            } else {
                permissions = arrayOf("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
                messageRes = R.string.request_nearby_devices_permission
                requestCode = 1111
            }
            // The request is posted to the main looper 100 ms later instead of being made at once,
            // after the dialog has been shown.
            Handler(Looper.getMainLooper()).postDelayed(
                PermissionRequestRunnable(this, messageRes, permissions, requestCode),
                100L
            )
        }
    }
    /**
     * For the two pro products, each offer id is matched against four known ids and passed on with
     * its ISO-8601 billing period. Unknown offer ids, products with null offer details and
     * unlisted products are skipped.
     */
    override fun onProductDetailsReceived(skuDetailsMap: Map<String, StoreProduct>) {
        for ((_, value) in skuDetailsMap) {
            when (value.productId) {
                "com.bosch.ptmt.cysano.pro", "com.bosch.ptmt.cysano.pro.export" -> {
                    value.subscriptionOfferDetails?.forEach { offer ->
                        when (offer.offerId) {
                            "pro-1month" ->
                                viewModel.updateOfferAvailability(
                                    offer,
                                    value,
                                    "pro-1month",
                                    "P1M"
                                )
                            "pro-1year" ->
                                viewModel.updateOfferAvailability(
                                    offer,
                                    value,
                                    "pro-1year",
                                    "P1Y"
                                )
                            "pro-export-1month" ->
                                viewModel.updateOfferAvailability(
                                    offer,
                                    value,
                                    "pro-export-1month",
                                    "P1M"
                                )
                            "pro-export-1year" ->
                                viewModel.updateOfferAvailability(
                                    offer,
                                    value,
                                    "pro-export-1year",
                                    "P1Y"
                                )
                        }
                    }
                }
                "sls.com.bosch.ptmt.cysano.pro" -> {
                    // Affiliated is true when the first element of the monthly offer lookup is
                    // non-null.
                    viewModel.encryptedSharedPreference.affiliated =
                        PricingHelper.findOfferPhases(value, "P1M", "pro-1month").first != null

                }
                "demo.com.bosch.ptmt.cysano" -> {
                    // The demo flag instead checks the second element, using the weekly offer.
                    viewModel.encryptedSharedPreference.demo =
                        PricingHelper.findOfferPhases(value, "P1W", "pro-1week").second != null
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that `onCreate` reads back.
        outState.putBoolean("extra.locale.changed", localeChanged)
    }

    override fun handleResult(uiState: UserAccountUiState) {
        (binding as ComposeContainerBinding).composeView.setContent {
            ActivityResultContent(
                activity = this,
                state = uiState
            )()
        }
    }

    override fun initListeners() {
        binding.apply {
            // The end button's clicks go to a `ClickDispatcher` built with this activity and 18,
            // and settings results are rendered through `AccountResultObserver`.
            navigationBar.setOnEndButtonClickListener(ClickDispatcher(this@UserAccountActivity, 18))
            viewModel.appSettingsLiveData.observe(this@UserAccountActivity, AccountResultObserver(this@UserAccountActivity)) }

        // Registered with this activity as lifecycle owner, so back presses reach
        // `BackPressHandler` only while the activity is alive.
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressHandler(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_user_account

}
