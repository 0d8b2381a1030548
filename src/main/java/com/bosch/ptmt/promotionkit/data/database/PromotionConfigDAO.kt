/*
 * Suspending storage contract for the single stored promotion config; a null read means none is
 * stored.
 */
package com.bosch.ptmt.promotionkit.data.database

import com.bosch.ptmt.promotionkit.model.PromotionConfig

interface PromotionConfigDAO {
    suspend fun insertPromotionConfig(promotionConfig: PromotionConfig)

    suspend fun getPromotionConfig(): PromotionConfig?

    suspend fun deletePromotionConfig()
}
