/*
 * Records app interactions grouped by type, storing them through InteractionDao and turning stored
 * rows into domain Interaction lists. insertType runs on the IO dispatcher and first reads the
 * current count for the type to choose between inserting a row and updating the existing one. The
 * read methods return DAO flows, mapped where needed and moved to IO with flowOn. The deletes call
 * the DAO directly on the caller's context.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.mappers.fromInteraction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.mappers.toInteractionPatternList
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import app.interaction.Interaction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Singleton
internal class InteractionRepositoryImpl @Inject constructor(
    private val interactionDao: InteractionDao,
    private val dispatcherProvider: DispatcherProvider
) : InteractionRepository {
    override suspend fun insertType(interaction: Interaction) {
        withContext(dispatcherProvider.io) {
            // firstOrNull takes only the first emitted count, so this read finishes instead of
            // collecting the flow forever; it yields null if the flow completes without emitting.
            val count = interactionDao.getInteractionCountByType(interaction.type).firstOrNull()
            if (count != null) {
                // Insert when no entry of this type exists yet, otherwise update the count and date
                if (count == 0) {
                    interactionDao.insertInteractionType(fromInteraction(interaction))
                } else {
                    // Only the type and the new interaction's date are passed, so an existing row
                    // keeps its other fields; how the count changes depends on the DAO query.
                    interactionDao.updateInteractionCount(interaction.type, interaction.date)
                }
            } else {
                // If it's not present, insert a new entry
                interactionDao.insertInteractionType(fromInteraction(interaction))
            }
        }
    }

    override fun getCountByType(interactionType: String): Flow<Int> {
        // flowOn moves the upstream DAO work to IO, while collectors still receive values in their
        // own context.
        return interactionDao.getInteractionCountByType(interactionType).flowOn(dispatcherProvider.io)
    }

    override fun getInteractionsByType(interactionType: String): Flow<List<Interaction>> {
        // The mapping sits upstream of flowOn, so converting the rows also runs on IO.
        return interactionDao.getInteractionsByType(interactionType).map {
            toInteractionPatternList(it)
        }.flowOn(dispatcherProvider.io)
    }

    override fun getAllInteractions(): Flow<List<Interaction>> {
        return interactionDao.getAllInteractions().map {
            toInteractionPatternList(it)
        }.flowOn(dispatcherProvider.io)
    }

    /**
     * Unlike insertType, there is no withContext here, so this call runs in the caller's coroutine
     * context.
     */
    override suspend fun deleteType(interactionType: String) {
        interactionDao.deleteInteractionType(interactionType)
    }

    override suspend fun deleteAllInteractions() {
        interactionDao.deleteAllInteractions()
    }
}
