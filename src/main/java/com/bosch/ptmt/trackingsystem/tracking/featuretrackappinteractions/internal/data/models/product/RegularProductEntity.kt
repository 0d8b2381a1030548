/*
 * Holds one product offer as a flat, immutable record of identifiers, price and discount values,
 * monthly and annual discount or trial flags, currency, token and tag, with prices, percentage and
 * durations all kept as strings rather than numbers.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.PaymentDuration
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct

/**
 * As a data class it compares, hashes and copies by every field, so two entities left with the
 * default empty id are equal only when all other values match; only id has a default, so every
 * other field must be passed.
 */
data class RegularProductEntity(

    val id: String = "", // ID, empty by default
    val offerId: String, // Offer ID
    val productId: String, // Product ID
    val basePlanId: String, // Base Plan ID
    val originalPrice: String, // Original price
    val hasMonthlyDiscount: Boolean, // Monthly discount availability
    val hasAnnualDiscount: Boolean, // Annual discount availability
    val hasMonthlyTrial: Boolean, // Monthly trial availability
    val hasAnnualTrial: Boolean, // Annual trial availability
    val discountedMonthlyPrice: String, // Discounted monthly price
    val discountedAnnualPrice: String, // Discounted annual price
    val isRegularProduct: Boolean, // Flag to indicate if this is a regular product
    val currencyCode: String, // Currency code
    val discountPercentage: String, // Discount percentage
    val paymentDuration: String, // Duration of the payment
    val token: String, // Token
    val tag: String, // Product tag
    val freeTrialPeriod: String, // Free trial period


)

/**
 * A paymentDuration text that names no PaymentDuration (an empty column) reads as MONTH.
 */
fun RegularProductEntity.toRegularProduct(): RegularProduct =
    RegularProduct(
        id = id,
        productId = productId,
        basePlanId = basePlanId,
        offerId = offerId,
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
        paymentDuration = PaymentDuration.entries.firstOrNull { it.name == paymentDuration } ?: PaymentDuration.MONTH,
        token = token,
        tag = tag,
        freeTrialPeriod = freeTrialPeriod
    )
