/*
 * Stores the subscription record to be sent to the cloud on the device.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription

import app.interaction.SubscriptionData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionDataRepository
import com.github.michaelbull.result.Result
import javax.inject.Inject

class SaveLocalSubscriptionDataAction @Inject constructor(
    private val subscriptionDataRepository: SubscriptionDataRepository
) {
    suspend operator fun invoke(subscriptionData: SubscriptionData): Result<Unit, Exception> =
        subscriptionDataRepository.saveSubscriptionData(subscriptionData)
}
