/*
 * The cloud's voucher endpoints, relative to the promotions base URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.api

import com.bosch.ptmt.cloudconnectionhandler.core.promotion.model.Voucher
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Two suspending Retrofit calls put the voucher id into the path: a GET reads the voucher, and a
 * POST with no body activates it. Both return the raw Response, so callers check the status
 * themselves.
 */
interface PromotionClient {
    @GET("vouchers/{voucherId}")
    suspend fun getVoucher(@Path("voucherId") voucherId: String): Response<Voucher>

    @POST("vouchers/{voucherId}/activate")
    suspend fun activateVoucher(@Path("voucherId") voucherId: String): Response<Unit>
}
