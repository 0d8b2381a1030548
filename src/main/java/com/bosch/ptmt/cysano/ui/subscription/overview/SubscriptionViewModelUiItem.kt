/*
 * Screen state of the subscription overview, posted by SubscriptionViewModel and rendered by
 * SubscriptionActivity.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.StringRes
import app.navigation.BaseResult
import com.bosch.ptmt.cysano.R

/**
 * The view model keeps one instance and changes its vars in place before posting it again.
 */
data class SubscriptionUiItem(
    @StringRes val titleRes: Int = 0,
    val isConnectedToNetwork: Boolean = true,
    val shouldShowPaymentLaterButton: Boolean = true,
    var cards: List<SubscriptionCard> = listOf(),
    var isDialogUpdated: Boolean = false,
    var shouldShowProgressBar: Boolean = true,
    var isContentVisible: Boolean = true,
    var isFirstScreenLaunch: Boolean = true,
    @StringRes var disabledButtonDescriptionRes: Int = 0
) : BaseResult() {
    // Title of the restore button (ActivitySubscriptionBinding).
    @StringRes val btnRestoreRes: Int = R.string.restore_subscription
}
