/*
 * Content of the payment-period dialog of one subscription card: its texts, the options to choose
 * from and the state of its confirm button.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R

/**
 * isBtnEnabled is a var: the confirm button is switched on and off as options are selected.
 */
data class SubscriptionDialogData(
    @StringRes val selectPaymentPeriodRes: Int = R.string.subscription_selectPaymentPeriod,
    @StringRes val cancelRes: Int = R.string.cancel,
    val offer: String = "",
    val options: List<SubscriptionDialogOption> = listOf(),
    @StringRes val btnRes: Int = R.string.getStarted,
    var isBtnEnabled: Boolean = false
)
