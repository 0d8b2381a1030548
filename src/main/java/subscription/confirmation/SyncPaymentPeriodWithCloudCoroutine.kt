/*
 * Logs the name of the subscription type reported by connectionLiveData, then stores the cloud
 * plan period in encrypted preferences. Ordinal 0 stores annual_price, ordinal 1 stores
 * monthly_price, and any other ordinal is only logged.
 */
package subscription.confirmation

import android.util.Log
import com.bosch.ptmt.cysano.ui.subscriptionfonfirmation.SubscriptionConfirmationViewModel
import logging.LogHolder

internal suspend fun SubscriptionConfirmationViewModel.syncPaymentPeriodWithCloud() {
    LogHolder.instance.log(
        Log.INFO,
        "Subscription TYPE " + connectionLiveData.getSubscriptionType.name
    )
    when (connectionLiveData.getSubscriptionType.ordinal) {
        0 -> {
            encryptedPrefs.setProCloudPeriod("annual_price")
        }
        1 -> {
            encryptedPrefs.setProCloudPeriod("monthly_price")
        }
        else -> Log.d(
            "Not interested",
            ""
        )
    }
}
