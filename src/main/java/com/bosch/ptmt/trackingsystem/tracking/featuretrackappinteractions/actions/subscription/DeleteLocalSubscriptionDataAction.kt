/*
 * Removes the subscription record kept on the device for the cloud.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionDataRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Stateless use case over SubscriptionDataRepository.
 */
class DeleteLocalSubscriptionDataAction @Inject constructor(
    private val subscriptionDataRepository: SubscriptionDataRepository
) {
    /**
     * Any Exception from deleteSubscriptionData is turned into Err, so callers always receive a
     * Result. A repository result that is already Err passes through unchanged.
     */
    suspend operator fun invoke(): Result<Unit, Exception> {
        return try {
            subscriptionDataRepository.deleteSubscriptionData()
        } catch (e: Exception) {
            Err(e)
        }
    }
}
