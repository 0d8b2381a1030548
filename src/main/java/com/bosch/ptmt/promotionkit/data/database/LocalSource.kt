/*
 * Wraps three Room DAOs behind suspend calls that turn each DAO exception into a Result. A success
 * is wrapped in Ok, and a failure is logged under the class tag and returned as Err holding the
 * exception, so callers never see the throw. getPromoTargetById works differently: it returns a
 * nullable target and collapses every Throwable into null. No state is shared between calls except
 * the injected DAOs.
 */
package com.bosch.ptmt.promotionkit.data.database

import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.PromotionTarget
import com.bosch.ptmt.promotionkit.model.Promotions
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class LocalSource @Inject constructor(
    private val promotionsDao: PromotionsDAO,
    private val promotionDao: PromotionDAO,
    private val promotionConfigDao: PromotionConfigDAO
) {

    /**
     * Used as the log tag for every error logged in this class.
     */
    private val tag = LocalSource::class.simpleName

    /**
     * An empty table gives Ok with an empty list, not Err, unless the DAO itself throws.
     */
    suspend fun getAllPromotion(): Result<List<Promotion>, Exception> {
        return try {
            val result = promotionDao.getAllPromotion()
            Ok(result)
        } catch (e: Exception) {
            Logger.e(tag, "getAllPromotion failed to retrieve list of Promotion. ${e.message}", e)
            Err(e)
        }
    }

    suspend fun getPromoTargetById(promotionId: String, promoTargetId: String): PromotionTarget? {
        return try {
            // Returns null when the promotion is missing, when its links are null, or when no link
            // id matches. If several links share the id, the first one wins.
            promotionDao.getPromotionById(promotionId)?.links?.firstOrNull { target -> target.id == promoTargetId }
        } catch (ex: Throwable) {
            // This catches Throwable rather than Exception, so errors as well as exceptions end up
            // as a null result.
            Logger.e(tag, "Failed to get promo target: ${ex.message}${ex.message}")
            null
        }
    }

    /**
     * Ok carries Unit because insertPromotion returns nothing useful to the caller.
     */
    suspend fun savePromotion(promotion: Promotion): Result<Unit, Exception> {
        return try {
            val result = promotionDao.insertPromotion(promotion)
            Ok(result)
        } catch (e: Exception) {
            Logger.e(tag, "savePromotion failed to save Promotion. ${e.message}", e)
            Err(e)
        }
    }

    suspend fun savePromotions(promotions: Promotions): Result<Unit, Exception> {
        return try {
            val result = promotionsDao.insertPromotions(promotions)
            Ok(result)
        } catch (e: Exception) {
            Logger.e(tag, "savePromotions failed to save Promotions. ${e.message}", e)
            Err(e)
        }
    }

    /**
     * Only the promotions DAO is cleared here; stored Promotion rows and the config go through
     * their own DAOs.
     */
    suspend fun deletePromotions(): Result<Unit, Exception> {
        return try {
            val result = promotionsDao.deletePromotions()
            Ok(result)
        } catch (e: Exception) {
            Logger.e(tag, "deletePromotions failed to delete Promotions. ${e.message}", e)
            Err(e)
        }
    }

    /**
     * Whatever the DAO returns is wrapped in Ok as it is; only a thrown exception becomes Err.
     */
    suspend fun getPromotionConfig(): Result<PromotionConfig?, Exception> {
        return try {
            val result = promotionConfigDao.getPromotionConfig()
            Ok(result)
        } catch (e: Exception) {
            Logger.e(tag, "getPromotionConfig failed to retrieve PromotionConfig. ${e.message}", e)
            Err(e)
        }
    }

    suspend fun savePromotionConfig(promotionConfig: PromotionConfig): Result<Unit, Exception> {
        return try {
            val result = promotionConfigDao.insertPromotionConfig(promotionConfig)
            Ok(result)
        } catch (e: Exception) {
            Logger.e(tag, "savePromotionConfig failed to save PromotionConfig. ${e.message}", e)
            Err(e)
        }
    }
}
