/*
 * Converts a SubscriptionDataRequest into SubscriptionData.
 */
package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import app.interaction.SubscriptionData

/**
 * orEmpty turns each null field into an empty string, so the target never receives null. The first
 * argument is fixed at 0.
 */
fun SubscriptionDataRequest.toSubscriptionData(): SubscriptionData =
    SubscriptionData(
        0,
        subscriptionNewType = subscriptionNewType.orEmpty(),
        timeOfStatusChanged = timeOfStatusChanged.orEmpty(),
        billingId = billingId.orEmpty(),
        uniqueSubscriptionStoreId = uniqueSubscriptionStoreId.orEmpty()
    )
