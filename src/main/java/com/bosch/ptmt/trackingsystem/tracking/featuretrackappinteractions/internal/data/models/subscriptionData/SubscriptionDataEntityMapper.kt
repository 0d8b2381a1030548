/*
 * Maps a row of the subscription table back to the domain SubscriptionData.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData

import app.interaction.SubscriptionData
import app.subscription.data.SubscriptionDataEntity

fun SubscriptionDataEntity.toSubscriptionData(): SubscriptionData =
    SubscriptionData(
        subscriptionId = id,
        subscriptionNewType = subscriptionNewType,
        timeOfStatusChanged = timeOfStatusChanged,
        billingId = billingId,
        uniqueSubscriptionStoreId = uniqueSubscriptionStoreId
    )
