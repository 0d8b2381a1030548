/*
 * Variant A callbacks. learnMore receives a URL, and the secondary click does nothing unless an
 * implementer overrides it.
 */
package com.bosch.ptmt.cysano.ui.milestone

interface DesignTypeVariantAInteraction {
    fun learnMore(url: String)
    fun onSecondaryButtonClick(dealOfferType: DealOfferType) {}
}
