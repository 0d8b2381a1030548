/*
 * Keeps one interaction session record that collects screen names, with every database call run on
 * the IO dispatcher. insertSession reads the current record once, then either appends the screen
 * to its list or creates a new record dated now. getSession exposes the record as a mapped flow,
 * and deleteSession removes it.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.mappers.toInteractionSession
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionSessionDao
import app.tracking.data.InteractionSessionEntity
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import app.interaction.InteractionSession
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionSessionRepository
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Singleton
internal class InteractionSessionRepositoryImpl @Inject constructor(
    private val interactionSessionDao: InteractionSessionDao,
    private val dispatcherProvider: DispatcherProvider
) : InteractionSessionRepository {

    override suspend fun insertSession(screen: String) =
        withContext(dispatcherProvider.io) {
            // firstOrNull takes only the first emission of the DAO flow, so this is a one-shot
            // read rather than a subscription.
            val session = interactionSessionDao.getInteractionSession().firstOrNull()

            if (session != null) {
                val sessionList = session.screenSession.toMutableList()
                // Example: a stored list ["home"] plus screen "settings" becomes ["home",
                // "settings"]; duplicates are appended too.
                sessionList.add(screen)
                val updatedSession = session.copy(screenSession = sessionList)
                // Only the extended list is handed to the DAO update.
                interactionSessionDao.updateInteractionSession(updatedSession.screenSession)
            } else {
                // With no record yet, the first screen starts a new session stamped with the
                // current time.
                interactionSessionDao.insertInteractionSession(
                    InteractionSessionEntity(
                        id = 0,
                        startDate = Date(),
                        screenSession = listOf(screen)
                    )
                )
            }
        }

    override fun getSession(): Flow<InteractionSession?> {
        return interactionSessionDao
            .getInteractionSession()
            .map { toInteractionSession(it) }
            .flowOn(dispatcherProvider.io)
    }

    override suspend fun deleteSession() {
        withContext(dispatcherProvider.io) {
            interactionSessionDao.deleteInteractionSession()
        }
    }
}
