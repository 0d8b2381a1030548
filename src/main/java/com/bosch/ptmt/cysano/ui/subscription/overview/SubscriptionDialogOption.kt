/*
 * One payment-period option of the subscription dialog: its price text, the period it buys and
 * whether it is selected or the user's current plan.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.R
import subscription.SubscriptionPeriod

/**
 * isSelected is a var: selecting an option in the dialog flips it in place.
 */
data class SubscriptionDialogOption(
    val text: String = "",
    @DrawableRes val iconRes: Int = R.drawable.subscription_option_unselected,
    var isSelected: Boolean = false,
    val isCurrentSubscription: Boolean = false,
    val subscriptionPeriod: SubscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
    @StringRes val currentSubscriptionRes: Int = R.string.modalPlans_currentSubscription,
    val originalPrice: String = "",
    val currency: String = "",
    val isDiscountAvailable: Boolean = false,
    val priceAfterDiscount: String = "",
    val token: String = ""
)
