/*
 * Turns PromotionService calls into Result values so callers never handle exceptions from the
 * network layer. Each method calls the service once and treats an unsuccessful HTTP response as
 * Err(PromotionException) carrying the response message. Any exception thrown during the call is
 * logged under the class tag and returned as Err; a cancellation of getPromotionById is rethrown,
 * so the caller's loop stops. The three methods share no state beyond that tag
 * and can be called in any order.
 */
package com.bosch.ptmt.promotionkit.data.remote

import android.util.Log
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.PromotionException
import com.bosch.ptmt.promotionkit.model.Promotions
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

class RemoteSource @Inject constructor(private val promotionService: PromotionService) {
    private val tag = RemoteSource::class.simpleName

    /**
     * Get one promotion from server
     */
    suspend fun getPromotionById(promotionId: String): Result<Promotion?, Exception> {
        try {
            val promotionResponse = promotionService.getPromotionById(promotionId)
            // A successful response with an empty body yields Ok(null), so callers must treat a
            // null promotion as a valid success.
            return if (promotionResponse.isSuccessful) {
                val promotionUpdate = promotionResponse.body()
                return Ok(promotionUpdate)
            } else Err(PromotionException("Promotion response not successful: ${promotionResponse.message()}"))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Only the exception message is logged, not the stack trace; the exception itself is
            // handed to the caller unchanged inside Err.
            Log.e(tag, "getPromotionById failure: ${e.message}")
            return Err(e)
        }
    }

    /**
     * Get all promotions from server
     */
    suspend fun getPromotions(): Result<Promotions, Exception> {
        try {
            val promotionsResponse = promotionService.getPromotions()
            if (promotionsResponse.isSuccessful) {
                // Unlike the other two methods, a successful response with a null body becomes
                // Err, so Ok here always carries a non-null Promotions.
                return promotionsResponse.body()?.let { promotionsResults ->
                    Ok(promotionsResults)
                } ?: Err(PromotionException("getPromotions response successful but no Promotions found in body"))
            } else return Err(PromotionException("getPromotions response not successful: ${promotionsResponse.message()}"))
        } catch (e: Exception) {
            Log.e(tag, "getPromotions failure: ${e.message}")
            return Err(e)
        }
    }

    /**
     * Get promotion configuration from server
     */
    suspend fun getPromotionConfig(): Result<PromotionConfig?, Exception> {
        try {
            val promotionConfigResponse = promotionService.getPromotionConfig()
            // As in getPromotionById, a successful response without a body is returned as
            // Ok(null).
            if (promotionConfigResponse.isSuccessful) {
                val promotionConfig = promotionConfigResponse.body()
                return Ok(promotionConfig)
            } else return Err(PromotionException("PromotionConfig response not successful: ${promotionConfigResponse.message()}"))
        } catch (e: Exception) {
            Log.e(tag, "getPromotionConfig failure: ${e.message}")
            return Err(e)
        }
    }

}
