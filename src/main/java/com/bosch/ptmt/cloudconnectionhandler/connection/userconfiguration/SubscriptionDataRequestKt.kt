package com.bosch.ptmt.cloudconnectionhandler.connection.userconfiguration

import app.interaction.SubscriptionData

/**
 * Null fields become empty strings, so SubscriptionData never receives null for these four values.
 */
fun SubscriptionDataRequest.toSubscriptionData(): SubscriptionData =
    SubscriptionData(
        0,
        subscriptionName = subscriptionNewType.orEmpty(),
        timeChanged = timeOfStatusChanged.orEmpty(),
        billingId = billingId.orEmpty(),
        uniqueSubStoreID = uniqueSubscriptionStoreId.orEmpty()
    )
