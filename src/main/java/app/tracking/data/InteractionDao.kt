/*
 * Room DAO over the interaction table. A row is inserted for each type and then counted up with
 * updateCount. Rows are read back as Flows that emit again whenever the table changes.
 */
package app.tracking.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import java.util.Date

@Dao
interface InteractionDao {
    @Query("SELECT * FROM interactionentity WHERE count > 0")
    fun getActiveInteractions(): Flow<List<InteractionEntity>>

    @Query("DELETE FROM interactionentity")
    suspend fun deleteAll()

    /**
     * Changes nothing until a row with that type has been inserted, and increments every row that
     * matches the type.
     */
    @Query("UPDATE interactionentity SET count = count + 1, date = :date WHERE type =:interactionType")
    suspend fun updateCount(interactionType: String, date: Date?)

    @Query("SELECT COUNT FROM interactionentity WHERE type =:interactionType")
    fun getCountByType(interactionType: String): Flow<Int>

    @Insert
    suspend fun insert(interactionTracker: InteractionEntity)
}
