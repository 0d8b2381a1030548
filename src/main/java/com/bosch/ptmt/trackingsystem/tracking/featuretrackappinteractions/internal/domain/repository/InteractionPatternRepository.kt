/*
 * Stores at most one screen pattern per prompt type (the screens to visit before the prompt shows).
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import app.interaction.InteractionPattern
import app.onboarding2.PromptType as ActionType
import kotlinx.coroutines.flow.Flow

interface InteractionPatternRepository {
    suspend fun insertPattern(interactionPattern: InteractionPattern)
    fun getPattern(type: ActionType): Flow<InteractionPattern?>
    suspend fun deleteByType(type: ActionType)
    // Replaces the stored pattern of the same type.
    suspend fun updatePattern(interactionPattern: InteractionPattern)
}
