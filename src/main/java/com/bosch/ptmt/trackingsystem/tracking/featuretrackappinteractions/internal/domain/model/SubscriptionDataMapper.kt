/*
 * Turns the domain SubscriptionData into the row of the subscription table.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model

import app.interaction.SubscriptionData
import app.subscription.data.SubscriptionDataEntity

fun SubscriptionData.fromSubscriptionData(): SubscriptionDataEntity =
    SubscriptionDataEntity(
        id = subscriptionId,
        subscriptionNewType = subscriptionNewType,
        timeOfStatusChanged = timeOfStatusChanged,
        billingId = billingId,
        uniqueSubscriptionStoreId = uniqueSubscriptionStoreId
    )
