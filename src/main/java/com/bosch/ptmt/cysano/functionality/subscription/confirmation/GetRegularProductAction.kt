/*
 * Looks up the stored Play Store product that carries the given offer id (for example the offer a
 * voucher grants). Ok(null) means no stored product has that offer.
 */
package com.bosch.ptmt.cysano.functionality.subscription.confirmation

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.RegularProduct
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.RegularProductRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetRegularProductAction @Inject constructor(
    private val regularProductRepository: RegularProductRepository
) {
    suspend operator fun invoke(offerId: String): Result<RegularProduct?, Exception> =
        regularProductRepository.getRegularProductByOfferId(offerId)
}
