/*
 * DAO for pattern rows keyed by PromptType. Insert aborts when the key already exists, so
 * replacing a pattern needs deleteByType first. getByType emits null when no row is stored for
 * that type.
 */
package app.tracking.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.onboarding2.PromptType
import kotlinx.coroutines.flow.Flow

@Dao
interface PatternDao {
    @Insert
    suspend fun insert(
        interactionPattern: InteractionPatternEntity
    )

    @Query("DELETE FROM interactionpatternentity WHERE type = :type")
    suspend fun deleteByType(type: PromptType)

    @Query("SELECT * FROM interactionpatternentity WHERE type = :type")
    fun getByType(type: PromptType): Flow<InteractionPatternEntity?>
}
