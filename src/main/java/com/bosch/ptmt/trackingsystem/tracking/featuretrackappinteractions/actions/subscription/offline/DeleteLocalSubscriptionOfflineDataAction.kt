/*
 * Removes the subscription kept on the device for offline use (it has expired or is replaced).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import javax.inject.Inject

class DeleteLocalSubscriptionOfflineDataAction @Inject constructor(
    private val subscriptionOfflineRepository: SubscriptionOfflineRepository
) {
    suspend operator fun invoke(): Result<Unit, Exception> {
        return try {
            subscriptionOfflineRepository.clearSubscriptionOfflineTable()
        } catch (e: Exception) {
            Err(e)
        }
    }
}
