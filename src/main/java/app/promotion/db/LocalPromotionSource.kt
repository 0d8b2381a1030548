package app.promotion.db

import com.github.michaelbull.result.Err as Failure
import com.github.michaelbull.result.Ok as ResultSuccess
import com.github.michaelbull.result.Result as AsyncResult
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions

/**
 * Wraps the three DAOs so each call returns ResultSuccess or Failure instead of throwing.
 */
class LocalPromotionSource(
    private val promotionsDao: PromotionDao2,
    private val promotionDao: PromotionDao,
    private val promotionConfigDao: PromotionConfigDao,
) {
    private val tag = this::class.simpleName

    suspend fun savePromotions(promotions: Promotions): AsyncResult<Unit, Exception> {
        return try {
            promotionsDao.insert(promotions)
            ResultSuccess(Unit)
        } catch (cause: Exception) {
            // The exception reaches callers only inside Failure, and nothing is logged here.
            Failure(cause)
        }
    }

    suspend fun deletePromotions(): AsyncResult<Unit, Exception> {
        return try {
            promotionsDao.deleteAll()
            ResultSuccess(Unit)
        } catch (cause: Exception) {
            Failure(cause)
        }
    }

    suspend fun savePromotionConfig(config: PromotionConfig): AsyncResult<Unit, Exception> {
        return try {
            promotionConfigDao.insertPromotionConfig(config)
            ResultSuccess(Unit)
        } catch (cause: Exception) {
            Failure(cause)
        }
    }

    suspend fun getPromotionConfig(): AsyncResult<PromotionConfig, Exception> {
        return try {
            val config = promotionConfigDao.queryPromotionConfig()
            ResultSuccess(config)
        } catch (cause: Exception) {
            Failure(cause)
        }
    }

    /**
     * Because the DAO uses REPLACE, saving a promotion with an existing key overwrites the stored
     * row.
     */
    suspend fun savePromotion(promotion: Promotion): AsyncResult<Unit, Exception> {
        return try {
            promotionDao.insertPromotion(promotion)
            ResultSuccess(Unit)
        } catch (cause: Exception) {
            Failure(cause)
        }
    }

    /**
     * An empty table yields an empty list, still wrapped in ResultSuccess.
     */
    suspend fun getAllPromotion(): AsyncResult<List<Promotion>, Exception> {
        return try {
            val promotions = promotionDao.queryAllPromotions()
            ResultSuccess(promotions)
        } catch (cause: Exception) {
            Failure(cause)
        }
    }
}
