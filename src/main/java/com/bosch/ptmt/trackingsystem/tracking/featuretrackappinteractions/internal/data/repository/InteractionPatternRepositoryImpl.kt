/*
 * Stores and reads interaction patterns keyed by action type through the DAO, running every
 * database step on the provider's IO dispatcher. Writes only add a pattern when its type is
 * absent, reads stream DAO rows mapped to domain models, and deletion removes all data for one
 * type.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.repository

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.mappers.fromInteractionPattern
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.mappers.toInteractionPattern
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.InteractionPatternDao
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import app.interaction.InteractionPattern
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionPatternRepository
import app.onboarding2.PromptType as ActionType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Singleton scope makes every injection point share this one repository and its DAO.
 */
@Singleton
internal class InteractionPatternRepositoryImpl @Inject constructor(
    private val interactionPatternDao: InteractionPatternDao,
    private val dispatcherProvider: DispatcherProvider
) : InteractionPatternRepository {

    // Inserts the pattern only if none is stored yet for its type.
    override suspend fun insertPattern(interactionPattern: InteractionPattern) {
        withContext(dispatcherProvider.io) {
            // firstOrNull takes only the first emission; if the flow completes without emitting,
            // it yields null and the elvis runs the insert.
            interactionPatternDao.getInteractionPattern(type = interactionPattern.type)
                .firstOrNull()
                ?: interactionPatternDao.insertInteractionPattern(
                    interactionPattern = fromInteractionPattern(interactionPattern = interactionPattern)
                )
        }
    }

    override fun getPattern(type: ActionType): Flow<InteractionPattern?> {
        // flowOn moves the DAO query and the mapping onto IO, while the collector keeps its own
        // context.
        return interactionPatternDao.getInteractionPattern(
            type = type
        ).map { toInteractionPattern(it) }
            .flowOn(
                context = dispatcherProvider.io
            )
    }

    override suspend fun deleteByType(type: ActionType) {
        // withContext suspends the caller until the delete finishes on IO.
        withContext(dispatcherProvider.io) {
            interactionPatternDao.deleteInteractionPattern(
                type = type
            )
        }
    }

    override suspend fun updatePattern(interactionPattern: InteractionPattern) {
        withContext(dispatcherProvider.io) {
            interactionPatternDao.deleteInteractionPattern(type = interactionPattern.type)
            interactionPatternDao.insertInteractionPattern(
                interactionPattern = fromInteractionPattern(interactionPattern = interactionPattern)
            )
        }
    }
}
