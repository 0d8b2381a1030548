/*
 * Counts the app's interactions by type (how often and when last).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import app.interaction.Interaction
import kotlinx.coroutines.flow.Flow

/**
 * Reads are returned as Flows that callers collect, and writes are suspend calls.
 */
interface InteractionRepository {
    suspend fun insertType(interaction: Interaction)
    /**
     * Gives the stored count for the type as a Flow of Int.
     */
    fun getCountByType(interactionType: String): Flow<Int>
    fun getInteractionsByType(interactionType: String): Flow<List<Interaction>>
    fun getAllInteractions(): Flow<List<Interaction>>
    /**
     * Removes the type's record; deleteAllInteractions removes the records of every type.
     */
    suspend fun deleteType(interactionType: String)
    suspend fun deleteAllInteractions()
}
