package com.bosch.ptmt.cysano.ui.subscription.details

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What the subscription status card on the details screen shows: its images, the status text and,
 * for multi-license owners, the license count.
 */
data class SubscriptionStatusCard(
    @DrawableRes val backgroundResId: Int = 0,
    @DrawableRes val boschLogoResId: Int = 0,
    @StringRes val statusResId: Int = 0,
    val licenseAmount: String = "",
    @DrawableRes val licenseAmountIconResId: Int = 0,
    val isMultiLicenseOwner: Boolean = false,
    val isMultiLicense: Boolean = false,
    val isActiveSubscription: Boolean = false,
    val expiresOn: String = ""
)
