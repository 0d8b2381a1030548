/*
 * Records the screens visited in the current session.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionsession

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.Flow
import app.interaction.InteractionSession as InteractionSessionModel

/**
 * Each operation comes in two forms: a CompletableFuture form for Java callers and a suspend or
 * Flow form for coroutines.
 */
interface InteractionSession {
    fun insertInteractionSession(screen: String): CompletableFuture<Unit>
    /**
     * The session model is nullable, so callers must handle the case where no session is stored.
     */
    fun getInteractionSession(): CompletableFuture<InteractionSessionModel?>
    fun deleteInteractionSession(): CompletableFuture<Unit>
    fun getInteractionSessionAsync(): Flow<InteractionSessionModel?>
    suspend fun deleteInteractionSessionAsync()
    suspend fun insertInteractionSessionAsync(screen: String)
    /**
     * Ends use of the object; callers call it when done.
     */
    fun release()
}
