/*
 * Vouchers in the cloud: read one, or activate it for the user.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.promotion.repository

import com.bosch.ptmt.cloudconnectionhandler.core.promotion.model.Voucher
import com.github.michaelbull.result.Result

interface PromotionRepository {
    suspend fun getVoucher(voucherId: String): Result<Voucher, Exception>

    suspend fun activateVoucher(voucherId: String): Result<Boolean, Exception>
}
