/*
 * Fetches and activates promotion vouchers through PromotionClient. Both calls go through
 * handleApiCall, which runs the request on the IO dispatcher. Any non-2xx status, missing body or
 * thrown error comes back as an Err.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.repository

import com.bosch.ptmt.cloudconnectionhandler.core.promotion.api.PromotionClient
import com.bosch.ptmt.cloudconnectionhandler.core.promotion.model.Voucher
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.map
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

@Singleton
class PromotionRepositoryImpl @Inject constructor(
    private val promotionClient: PromotionClient
) : PromotionRepository {

    override suspend fun getVoucher(voucherId: String): Result<Voucher, Exception> {
        return handleApiCall(
            apiCall = { promotionClient.getVoucher(voucherId) },
        )
    }

    override suspend fun activateVoucher(voucherId: String): Result<Boolean, Exception> {
        return handleApiCall(
            apiCall = { promotionClient.activateVoucher(voucherId) },
        ).map {
            // Every Ok body becomes true. A failure never yields false; it stays an Err.
            true
        }
    }

    private suspend fun <T : Any> handleApiCall(apiCall: suspend () -> Response<T>): Result<T, Exception> {
        return withContext(Dispatchers.IO) {
            runCatching {
                val response = apiCall.invoke()
                if (response.isSuccessful) {
                    // A successful response with a null body still counts as a failure, with the
                    // HTTP status code as its message; for example, 204 becomes Exception("204").
                    response.body()
                        ?: throw Exception(response.code().toString())
                } else {
                    throw Exception(response.code().toString())
                }
            }.mapError {
                // Wraps the caught Throwable so the error fits the Exception type, keeping the
                // original as its cause.
                Exception(it)
            }
        }
    }
}
