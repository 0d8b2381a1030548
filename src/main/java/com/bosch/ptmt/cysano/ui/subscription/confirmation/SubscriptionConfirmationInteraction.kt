/*
 * What the subscription confirmation screen and its layout can ask of the view model, including
 * the billing results the screen passes on.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import com.android.billingclient.api.Purchase

interface SubscriptionConfirmationInteraction {
    fun cancel()
    fun back()
    fun openDocument(type: String)
    fun serviceDescriptionActon()
    fun openSubscriptionFlow()
    fun onAckSubscriptionUnableToPurchase(responseCode: Int, debugMessage: String)
    fun onAckSubscriptionPurchased(purchase: Purchase?)
    fun onVoucherCodeInputChanged(code: String?)
    fun applyVoucherCode()
    fun clearVoucherCode()
}
