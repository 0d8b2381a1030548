/*
 * Stores the subscription record to be sent to the cloud on the device. Reading with nothing
 * stored gives an Err.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import app.interaction.SubscriptionData
import com.github.michaelbull.result.Result

interface SubscriptionDataRepository {
    suspend fun saveSubscriptionData(subscriptionData: SubscriptionData): Result<Unit, Exception>
    suspend fun getSubscriptionData(): Result<SubscriptionData, Exception>
    suspend fun deleteSubscriptionData(): Result<Unit, Exception>
}
