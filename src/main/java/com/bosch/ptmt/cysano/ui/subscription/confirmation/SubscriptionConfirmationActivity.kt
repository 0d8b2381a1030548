/*
 * Hosts the subscription confirmation screen. It binds the layout to
 * SubscriptionConfirmationViewModel, forwards checkbox, voucher-code and network changes to it,
 * and renders each SubscriptionConfirmationUiItem it emits. As billing listener it stores purchase
 * history on the view model and hands acknowledgement results back to it. initViews must run
 * before onSubscribe, because it creates the flow manager that onSubscribe drives with the stored
 * purchases list and token.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.work.WorkManager
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import listeners.bindCheckedListener as onCheckedChanged
import com.bosch.app.lib.ext.widget.setupVoucherCodeTextField
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.periodic.PeriodicCloudSyncWorker
import com.bosch.ptmt.cysano.iap.AckSubscriptionListener
import com.bosch.ptmt.cysano.iap.AckSubscriptionUnableToPurchaseListener
import com.bosch.ptmt.cysano.iap.PurchaseHistoryResponseListener
import com.bosch.ptmt.cysano.ui.UserSubscriptionFlowManager
import com.bosch.ptmt.cysano.ui.base.BaseActivity
import com.bosch.ptmt.cysano.ui.base.model.ShowToast
import com.bosch.ptmt.cysano.utils.DeviceUtils
import com.bosch.ptmt.cysano.utils.InsetsUtil
import com.bosch.ptmt.cysano.utils.ViewUtils
import dagger.hilt.android.AndroidEntryPoint
import java.time.Duration
import kotlin.reflect.KClass
import com.bosch.ptmt.cysano.databinding.ActivitySubscriptionConfirmationBinding

@AndroidEntryPoint
class SubscriptionConfirmationActivity : PurchaseHistoryResponseListener,
    AckSubscriptionUnableToPurchaseListener, AckSubscriptionListener,
    Hilt_SubscriptionConfirmationActivity<ActivitySubscriptionConfirmationBinding, SubscriptionConfirmationViewModel, SubscriptionConfirmationUiItem>() {

    companion object {
        private val TAG = SubscriptionConfirmationActivity::class.simpleName
    }

    /**
     * Kept in a field so the same instance can be removed in onStop; each connectivity value goes
     * straight to the view model.
     */
    private val activeNetworkStateObserver: Observer<Boolean> = Observer { state ->
        viewModel.onNetworkConnectionStateChanged(state)
    }

    /**
     * Assigned only in initViews; onSubscribe reads it, so reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userSubscriptionFlowManager: UserSubscriptionFlowManager<SubscriptionConfirmationActivity>

    override fun getLayoutId(): Int = R.layout.activity_subscription_confirmation

    override fun provideVMClass(): KClass<SubscriptionConfirmationViewModel> = SubscriptionConfirmationViewModel::class

    override fun onResume() {
        super.onResume()
        // Registered on every resume and undone in onStop, so updates stop once the screen is no
        // longer visible.
        networkMonitor.registerNetworkCallbackEvents(this)
        networkMonitor.activeNetworkStatus.observe(this, activeNetworkStateObserver)
        viewModel.logScreenNameEvent(SubscriptionConfirmationActivity::class.simpleName.toString())

        viewModel.syncPaymentPeriodWithCloud()

        // Checked on every resume, so the user-switch dialog can appear again each time the screen
        // returns while the flag stays true.
        if (viewModel.appPrefs.areEmailsDifferent) viewModel.showUserSwitchDialog();
    }

    override fun onStop() {
        super.onStop()
        networkMonitor.activeNetworkStatus.removeObserver(activeNetworkStateObserver)
        networkMonitor.unregisterNetworkCallbackEvents()
    }

    override fun initViews() {
        InsetsUtil.applySystemBarInsets(binding.root)
        binding.interaction = viewModel
        binding.lifecycleOwner = this

        binding.agreementCheckMark.onCheckedChanged { _, isChecked ->
            viewModel.setSwitchState(isChecked)
        }

        // The Done key hides the keyboard before applying the code, while every text edit is
        // reported to the view model as it happens.
        binding.boschTextFieldVoucherCode.setupVoucherCodeTextField(
            onKeyboardDoneClick = {
                hideSoftKeyboard(true)
                viewModel.applyVoucherCode()
            },
            onTextChange = {
                viewModel.onVoucherCodeInputChanged(it)
            })

        initDropShadow()

        if (DeviceUtils.isTabletDevice(this)) {
            setViewWidthForTablet()
        }
        viewModel.init()

        userSubscriptionFlowManager = UserSubscriptionFlowManager.createAndAttach(
            this,
            viewModel.encryptedPrefs,
            viewModel.authRepository,
            viewModel.userRepository,
            viewModel.globalEventTracker
        )

        resetPeriodicCloudSyncWorker()
    }

    private fun initDropShadow() {
        // The layout listener catches content size changes that happen without scrolling, such as
        // the first layout; the scroll listener catches user scrolling; both recompute the shadow.
        binding.scrollview.viewTreeObserver.addOnGlobalLayoutListener { updateDropShadowVisibility() }
        binding.scrollview.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            updateDropShadowVisibility()
        })
    }

    // The shadow is shown only while there is more content below.
    private fun updateDropShadowVisibility() {
        binding.dropShadow.visibility =
            if (binding.scrollview.canScrollVertically(1)) View.VISIBLE else View.GONE
    }

    override fun initListeners() {
        // A clear event empties the field and hides the keyboard; an apply event only hides the
        // keyboard.
        viewModel.clearVoucherCodeEvent.observe(this) {
            binding.boschTextFieldVoucherCode.editText.setText("")
            hideSoftKeyboard(true)
        }
        viewModel.applyVoucherCodeEvent.observe(this) {
            hideSoftKeyboard(true)
        }
    }

    private fun resetPeriodicCloudSyncWorker() {
        val backgroundSyncInterval = viewModel.appPrefs.backgroundSyncInterval
        // The interval is read as seconds: 1800 gives a 30-minute period that gets scheduled, while
        // 0 gives a zero duration and no worker is scheduled.
        val duration = Duration.ofSeconds(backgroundSyncInterval)
        if (!duration.isZero) {
            val workManager = WorkManager.getInstance(this)
            PeriodicCloudSyncWorker.schedule(workManager, repeatInterval = duration)
        }
    }

    override fun handleResult(result: SubscriptionConfirmationUiItem) {
        binding.uiItem = result
    }

    override fun onSubscribe() {
        val sku = viewModel.sku
        // With an empty sku nothing happens; otherwise the list from onPurchaseHistoryResponse and
        // the view model token go to the flow.
        if (sku.isNotEmpty()) {
            userSubscriptionFlowManager.openPlanSubscriptionFlow(
                sku,
                viewModel.purchasesList,
                viewModel.token
            )
        }
    }

    override fun showToast(model: ShowToast) {
        Toast.makeText(this, model.stringRes, Toast.LENGTH_LONG).show()
    }

    override fun onPurchaseHistoryResponse(purchasesList: List<Purchase>?) {
        // A null list leaves the previously stored list unchanged.
        purchasesList?.let {
            viewModel.purchasesList = it
        }
    }

    override fun onAckSubscriptionUnableToPurchase(responseCode: Int, debugMessage: String) {
        viewModel.onAckSubscriptionUnableToPurchase(responseCode, debugMessage)
    }

    override fun onAckSubscriptionPurchased(billingResult: BillingResult?, purchase: Purchase?) {
        // Only the purchase is forwarded; the billing result is not used.
        viewModel.onAckSubscriptionPurchased(purchase)
    }

    private fun setViewWidthForTablet() {
        ViewUtils.updateViewWidthSize(binding.scrollview, this, 0.6)
        ViewUtils.updateViewWidthSize(binding.btnSubscribe, this, 0.6)
    }
}
