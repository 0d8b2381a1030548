/*
 * Stores the multi-license offers read from the Play Store. A lookup that finds no row gives
 * Ok(null).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.MultiLicenseProduct
import com.github.michaelbull.result.Result

interface MultiLicenseProductRepository {
    suspend fun getMultiLicenseProductByProductId(productId: String): Result<MultiLicenseProduct?, Exception>
    suspend fun getAllMultiLicenseProducts(): Result<List<MultiLicenseProduct>, Exception>
    suspend fun saveMultiLicenseProduct(multiLicenseProduct: MultiLicenseProduct): Result<Unit, Exception>
    suspend fun deleteMultiLicenseProducts(): Result<Unit, Exception>
}
