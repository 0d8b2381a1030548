/*
 * Derives an offer type from a nullable RegularProduct, where discount flags outrank trial flags.
 */
package com.bosch.ptmt.cysano.ui.subscription.confirmation

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct

/**
 * Example: hasAnnualDiscount and hasMonthlyTrial both true gives DISCOUNT; a null product or no
 * flags gives null.
 */
val RegularProduct?.offerType: OfferType?
    get() {
        when {
            this?.hasMonthlyDiscount == true || this?.hasAnnualDiscount == true -> {
                return OfferType.DISCOUNT
            }
            this?.hasMonthlyTrial == true || this?.hasAnnualTrial == true -> {
                return OfferType.FREE_TRIAL
            }
            else -> return null
        }
    }
