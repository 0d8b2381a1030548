/*
 * Records the screens visited in the current session, in order.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository

import app.interaction.InteractionSession
import kotlinx.coroutines.flow.Flow

interface InteractionSessionRepository {
    suspend fun insertSession(screen: String)
    fun getSession(): Flow<InteractionSession?>
    suspend fun deleteSession()
}
