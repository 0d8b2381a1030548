/*
 * Completes a subscription purchase according to the plan period held by the view model. For the
 * two plain periods it posts a dialog state with the bought message, stores the period key in
 * encrypted preferences, and navigates to the canvas list or account screen as a start point. For
 * the two cloud-sync periods it passes the plan package, the purchase, the message and the period
 * key to sendSubscriptionDataToCloud, and it does nothing when purchase is null. A null period is
 * only logged.
 */
package subscription.confirmation

import android.util.Log
import app.navigation.CanvasListOrAccountAction
import app.ui.dialog.CountDialogState
import app.util2.DateUtils
import com.android.billingclient.api.Purchase
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel
import subscription.SubscriptionPeriod

internal suspend fun SubscriptionConfirmationViewModel.saveLocalPlanPeriod(purchase: Purchase?) {
    val subscriptionPeriod = planPeriod
    if (subscriptionPeriod == null) {
        Log.d(
            "Not interested in null case",
            ""
        )
    } else when (subscriptionPeriod) {
        SubscriptionPeriod.MONTH_PAYMENT -> {
            _userRequestLiveData.value =
                CountDialogState(R.string.bought_monthly_subs)
            encryptedPrefs.setProExportPeriod("monthly_price")
            // The trial start time is written only while the trial offer is still marked as
            // available.
            if (encryptedPrefs.isTrialOfferAvailableForProExport()) {
                encryptedPrefs.setTrialPeriodForProExport(DateUtils.getDateTime())
            }
            goTo(CanvasListOrAccountAction(isStartPoint = true))
        }
        SubscriptionPeriod.ANNUAL_PAYMENT -> {
            _userRequestLiveData.value =
                CountDialogState(R.string.bought_annual_subs)
            encryptedPrefs.setProExportPeriod("annual_price")
            if (encryptedPrefs.isTrialOfferAvailableForProExport()) {
                encryptedPrefs.setTrialPeriodForProExport(DateUtils.getDateTime())
            }
            goTo(CanvasListOrAccountAction(isStartPoint = true))
        }
        SubscriptionPeriod.MONTH_PAYMENT_CLOUD_SYNC -> {
            purchase?.let { purchase ->
                sendSubscriptionDataToCloud(
                    packageForPlan(),
                    purchase,
                    R.string.bought_monthly_subs,
                    "monthly_price"
                )
            }
        }
        SubscriptionPeriod.ANNUAL_PAYMENT_CLOUD_SYNC -> {
            purchase?.let { purchase ->
                sendSubscriptionDataToCloud(
                    packageForPlan(),
                    purchase,
                    R.string.bought_annual_subs,
                    "annual_price"
                )
            }
        }
    }
}
