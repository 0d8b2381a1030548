/*
 * One row of the multiLicenseProduct table. toMultiLicenseProduct maps it back to the domain model.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.MultiLicenseProduct

/**
 * id is the only primary key, so MultiLicenseProductDao's REPLACE insert overwrites the offer with
 * the same id. Each defaultValue is an SQL column default that matches the Kotlin default: empty
 * text, and 0 for licenseAmount.
 */
@Entity(tableName = "multiLicenseProduct")
data class MultiLicenseProductEntity(
    @PrimaryKey
    val id: String = "",
    @ColumnInfo(defaultValue = "")
    val productId: String = "",
    @ColumnInfo(defaultValue = "")
    val basePlanId: String = "",
    @ColumnInfo(defaultValue = "0")
    val licenseAmount: Int = 0,
    @ColumnInfo(defaultValue = "")
    val pricePerLicense: String = "",
    @ColumnInfo(defaultValue = "")
    val totalPrice: String = "",
    @ColumnInfo(defaultValue = "")
    val token: String = ""
)

/**
 * Copies all seven fields one to one; toMultiLicenseProductEntity is the inverse, so a round trip
 * yields an equal object.
 */
fun MultiLicenseProductEntity.toMultiLicenseProduct(): MultiLicenseProduct =
    MultiLicenseProduct(
        id = id,
        productId = productId,
        basePlanId = basePlanId,
        licenseAmount = licenseAmount,
        pricePerLicense = pricePerLicense,
        totalPrice = totalPrice,
        token = token
    )
