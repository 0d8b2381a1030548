/*
 * Room row for a stored subscription: a generated integer key plus four text columns.
 */
package app.subscription.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with id 0 lets SQLite assign the key, while reusing an existing id makes the DAO's
 * REPLACE overwrite that row.
 */
@Entity(tableName = "subscription")
data class SubscriptionDataEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "subscriptionNewType", defaultValue = "") val subscriptionNewType: String,
    @ColumnInfo(name = "timeOfStatusChanged", defaultValue = "") val timeOfStatusChanged: String,
    @ColumnInfo(name = "billingId", defaultValue = "") val billingId: String,
    @ColumnInfo(name = "uniqueSubscriptionStoreId", defaultValue = "") val uniqueSubscriptionStoreId: String
)
