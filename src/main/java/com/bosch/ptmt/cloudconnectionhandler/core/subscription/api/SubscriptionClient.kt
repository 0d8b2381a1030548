/*
 * The cloud's subscription endpoint, relative to the gateway base URL.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.subscription.api

import com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration.SubscriptionDataRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface SubscriptionClient {
    @POST("subscription")
    suspend fun sendSubscriptionDataToCloud(@Body subscriptionDataRequest: SubscriptionDataRequest): Response<Unit>
}
