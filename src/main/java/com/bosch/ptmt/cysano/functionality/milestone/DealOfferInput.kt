/*
 * Holds the deal window, the offer type and the minimum number of days between two showings.
 */
package com.bosch.ptmt.cysano.functionality.milestone

import com.bosch.ptmt.cysano.ui.milestone.DealOfferType

import java.time.LocalDate

data class DealOfferInput(
    val startDealDate: LocalDate,
    val endDealDate: LocalDate,
    val dealOfferType: DealOfferType = DealOfferType.BLACK_WEEK,
    val displayInterval: Long
)
