/*
 * Holds everything one subscription card shows as a single value: resource ids, label and price
 * text, visibility flags, perks, and the plan type and period it stands for.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import subscription.SubscriptionPeriod

/**
 * Every property has a default, so cards can be built from named arguments alone. The var
 * properties can change after construction, and since they feed the generated equals and hashCode,
 * changing one changes equality.
 */
data class SubscriptionCard(
    @DrawableRes val drawableRes: Int = 0,
    val label: String = "",
    @ColorRes val labelColorRes: Int = 0,
    val shouldHideLabel: Boolean = false,
    val tryForFreeOrStrikeLabel: String = "",
    val isTryForFreeOrStrikeLabelVisible: Boolean = false,
    val isCurrentSubscription: Boolean = false,
    val isTrialOfferAvailable: Boolean = false,
    val isDiscountOfferAvailable: Boolean = false,
    @StringRes val titleRes: Int = 0,
    val startingPrice: String = "",
    val isStartingPriceVisible: Boolean = true,
    var legalDisclaimer: String = "",
    val perks: List<SubscriptionPerk> = listOf(),
    val type: SubscriptionType = SubscriptionType.BASIC,
    @StringRes val btnRes: Int = 0,
    var isBtnEnabled: Boolean = true,
    var subscriptionPeriod: SubscriptionPeriod = SubscriptionPeriod.PRO_CLOUD_MONTHLY,
    var price: String = "",
    var currency: String = "",
    var subscriptionDialogData: SubscriptionDialogData = SubscriptionDialogData(),
    var isAnnualOfferAvailable: Boolean = false,
    var priceAfterDiscount: String? = null,
    var token: String = ""
)
