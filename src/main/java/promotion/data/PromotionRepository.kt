/*
 * Fetches the promotion config, the promotion index and each listed promotion from a remote
 * source, caching each in a local source, and answers reads from that cache. fetchAll runs these
 * fetches in that order and stops at the first one that yields null.
 */
package promotion.data

import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions
import app.promotion.db.LocalPromotionSource
import com.bosch.ptmt.promotionkit.data.remote.RemoteSource as PromotionRemoteSource
import com.github.michaelbull.result.get as unwrap
import kotlin.coroutines.cancellation.CancellationException

class PromotionRepository(
    private val remote: PromotionRemoteSource,
    private val local: LocalPromotionSource,
) {


    private val tag: String? = PromotionRepository::class.simpleName

    suspend fun fetchAll(): Boolean {
        // A null config returns false before the index and item fetches, so the cached data from
        // earlier fetches stays as it was.
        fetchPromotionConfigFromRemote() ?: return false
        val promotions = fetchPromotionsFromRemote() ?: return false
        fetchPromotionListForPromotionsFromRemote(promotions) ?: return false
        return true
    }

    suspend fun fetchPromotionConfigFromRemote(): PromotionConfig? {
        // get yields null for an error result, so a failed call saves nothing and returns null.
        val config = remote.getPromotionConfig().unwrap()
        if (config != null) {
            local.savePromotionConfig(config)
        }
        return config
    }

    suspend fun fetchPromotionListForPromotionsFromRemote(promotions: Promotions): List<Promotion>? {
        val promotionsList = mutableListOf<Promotion>()
        // Each id is fetched on its own, so a failure other than cancellation skips only that
        // promotion.
        promotions.promotions.forEach {
            try {
                val promotion = remote.getPromotionById(it).unwrap()
                if (promotion != null) {
                    local.savePromotion(promotion)
                    promotionsList.add(promotion)
                }
            } catch (ex: CancellationException) {
                // Cancellation is rethrown so the coroutine still stops instead of the loop
                // swallowing it.
                throw ex
            } catch (ex: Exception) {
                // A promotion that fails to load is skipped
                ex.message
            }

        }
        // An empty list becomes null, so fetchAll returns false when no promotion loads, for
        // example when every id fails.
        return promotionsList.ifEmpty { null }
    }

    suspend fun fetchPromotionsFromRemote(): Promotions? {
        val promotions = remote.getPromotions().unwrap()
        if (promotions != null) {
            storePromotionsLocally(promotions)
        }
        return promotions
    }

    suspend fun getPromotionConfig(): PromotionConfig? {
        return local.getPromotionConfig().unwrap()
    }

    suspend fun getPromotionList(): List<Promotion> {
        // A failed or empty local read gives an empty list rather than null.
        return local.getAllPromotion().unwrap() ?: listOf()
    }

    suspend fun storePromotionsLocally(promotions: Promotions) {
        // Deleting first means the store holds only the latest promotions instead of merging them
        // with older ones.
        local.deletePromotions()
        local.savePromotions(promotions)
    }
}
