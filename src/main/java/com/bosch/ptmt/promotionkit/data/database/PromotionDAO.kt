/*
 * Suspending storage contract for individual promotions: insert one, read all, or find one by id.
 */
package com.bosch.ptmt.promotionkit.data.database

import com.bosch.ptmt.promotionkit.model.Promotion

interface PromotionDAO {
    suspend fun insertPromotion(promotion: Promotion)

    suspend fun getAllPromotion(): List<Promotion>

    suspend fun getPromotionById(id: String): Promotion?
}
