/*
 * Keeps the subscription bought in the store on the device for offline use.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription.offline

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionOfflineRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Stateless use case over SubscriptionOfflineRepository.
 */
class SaveLocalSubscriptionOfflineDataAction @Inject constructor(
    private val subscriptionOfflineRepository: SubscriptionOfflineRepository
) {
    /**
     * Inserts the given model through insertSubscriptionOfflineEntity and returns its Result
     * unchanged. Unlike the delete and get offline actions, an exception thrown here is not
     * caught.
     */
    suspend operator fun invoke(subscriptionOfflineModel: SubscriptionOfflineModel): Result<Unit, Exception> =
        subscriptionOfflineRepository.insertSubscriptionOfflineEntity(subscriptionOfflineModel)
}
