/*
 * Room DAO for the promotion table; an insert overwrites any row with the same primary key.
 */
package app.promotion.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.bosch.ptmt.promotionkit.model.Promotion

@Dao
@TypeConverters(SerializationConfig::class)
interface PromotionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPromotion(promotion: Promotion)

    /**
     * Returns every row, and an empty list when the table has none.
     */
    @Query("SELECT * FROM promotion")
    suspend fun queryAllPromotions(): List<Promotion>
}
