/*
 * Retrofit endpoints for the promotion id index, single promotions and the promotion config. Each
 * call suspends and returns the whole Response, so callers check the status before reading a body
 * that may be null.
 */
package com.bosch.ptmt.promotionkit.data.remote

import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The promotion endpoints, relative to the promotion service's base URL.
 */
interface PromotionService {
    @GET("promotions/{promotionId}")
    suspend fun getPromotionById(@Path("promotionId") promotionId: String): Response<Promotion>

    @GET("promotions")
    suspend fun getPromotions(): Response<Promotions>

    @GET("config")
    suspend fun getPromotionConfig(): Response<PromotionConfig>
}
