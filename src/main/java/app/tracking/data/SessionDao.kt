/*
 * Room DAO for rows that record a session's list of screen names.
 */
package app.tracking.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface SessionDao {
    /**
     * Has no WHERE clause, so it overwrites screenSession in every session row.
     */
    @Query("UPDATE interactionsessionentity SET screenSession = :screenSession")
    suspend fun updateScreenSession(screenSession: List<String>)

    @Query("DELETE FROM interactionsessionentity")
    suspend fun deleteAll()

    @Insert
    suspend fun insert(interactionSession: InteractionSessionEntity)

    /**
     * Because the return is a single object, Room emits the first row, or null when the table is
     * empty.
     */
    @Query("SELECT * FROM interactionsessionentity")
    fun getAll(): Flow<InteractionSessionEntity?>
}
