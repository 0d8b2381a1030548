/*
 * Tells the cloud about a change of the user's subscription; a change that can't be sent now is
 * kept locally and sent again later.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.subscription.repository

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import com.github.michaelbull.result.Result
import retrofit2.Response

interface SubscriptionRepository {
    suspend fun sendSubscriptionDataToCloud(subscriptionDataRequest: SubscriptionDataRequest): Result<Response<Unit>, Exception>
}
