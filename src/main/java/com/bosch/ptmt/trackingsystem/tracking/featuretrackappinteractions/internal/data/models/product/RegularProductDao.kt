/*
 * Declares the Room queries on the regularProduct table: a replacing insert, single-row lookups by
 * offer id, billing key and feature id, a trial-flag read, and a delete of every row. Room
 * generates the implementation; suspend methods are awaited from coroutines, while the others run
 * as blocking calls on the caller's thread.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Regular Product Dao
 * Implemented in internal data layer of the module
 */
@Dao
interface RegularProductDao {
    /**
     * With REPLACE, inserting a row whose primary key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRegularProduct(regularProductEntity: RegularProductEntity)

    @Query(
        "SELECT * FROM regularProduct WHERE " +
            "regularProductOfferID = :offerId"
    )
    fun getProductByOfferId(offerId: String): RegularProductEntity?

    @Query(
        "SELECT * FROM regularProduct WHERE " +
            "regularProductBillingKey = :billingKey"
    )
    suspend fun getProductByBillingKey(billingKey: String): RegularProductEntity?

    @Query(
        "SELECT regularProductTrialEligibility FROM regularProduct WHERE " +
            "regularProductFeatureId = :productId"
    )
    /**
     * Reads the trial eligibility column of the row whose feature id matches, mapped to Boolean.
     */
    fun isTrialAvailableForRegularProductId(
        productId: String
    ): Boolean

    /**
     * Only purchased rows are considered; if purchased rows have priorities 3 and 5, the
     * priority-5 row is returned.
     */
    @Query("SELECT * FROM regularProduct WHERE regularProductFeatureId = :productId AND regularProductIsPurchased = 1 ORDER BY regularProductPriority DESC LIMIT 1")
    suspend fun getRegularProductByIdWithPriority(productId: String, tag: String = ""): RegularProductEntity?

    @Query("SELECT * FROM regularProduct WHERE regularProductFeatureId = :productId AND regularProductPriority != (SELECT MAX(regularProductPriority) FROM regularProduct WHERE regularProductFeatureId = :productId) LIMIT 1")
    suspend fun getSecondHighestPriorityRegularProduct(productId: String, highestProductBasePlanId: String): RegularProductEntity?

    @Query("DELETE FROM regularProduct")
    suspend fun deleteAll()
}
