/*
 * Stores the subscription bought in the store on the device, for use while offline. Reading with
 * nothing stored gives an Err.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel
import com.github.michaelbull.result.Result

interface SubscriptionOfflineRepository {
    suspend fun insertSubscriptionOfflineEntity(subscriptionOfflineModel: SubscriptionOfflineModel): Result<Unit, Exception>
    suspend fun getSubscriptionOfflineEntity(): Result<SubscriptionOfflineModel, Exception>
    suspend fun clearSubscriptionOfflineTable(): Result<Unit, Exception>
}
