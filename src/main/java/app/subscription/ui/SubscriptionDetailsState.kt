/*
 * Mutable result for the subscription details screen, built on BaseResult, with fixed label string
 * ids, an enabled flag and an optional error message.
 */
package app.subscription.ui

import app.navigation.BaseResult
import com.bosch.ptmt.measrOn.R

class SubscriptionDetailsState : BaseResult() {
    /**
     * Icon and text ids stay at 0 until a caller assigns them.
     */
    var statusIconRes: Int = 0
    var periodIconRes: Int = 0
    var paymentIconRes: Int = 0

    var statusTextRes: Int = 0
    var periodTextRes: Int = 0
    var paymentTextRes: Int = 0

    val statusLabelRes: Int = R.string.subscription_status
    val periodLabelRes: Int = R.string.subscription_period
    val paymentLabelRes: Int = R.string.payment_method

    var enabled: Boolean = true
    var errorMessage: String? = null
}
