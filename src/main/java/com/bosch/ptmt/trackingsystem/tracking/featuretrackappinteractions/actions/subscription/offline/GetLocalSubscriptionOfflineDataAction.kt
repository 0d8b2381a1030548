/*
 * Reads the subscription kept on the device for offline use. Ok carries it; Err means none is
 * stored or the read failed.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetLocalSubscriptionOfflineDataAction @Inject constructor(
    private val subscriptionOfflineRepository: SubscriptionOfflineRepository
) {
    suspend operator fun invoke(): Result<SubscriptionOfflineModel, Exception> {
        return try {
            subscriptionOfflineRepository.getSubscriptionOfflineEntity()
        } catch (e: Exception) {
            Err(e)
        }
    }
}
