/*
 * One multi-license subscription offer from the Play Store: how many seats it includes, the price
 * of one seat per month and the whole price, both as the store formats them, and the offer token
 * that starts its purchase. id is the product id followed by the base plan id.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductEntity

data class MultiLicenseProduct(
    val id: String = "",
    val productId: String = "",
    val basePlanId: String = "",
    val licenseAmount: Int = 0,
    val pricePerLicense: String = "",
    val totalPrice: String = "",
    val token: String = ""
)

fun MultiLicenseProduct.toMultiLicenseProductEntity(): MultiLicenseProductEntity =
    MultiLicenseProductEntity(
        id = id,
        productId = productId,
        basePlanId = basePlanId,
        licenseAmount = licenseAmount,
        pricePerLicense = pricePerLicense,
        totalPrice = totalPrice,
        token = token
    )
