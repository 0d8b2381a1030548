/*
 * Each suspend method makes exactly one DAO call and turns its outcome into a Result: Ok with the
 * returned value or Unit, or Err with any Exception the call threw. The Promotions bundle goes
 * through PromotionDao2, single Promotion rows through PromotionDao, and the configuration through
 * PromotionConfigDao. Calls share no state beyond the DAOs, so they can be made in any order.
 */
package app.promotion.db

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions

/**
 * Wraps the three DAOs so each call returns Ok or Err instead of throwing.
 */
class LocalPromotionSource(
    private val promotionsDao: PromotionDao2,
    private val promotionDao: PromotionDao,
    private val promotionConfigDao: PromotionConfigDao,
) {
    private val tag = this::class.simpleName

    suspend fun savePromotions(promotions: Promotions): Result<Unit, Exception> {
        return try {
            promotionsDao.insert(promotions)
            Ok(Unit)
        } catch (cause: Exception) {
            // The exception reaches callers only inside Err, and nothing is logged here.
            Err(cause)
        }
    }

    suspend fun deletePromotions(): Result<Unit, Exception> {
        return try {
            promotionsDao.deleteAll()
            Ok(Unit)
        } catch (cause: Exception) {
            Err(cause)
        }
    }

    suspend fun savePromotionConfig(config: PromotionConfig): Result<Unit, Exception> {
        return try {
            // PromotionConfigDao inserts with REPLACE, so saving a config whose primary key
            // already exists overwrites that row instead of failing.
            promotionConfigDao.insertPromotionConfig(config)
            Ok(Unit)
        } catch (cause: Exception) {
            Err(cause)
        }
    }

    suspend fun getPromotionConfig(): Result<PromotionConfig, Exception> {
        return try {
            // The query takes the first row it finds with LIMIT 1, so this returns a single config
            // even when the table holds several.
            val config = promotionConfigDao.queryPromotionConfig()
            Ok(config)
        } catch (cause: Exception) {
            Err(cause)
        }
    }

    suspend fun savePromotion(promotion: Promotion): Result<Unit, Exception> {
        return try {
            // PromotionDao inserts with REPLACE, so a promotion with an existing primary key
            // overwrites the stored row.
            promotionDao.insertPromotion(promotion)
            Ok(Unit)
        } catch (cause: Exception) {
            Err(cause)
        }
    }

    /**
     * An empty table yields an empty list, still wrapped in Ok.
     */
    suspend fun getAllPromotion(): Result<List<Promotion>, Exception> {
        return try {
            val promotions = promotionDao.queryAllPromotions()
            Ok(promotions)
        } catch (cause: Exception) {
            Err(cause)
        }
    }
}
