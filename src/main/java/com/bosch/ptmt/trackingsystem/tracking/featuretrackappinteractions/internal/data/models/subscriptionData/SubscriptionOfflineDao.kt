/*
 * Room queries on the subscription_offline table. It holds at most the one subscription bought
 * last: the reader takes the newest row, and clearing empties the table.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SubscriptionOfflineDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscriptionOfflineEntity(subscriptionOfflineEntity: SubscriptionOfflineEntity)

    @Query("SELECT * FROM subscription_offline ORDER BY id DESC LIMIT 1")
    suspend fun getSubscriptionOfflineEntity(): SubscriptionOfflineEntity?

    @Query("DELETE FROM subscription_offline")
    suspend fun clearSubscriptionOfflineTable()
}
