/*
 * What the subscription overview screen, its cards and its dialogs can ask of the view model.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import com.bosch.ptmt.cysano.iap.SubscriptionProductResponseListener

/**
 * Extends SubscriptionProductResponseListener, so any implementation handles the store's product
 * responses as well as the screen, card and dialog callbacks declared here.
 */
interface SubscriptionInteraction : SubscriptionProductResponseListener {
    fun restoreExistingSubscription()
    fun onLegalDisclaimerClick()
    /**
     * isFromDialog defaults to false, so a caller that leaves it out is treated as not coming from
     * a dialog.
     */
    fun continueWithPaymentProcess(card: SubscriptionCard, isFromDialog: Boolean = false)
    fun openMultiLicenseDialog()
    fun toMultiLicenseConfirmation(option: MultiLicenceOption)
    fun onMultiLicenseOptionSelected(selectedOption: MultiLicenceOption)
    fun cancelMultiLicenseDialog()
    fun contactSales()
    fun cancelDialog()
    fun onDialogDismissed(currentCard: SubscriptionCard?)
    fun updateVisibleCardDialog(currentCard: SubscriptionCard?)
    fun onDialogOptionSelected(option: SubscriptionDialogOption, cardTitleRes: Int)
}
