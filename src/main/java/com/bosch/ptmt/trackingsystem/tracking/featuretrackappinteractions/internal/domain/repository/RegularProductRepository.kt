/*
 * Declares access to stored RegularProduct entries, looked up by billing key, offer id or product
 * id. Every outcome is returned as a kotlin-result Result whose error side is an Exception, rather
 * than as a bare value; a lookup that finds no row gives Ok(null).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.github.michaelbull.result.Result

interface RegularProductRepository {
    suspend fun saveRegularProduct(regularProduct: RegularProduct): Result<Unit, Exception>

    suspend fun deleteRegularProducts(): Result<Unit, Exception>

    suspend fun getRegularProductByBillingKey(billingKey: String): Result<RegularProduct?, Exception>
    /**
     * Unlike the neighbouring lookups, this one and isTrialAvailableForRegularProductId are not
     * suspending.
     */
    fun getRegularProductByOfferId(offerId: String): Result<RegularProduct?, Exception>

    fun isTrialAvailableForRegularProductId(productId: String): Result<Boolean, Exception>

    suspend fun getRegularProductByIdWithPriority(productId: String, tag: String): Result<RegularProduct?, Exception>

    suspend fun getRegularProductIdWithSecondHighestPriority(productId: String, highestProductBasePlanId: String): Result<RegularProduct?, Exception>
}
