package com.bosch.ptmt.cysano.ui.subscription.details

import androidx.annotation.StringRes
import com.bosch.ptmt.cysano.ui.base.BaseUiItem

/**
 * Content of the subscription details screen: the primary (cloud or app) card, an optional second
 * (app) card, and the string resources of its headers, buttons and cancel disclaimer.
 */
data class SubscriptionDetailsUiItem(
    val primaryCard: SubscriptionStatusCard,
    val secondaryCard: SubscriptionStatusCard? = null,
    val isCloudSupported: Boolean = false,
    @StringRes val primaryButtonResId: Int = 0,
    @StringRes val cloudSubscriptionRes: Int = 0,
    @StringRes val appSubscriptionRes: Int = 0,
    @StringRes val changeLicenseAmountBtnRes: Int = 0,
    @StringRes val manageInWebBtnRes: Int = 0,
    @StringRes val cancelSubscriptionBtnRes: Int = 0,
    @StringRes val cancelSubscriptionRes: Int = 0,
    @StringRes val upgradeToProBtnRes: Int = 0
) : BaseUiItem()
