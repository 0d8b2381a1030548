/*
 * Room DAO for PromotionConfig rows, with SerializationConfig named as its type converter class.
 */
package app.promotion.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.TypeConverters
import com.bosch.ptmt.promotionkit.model.PromotionConfig

@Dao
@TypeConverters(SerializationConfig::class)
interface PromotionConfigDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPromotionConfig(promotionConfig: PromotionConfig)

    /**
     * Without ORDER BY, which row is returned when several exist is not fixed by the query.
     */
    @Query("SELECT * FROM PromotionConfig LIMIT 1")
    suspend fun queryPromotionConfig(): PromotionConfig
}
