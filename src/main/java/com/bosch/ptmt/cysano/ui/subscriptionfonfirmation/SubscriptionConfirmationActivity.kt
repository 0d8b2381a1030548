/*
 * Drives the subscription confirmation screen. It binds the view model to the layout, ties the
 * terms checkbox to the loading flag and, when the stored interval is non-zero, schedules periodic
 * cloud sync. A purchase result sends analytics, saves the purchase token, applies defaults and
 * asks the view model to sync the subscription with the server. Purchase list updates are cached
 * on the view model for onConnectionLost. Network status and billing response codes both change
 * the one shared modelState object and repost it.
 */
package com.bosch.ptmt.cysano.ui.subscriptionfonfirmation

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import app.analytics.AnalyticsTracker
import app.billing.PurchaseResultListener
import app.billing.PurchasesUpdatedListener
import app.billing.ResponseCodeListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager
import subscription.confirmation.SubscriptionConfirmationUiItem
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SubscriptionConfirmationBinding
import app.ui.dialog.CountDialogState
import listeners.bindCheckedListener
import java.time.Duration
import kotlin.reflect.KClass
import app.navigation.BaseResult
import app.navigation.SuccessResult
import subscription.SubscriptionPeriod
import subscription.SubscriptionType
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.util.isTablet
import util.setWidthFraction

@AndroidEntryPoint
class SubscriptionConfirmationActivity : Hilt_SubscriptionConfirmationActivity<SubscriptionConfirmationBinding,
        SubscriptionConfirmationViewModel, SubscriptionConfirmationUiItem>(),
    PurchasesUpdatedListener,
    ResponseCodeListener, PurchaseResultListener {

    companion object {
        private val TAG = SubscriptionConfirmationActivity::class.simpleName
    }

    override fun provideVMClass(): KClass<SubscriptionConfirmationViewModel> = SubscriptionConfirmationViewModel::class

    override fun getLayoutId(): Int = R.layout.activity_subscription_confirmation

    /**
     * In the view model this state is built from a string resource id, such as the purchased
     * message raised after a successful sync, so the toast shows that resource's text.
     */
    override fun onDialogModel(model: CountDialogState) =
        Toast.makeText(this, model.count, Toast.LENGTH_LONG).show()

    /**
     * The view model reposts the same modelState object, so rebinding it here is what brings its
     * changed flags onto the screen.
     */
    override fun handleResult(value: SubscriptionConfirmationUiItem) {
        val successResult = value as SubscriptionConfirmationUiItem
        binding.setOptionModel(successResult)
    }

    override fun onInitData() {
        binding.setSourceModel(viewModel)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        binding.termsCheckBox.bindCheckedListener { _, isChecked ->
            verifyAction(isChecked)
        }

        // On tablets the two text blocks are narrowed to a 0.6 width fraction.
        if (isTablet(this)) {
            binding.reviewTexts.setWidthFraction(this, 0.6)
            binding.subscriptionTexts.setWidthFraction(this, 0.6)
        }


        // The field is lateinit and onConnectionLost reads it, so a call to that method before
        // onInitData would throw.
        userSubscriptionFlowManager =
            UserSubscriptionFlowManager.create(this, viewModel.connectionLiveData, viewModel.prefs)

        // The preference value is in seconds, so 1800 gives a 30-minute period. Zero means
        // background sync is off, and no worker is scheduled.
        val delay = Duration.ofSeconds(viewModel.appSharedPreference.backgroundSyncInterval)
        if (!delay.isZero) {
            val workManager = WorkManager.getInstance(this)
            PeriodicCloudSyncWorker.schedule(workManager, repeatInterval = delay)
        }
    }

    override fun onResume() {
        super.onResume()
        // This registration pairs with the removal in onStop, so networkObserver runs only between
        // onResume and onStop.
        networkMonitor.registerNetworkCallbackEvents(this)
        networkMonitor.activeNetworkStatus.observe(this, networkObserver)
        // Reposts the current modelState each time the screen returns to the foreground.
        viewModel.syncSubscription()
    }

    override fun onStop() {
        super.onStop()
        networkMonitor.activeNetworkStatus.removeObserver(networkObserver)
        networkMonitor.unregisterNetworkCallbackEvents()
    }

    /**
     * The purchase needs at least one product, because the first product id is read for both
     * trackers. The token is stored in prefs before the defaults are applied and before
     * updateSubscription launches the server sync.
     */
    override fun onPurchaseResult(result: BillingResult, purchase: Purchase) {
        AnalyticsTracker.trackEventWithParams(
            eventToken = "qudz28",
            planId = purchase.products[0],
            revenue = viewModel.priceValue,
            currency = viewModel.planCurrency,
        )
        trackSubscriptionEvent(purchase.products[0], viewModel.priceValue)
        viewModel.prefs.billingId = purchase.purchaseToken
        viewModel.featureManager.initializer.applyDefaults(this, viewModel.prefs)
        viewModel.updateSubscription(purchase)
    }

    /**
     * Keeps the latest purchase list on the view model, where onConnectionLost later reads it.
     */
    override fun onPurchasesUpdated(purchases: MutableList<Purchase>) {
        purchases?.let {
            viewModel.purchases = it
        }
    }

    /**
     * The code value itself is not read: any response code hides the progress bar and reposts the
     * shared item.
     */
    override fun onResponseCode(responseCode: Int) {
        val uiItem = viewModel.modelState
        uiItem.shouldShowProgressBar = false
        viewModel._modelLiveData.postValue(SuccessResult(uiItem))
    }

    /**
     * Sets the connectivity flag on the shared item for each network status value, then reposts
     * it.
     */
    private val networkObserver = Observer<Boolean> { isConnected ->
        val uiItem = viewModel.modelState
        uiItem.isConnectedToNetwork = isConnected
        viewModel._modelLiveData.postValue(SuccessResult(uiItem))
    }

    override fun onConnectionLost() {
        val packageName = viewModel.packageForPlan()
        // An empty package name, which packageForPlan returns for any unmatched type and period,
        // means nothing is processed.
        if (packageName.isNotEmpty()) {

            val purchase = viewModel.purchases
            val planType = viewModel.planType
            val planPeriod = viewModel.planPeriod
            // True only for annual plans of the matching type. For example, PRO_CLOUD with
            // PRO_CLOUD_ANNUALLY gives true, PRO_CLOUD with PRO_CLOUD_MONTHLY gives false, and any
            // other type gives false.
            val appliedDefaults = when (planType) {
                SubscriptionType.PRO_CLOUD -> planPeriod == SubscriptionPeriod.PRO_CLOUD_ANNUALLY
                SubscriptionType.PRO_EXPORT -> planPeriod == SubscriptionPeriod.PRO_EXPORT_ANNUALLY
                else -> false
            }
            userSubscriptionFlowManager.processPurchases(packageName, purchase, appliedDefaults)
        }
    }


    /**
     * Logs the purchase under the IAP page name with the product id and the parsed price, for
     * example 9.99 for a stored price of "9.99 €".
     */
    private fun trackSubscriptionEvent(sku: String, price: Double) {
        TrackingHelper.track(
            pageName = "IAP",
            eventData = AnalyticsEvent("Subscription Purchased", sku, price).data
        )
    }

    lateinit var userSubscriptionFlowManager: UserSubscriptionFlowManager<SubscriptionConfirmationActivity>

    /**
     * Called when the agreement checkbox changes its checked state.
     */
    private fun verifyAction(checked: Boolean) {
        // Unchecking sets the flag back to false, so the flag always mirrors the checkbox.
        viewModel.loadingState.value = checked
    }

}
