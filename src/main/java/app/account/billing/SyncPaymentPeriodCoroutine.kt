/*
 * Invoked as a suspend function with a coroutine scope, it logs the current subscription type and
 * then picks a price period key from that type's declaration position, writing it into encrypted
 * preferences.
 */
package app.account.billing

import android.util.Log
import com.bosch.ptmt.cysano.ui.user.account.UserAccountViewModel
import kotlinx.coroutines.CoroutineScope
import logging.LogHolder

// Stores the cloud price period that matches the current subscription type.
class SyncPaymentPeriodCoroutine(
    val viewModel: UserAccountViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = "Subscription TYPE ${viewModel.connectionLiveData.getSubscriptionType.name}"
        LogHolder.instance.log(4, "SyncPaymentPeriod", s)
        // The branch uses enum position, not name: ordinal 0 stores "annual_price", 1 stores
        // "monthly_price", and any other ordinal leaves proCloudPeriod as it was and only writes a
        // debug log.
        val ordinal = viewModel.connectionLiveData.getSubscriptionType.ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                Log.d("Not interested", "")
            } else {
                viewModel.encryptedSharedPreference.proCloudPeriod = "monthly_price"
            }
        } else {
            viewModel.encryptedSharedPreference.proCloudPeriod = "annual_price"
        }
    }
}
