/*
 * Room queries on the subscription table; the row with the highest id is the current record.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.subscriptionData

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.subscription.data.SubscriptionDataEntity

@Dao
interface SubscriptionDataDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscriptionData(subscriptionDataEntity: SubscriptionDataEntity)

    @Query("SELECT * FROM subscription ORDER BY id DESC LIMIT 1")
    suspend fun getSubscriptionData(): SubscriptionDataEntity?

    @Query("DELETE FROM subscription")
    suspend fun deleteAll()
}
