/*
 * Key of one stored Play Store offer: product id, base plan id and offer id joined with no
 * separator; a base plan without an offer adds nothing for the offer.
 */
package com.bosch.ptmt.cysano.iap

data class BillingKey(
    val productId: String,
    val basePlanId: String,
    val offerId: String? = null
) {
    override fun toString(): String = productId + basePlanId + offerId.orEmpty()
}
