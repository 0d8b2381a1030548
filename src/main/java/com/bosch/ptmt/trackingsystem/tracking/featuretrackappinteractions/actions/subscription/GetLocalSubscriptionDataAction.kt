/*
 * Reads the subscription record kept on the device for the cloud. Err means none is stored or the
 * read failed.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.subscription

import app.interaction.SubscriptionData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.SubscriptionDataRepository
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Result
import javax.inject.Inject

class GetLocalSubscriptionDataAction @Inject constructor(
    private val subscriptionDataRepository: SubscriptionDataRepository
) {
    suspend operator fun invoke(): Result<SubscriptionData, Exception> {
        return try {
            subscriptionDataRepository.getSubscriptionData()
        } catch (e: Exception) {
            Err(e)
        }
    }
}
