/*
 * Input of the subscription dialog actions: the annual and monthly regular products offered in
 * the payment-period dialog and whether a trial is offered.
 */
package com.bosch.ptmt.cysano.ui.subscription.overview

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct

data class DialogPayload(
    val annualRegularProduct: RegularProduct? = null,
    val monthlyRegularProduct: RegularProduct? = null,
    val isTrialAvailable: Boolean = false
)
