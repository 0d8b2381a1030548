/*
 * Declares suspending Room writes for the Promotions table: an insert that replaces on conflict
 * and a delete that empties the whole table.
 */
package app.promotion.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.bosch.ptmt.promotionkit.model.Promotions

/**
 * Room DAO for the Promotions table.
 */
@Dao
@TypeConverters(SerializationConfig::class)
interface PromotionDao2 {

    /**
     * A row whose key already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(promotions: Promotions);

    @Query("DELETE FROM Promotions")
    suspend fun deleteAll()
}
