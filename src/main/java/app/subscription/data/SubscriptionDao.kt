/*
 * Room queries that read, replace and clear the locally stored subscription rows.
 */
package app.subscription.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SubscriptionDao {
    /**
     * Returns null when the table is empty; with no ORDER BY, any stored row may come back.
     */
    @Query("SELECT * FROM subscription LIMIT 1")
    suspend fun getSubscription(): SubscriptionDataEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubscription(subscription: SubscriptionDataEntity)

    @Query("DELETE FROM subscription")
    suspend fun deleteAll()
}
