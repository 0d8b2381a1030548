/*
 * Variant B callbacks. Implementers must handle both buttons, and each button receives the offer
 * type.
 */
package com.bosch.ptmt.cysano.ui.milestone

interface DesignTypeVariantBInteraction {
    fun onPrimaryButtonClick(dealOfferType: DealOfferType)
    fun onSecondaryButtonClick(dealOfferType: DealOfferType)
}
