/*
 * Wraps every call to the injected product DAO in runCatching, so a failure comes back as an Err
 * holding a new Exception with the caught Throwable as its cause, rather than being thrown.
 * Lookups turn DAO entities into domain RegularProduct objects, and saves turn them back into
 * entities. Only the DAO is held, so calls need no set order.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.RegularProductDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product.toRegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.toRegularProductEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching

import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injection scope, so every caller shares the same DAO.
 */
@Singleton
internal class RegularProductRepositoryImpl @Inject constructor(
    private val regularProductDao: RegularProductDao,
) : RegularProductRepository {

    override suspend fun saveRegularProduct(regularProduct: RegularProduct): Result<Unit, Exception> {
        // mapError wraps even an Exception in a fresh Exception, so callers must read its cause to
        // find the original error.
        return runCatching { regularProductDao.insertRegularProduct(regularProduct.toRegularProductEntity()) }
            .mapError { Exception(it) }
    }

    override suspend fun getRegularProductByIdWithPriority(
        productId: String,
        tag: String,
    ): Result<RegularProduct?, Exception> {
        return runCatching {
            // When no row matches the productId and tag, the DAO's null becomes Ok(null), not an
            // Err.
            regularProductDao.getRegularProductByIdWithPriority(productId, tag)
        }.map { it?.toRegularProduct() }.mapError { Exception(it) }
    }

    override suspend fun getRegularProductIdWithSecondHighestPriority(
        productId: String,
        highestProductBasePlanId: String,
    ): Result<RegularProduct?, Exception> {
        return runCatching {
            // The base plan id is passed through unchanged, and a missing match again gives
            // Ok(null).
            regularProductDao.getSecondHighestPriorityRegularProduct(
                productId,
                highestProductBasePlanId,
            )
        }.map { it?.toRegularProduct() }.mapError { Exception(it) }
    }

    /**
     * Not a suspend function, so the DAO call runs on the caller's thread.
     */
    override fun isTrialAvailableForRegularProductId(productId: String): Result<Boolean, Exception> {
        return runCatching { regularProductDao.isTrialAvailableForRegularProductId(productId) }
            .mapError { Exception(it) }
    }
    override suspend fun deleteRegularProducts(): Result<Unit, Exception> {
        // Removes every stored product, and success carries only Unit.
        return runCatching { regularProductDao.deleteAll() }.mapError { Exception(it) }
    }

    override suspend fun getRegularProductByBillingKey(billingKey: String): Result<RegularProduct?, Exception> {
        return runCatching { regularProductDao.getProductByBillingKey(billingKey) }.map { it?.toRegularProduct() }.mapError { Exception(it) }
    }

    /**
     * Also not suspending, unlike the billing key lookup above, so it blocks the calling thread.
     */
    override fun getRegularProductByOfferId(offerId: String): Result<RegularProduct?, Exception> {
        return runCatching { regularProductDao.getProductByOfferId(offerId) }.map { it?.toRegularProduct() }.mapError { Exception(it) }
    }
}
