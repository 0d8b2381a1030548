/*
 * Counts the app's interactions by type, for Java callers (CompletableFuture) and for coroutines
 * (suspend functions and Flows). release stops the work still running.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions

import app.interaction.Interaction
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.Flow

interface TrackInteraction {
    fun zalbeMexByType(interactionType: String): CompletableFuture<Unit>
    fun getInteractionCountByType(interactionType: String): CompletableFuture<Int?>
    fun deleteInteractionType(interactionType: String): CompletableFuture<Unit>
    fun deleteAllInteractions(): CompletableFuture<Unit>
    fun getInteractionCountByTypeAsync(interactionType: String): Flow<Int?>
    fun getInteractionByTypeAsync(interactionType: String): Flow<List<Interaction?>?>
    fun getAllInteractionsAsync(): Flow<List<Interaction?>?>
    suspend fun zalbeMexByTypeAsync(interactionType: String)
    suspend fun deleteInteractionTypeAsync(interactionType: String)
    suspend fun deleteAllInteractionsAsync()
    fun release()
}
