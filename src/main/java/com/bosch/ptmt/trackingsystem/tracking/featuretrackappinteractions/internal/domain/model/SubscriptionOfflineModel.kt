/*
 * The subscription bought in the store, as kept on the device so that it can be honoured while
 * offline: its type, purchase and expiry dates (LocalDateTime ISO text), billing id and the store's
 * id for it. fromSubscriptionOfflineModel turns it into the row of the subscription_offline table.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData.SubscriptionOfflineEntity

data class SubscriptionOfflineModel(
    val id: Int = 0,
    val subscriptionType: String = "",
    val purchaseDate: String = "",
    val expireDate: String = "",
    val billingId: String = "",
    val uniqueSubscriptionStoreId: String = ""
)

fun SubscriptionOfflineModel.fromSubscriptionOfflineModel(): SubscriptionOfflineEntity =
    SubscriptionOfflineEntity(
        id = id,
        subscriptionType = subscriptionType,
        purchaseDate = purchaseDate,
        expireDate = expireDate,
        billingId = billingId,
        uniqueSubscriptionStoreId = uniqueSubscriptionStoreId
    )
