/*
 * Holds one product's pricing, discount and trial details as an immutable value.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductEntity

/**
 * Every field except paymentDuration has a default (empty strings, false flags, isRegularProduct
 * true), so callers must pass at least paymentDuration; equality and copy cover all fields.
 */
data class RegularProduct(
    val id: String = "",
    val productId: String = "",
    val basePlanId: String = "",
    val offerId: String = "",
    val originalPrice: String = "",
    val hasMonthlyDiscount: Boolean = false,
    val hasAnnualDiscount: Boolean = false,
    val hasMonthlyTrial: Boolean = false,
    val hasAnnualTrial: Boolean = false,
    val discountedMonthlyPrice: String = "",
    val discountedAnnualPrice: String = "",
    val isRegularProduct: Boolean = true,
    val currencyCode: String = "",
    val discountPercentage: String = "",
    val paymentDuration: PaymentDuration,
    val token: String = "",
    val tag: String = "",
    val freeTrialPeriod: String = ""
) {
}

fun RegularProduct.toRegularProductEntity(): RegularProductEntity =
    RegularProductEntity(
        id = id,
        offerId = offerId,
        productId = productId,
        basePlanId = basePlanId,
        originalPrice = originalPrice,
        hasMonthlyDiscount = hasMonthlyDiscount,
        hasAnnualDiscount = hasAnnualDiscount,
        hasMonthlyTrial = hasMonthlyTrial,
        hasAnnualTrial = hasAnnualTrial,
        discountedMonthlyPrice = discountedMonthlyPrice,
        discountedAnnualPrice = discountedAnnualPrice,
        isRegularProduct = isRegularProduct,
        currencyCode = currencyCode,
        discountPercentage = discountPercentage,
        paymentDuration = paymentDuration.name,
        token = token,
        tag = tag,
        freeTrialPeriod = freeTrialPeriod
    )
