/*
 * Wraps a DAO for multi-license products as a repository, mapping DAO entities to domain models
 * and back. Each method runs its one DAO call inside runCatching and maps any caught throwable to
 * a new Exception with that throwable as its cause. Callers therefore get an Ok or Err value
 * instead of a thrown error.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.MultiLicenseProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.toMultiLicenseProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.MultiLicenseProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.toMultiLicenseProductEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.MultiLicenseProductRepository
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class MultiLicenseProductRepositoryImpl @Inject constructor(
    private val multiLicenseProductDao: MultiLicenseProductDao
) : MultiLicenseProductRepository {
    override suspend fun getMultiLicenseProductByProductId(productId: String): Result<MultiLicenseProduct?, Exception> {
        return runCatching {
            // If the DAO returns null, the safe call skips the mapping, so a missing product comes
            // back as Ok(null) rather than as an Err.
            multiLicenseProductDao.getMultiLicenseProductsByProductId(productId)?.toMultiLicenseProduct()
        }.mapError { Exception(it) }
    }

    override suspend fun getAllMultiLicenseProducts(): Result<List<MultiLicenseProduct>, Exception> {
        return runCatching {
            // An empty DAO list gives Ok(emptyList()). If any single mapping throws, the whole
            // call becomes an Err.
            multiLicenseProductDao.getAllMultiLicenseProducts().map { it.toMultiLicenseProduct() }
        }.mapError { Exception(it) }
    }

    override suspend fun saveMultiLicenseProduct(multiLicenseProduct: MultiLicenseProduct): Result<Unit, Exception> {
        return runCatching {
            multiLicenseProductDao.insertMultiLicenseProduct(multiLicenseProduct.toMultiLicenseProductEntity())
            // The explicit Unit makes the block's value Unit whatever the insert call returns,
            // matching the declared Result<Unit, Exception>.
            Unit
        }.mapError { Exception(it) }
    }

    override suspend fun deleteMultiLicenseProducts(): Result<Unit, Exception> {
        return runCatching {
            multiLicenseProductDao.deleteAll()
            Unit
        }.mapError { Exception(it) }
    }
}
