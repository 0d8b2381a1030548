/*
 * Room queries on the InteractionEntity table: one counter row per interaction type.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.tracking.data.InteractionEntity
import java.util.Date
import kotlinx.coroutines.flow.Flow

@Dao
interface InteractionDao {
    /**
     * No conflict strategy is set; updateInteractionCount only changes existing rows, so a type
     * must be inserted before its count can grow.
     */
    @Insert
    suspend fun insertInteractionType(interactionEntity: InteractionEntity)

    @Query("SELECT COUNT FROM interactionentity WHERE type =:interactionType")
    fun getInteractionCountByType(interactionType: String): Flow<Int>

    /**
     * Substring match: "Share" also matches a type such as "ShareSketch". A null type makes the
     * pattern NULL, so no row matches.
     */
    @Query("SELECT * FROM interactionentity WHERE type LIKE '%' || :type || '%'")
    fun getInteractionsByType(type: String?): Flow<List<InteractionEntity>>

    @Query("SELECT * FROM interactionentity WHERE count > 0")
    fun getAllInteractions(): Flow<List<InteractionEntity>>

    /**
     * Adds one to count and sets date in one statement; an unknown type changes nothing and
     * inserts nothing.
     */
    @Query("UPDATE interactionentity SET count = count + 1, date = :date WHERE type =:interactionType")
    suspend fun updateInteractionCount(interactionType: String, date: Date?)

    @Query("DELETE FROM interactionentity WHERE type =:interactionType")
    suspend fun deleteInteractionType(interactionType: String)

    @Query("DELETE FROM interactionentity")
    suspend fun deleteAllInteractions()
}
