/*
 * Room queries on the InteractionPatternEntity table: at most one pattern per type.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.onboarding2.PromptType as ActionType
import app.tracking.data.InteractionPatternEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface InteractionPatternDao {
    @Insert
    suspend fun insertInteractionPattern(interactionPattern: InteractionPatternEntity)

    /**
     * The Flow emits null while no row of that type exists and emits again after each change to
     * the table; type is a PromptType under the alias ActionType.
     */
    @Query("SELECT * FROM interactionpatternentity WHERE type = :type")
    fun getInteractionPattern(type: ActionType): Flow<InteractionPatternEntity?>

    /**
     * After this delete, an open getInteractionPattern Flow for the same type emits null.
     */
    @Query("DELETE FROM interactionpatternentity WHERE type = :type")
    suspend fun deleteInteractionPattern(type: ActionType)
}
