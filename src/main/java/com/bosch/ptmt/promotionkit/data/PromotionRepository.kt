/*
 * Syncs promotions from the remote source into the local store, and serves all reads from the
 * local store only. A sync fetches the config first, then the index of promotion ids, then each
 * promotion by id. Each step saves what it got before the next step starts. Results are unwrapped
 * with get(), so an error result is treated like a missing value.
 */
package com.bosch.ptmt.promotionkit.data

import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.promotionkit.data.database.LocalSource
import com.bosch.ptmt.promotionkit.data.remote.RemoteSource
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions
import com.github.michaelbull.result.get
import kotlin.coroutines.cancellation.CancellationException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PromotionRepository @Inject constructor(
    private val remoteSource: RemoteSource,
    private val localSource: LocalSource) {

    private val tag = PromotionRepository::class.simpleName

    /**
     * Returns true only if the config arrived and at least one promotion was fetched. If the
     * config fails, nothing else is requested. A config saved before a later step fails stays
     * stored.
     */
    suspend fun fetchAll(): Boolean {
        val remotePromotionConfigResult = fetchPromotionConfigFromRemote() ?: return false

        val remotePromotionListResult = fetchPromotionsFromRemote()?.run {
            fetchPromotionListForPromotionsFromRemote(this)
        } ?: return false

        // Both promotion config and promotion list are available.
        return true
    }

    /**
     * Reads only from the local store and gives null on an error result, so it reflects the last
     * sync.
     */
    suspend fun getPromotionConfig(): PromotionConfig? {
        return localSource.getPromotionConfig().get()
    }

    /**
     * An error from the local store gives an empty list, not an exception.
     */
    suspend fun getPromotionList(): List<Promotion> {
        return localSource.getAllPromotion().get() ?: listOf()
    }

    // region private functions

    private suspend fun storePromotionsLocally(promotions: Promotions) {
        // This is reached only after a remote fetch succeeds, so the stored promotions are cleared
        // only when a replacement is available.
        localSource.deletePromotions()
        localSource.savePromotions(promotions)
    }

    private suspend fun fetchPromotionConfigFromRemote(): PromotionConfig? {
        val remotePromotionConfigResult = remoteSource.getPromotionConfig().get()
            ?: return null

        localSource.savePromotionConfig(remotePromotionConfigResult)

        return remotePromotionConfigResult
    }

    private suspend fun fetchPromotionsFromRemote(): Promotions? {
        val promotions = remoteSource.getPromotions().get()
            ?: return null

        storePromotionsLocally(promotions)

        return promotions
    }

    private suspend fun fetchPromotionListForPromotionsFromRemote(promotions: Promotions): List<Promotion>? {
        val promotionList = mutableListOf<Promotion>()

        // Each id is fetched and saved on its own. An exception on one id is logged and skipped,
        // and an error result is skipped without logging. With three ids where one fails, two
        // promotions are stored and returned.
        promotions.promotions.forEach { promId ->
            try {
                remoteSource.getPromotionById(promId)
                    .get()
                    ?.let {
                        localSource.savePromotion(it)
                        promotionList.add(it)
                    }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Logger.e(tag, "getListOfPromotionFromRemote: ${ex.message}", ex)
            }
        }

        // An empty list becomes null so that fetchAll reports failure, for example when the index
        // holds no ids.
        return if (promotionList.isEmpty()) null else promotionList
    }

    // endregion
}
