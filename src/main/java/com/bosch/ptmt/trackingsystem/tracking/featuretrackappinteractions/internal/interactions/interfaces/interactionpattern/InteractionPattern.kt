/*
 * Decides whether the action of a prompt type is due: its pattern has started and the screens of
 * the current session contain the pattern's screens.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionpattern

import app.onboarding2.PromptType as ActionType
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.Flow

interface InteractionPattern {
    fun shouldExecuteActionByType(actionType: ActionType): CompletableFuture<Boolean>
    fun insertInteractionPattern(days: Int, screenPattern: List<String>, type: ActionType): CompletableFuture<Unit>
    fun deleteActionTypePattern(type: ActionType): CompletableFuture<Unit>
    suspend fun deleteActionTypePatternAsync(type: ActionType)
    fun shouldExecuteActionByTypeAsync(actionType: ActionType): Flow<Boolean>
    suspend fun insertInteractionPatternAsync(days: Int, screenPattern: List<String>, type: ActionType)
    fun release()
}
