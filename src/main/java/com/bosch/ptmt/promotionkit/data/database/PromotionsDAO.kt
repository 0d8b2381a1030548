/*
 * Suspending storage contract for the stored promotion id index: insert it, read it (nullable) and
 * delete it.
 */
package com.bosch.ptmt.promotionkit.data.database

import com.bosch.ptmt.promotionkit.model.Promotions

interface PromotionsDAO {
    suspend fun insertPromotions(promotions: Promotions)

    suspend fun getPromotions(): Promotions?

    suspend fun deletePromotions()
}
