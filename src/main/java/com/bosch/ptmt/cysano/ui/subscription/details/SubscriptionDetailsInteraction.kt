package com.bosch.ptmt.cysano.ui.subscription.details

import androidx.compose.ui.platform.ClipboardManager

/**
 * Taps on the subscription details screen.
 */
interface SubscriptionDetailsInteraction {
    fun toSubscriptionPlans()

    fun changeLicenseAmount()

    fun manageSubscription()

    fun cancelSubscription()

    /**
     * Copies the card's licence details with the clipboard manager read during composition.
     */
    fun copyToClipboard(clipboardManager: ClipboardManager)
}
