/*
 * One row of the subscription_offline table (created by AppDatabase_AutoMigration_6_7_Impl): the
 * store subscription kept on the device. toSubscriptionOfflineModel maps it back to the domain
 * model.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.model.SubscriptionOfflineModel

/**
 * With autoGenerate, an entity left at id 0 gets its id from SQLite on insert, through the nullif
 * in SubscriptionOfflineDao_Impl. Dates are plain text, so no converter is involved and no format
 * is checked here; each defaultValue is an SQL default matching the Kotlin empty string.
 */
@Entity(tableName = "subscription_offline")
data class SubscriptionOfflineEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(defaultValue = "")
    val subscriptionType: String = "",
    @ColumnInfo(defaultValue = "")
    val purchaseDate: String = "",
    @ColumnInfo(defaultValue = "")
    val expireDate: String = "",
    @ColumnInfo(defaultValue = "")
    val billingId: String = "",
    @ColumnInfo(defaultValue = "")
    val uniqueSubscriptionStoreId: String = ""
)

/**
 * Copies every field, id included, one to one; the date texts pass through unparsed.
 */
fun SubscriptionOfflineEntity.toSubscriptionOfflineModel(): SubscriptionOfflineModel =
    SubscriptionOfflineModel(
        id = id,
        subscriptionType = subscriptionType,
        purchaseDate = purchaseDate,
        expireDate = expireDate,
        billingId = billingId,
        uniqueSubscriptionStoreId = uniqueSubscriptionStoreId
    )
