/*
 * Records and queries app interaction events through InteractionRepository, offering each
 * operation both as a CompletableFuture for callers outside coroutines and as a Flow or suspend
 * function for coroutine callers. The future variants all run on one context made of the IO
 * dispatcher plus a single Job, so release() cancels every future-based call still running. The
 * Flow and suspend variants run wherever the caller collects or calls them, so release() does not
 * affect them. Only zalbeMexByType consults StartTrackingInteraction before writing.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import app.interaction.Interaction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions.StartTrackingInteraction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.roughtinteractions.TrackInteraction
import java.util.Date
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.future.future

internal class TrackingInteractionsImpl @Inject constructor(
    private val startTrackingInteraction: StartTrackingInteraction,
    private val insertInteractionRepository: InteractionRepository,
    private val dispatcherProvider: DispatcherProvider
) : TrackInteraction, CoroutineScope {

    /**
     * Created on first access, either through coroutineContext or through release(), and then
     * shared by every future-based call.
     */
    private val scopeJob: Job by lazy {
        Job()
    }

    override val coroutineContext: CoroutineContext by lazy {
        dispatcherProvider.io + scopeJob
    }

    override fun zalbeMexByType(interactionType: String): CompletableFuture<Unit> {
        // When the gate returns false, nothing is inserted and a future already completed with
        // Unit is returned.
        if (!startTrackingInteraction.proceedTracking()) {
            return CompletableFuture.completedFuture(Unit)
        }
        return try {
            // The future builder starts the insert on the IO dispatcher right away. An exception
            // inside the coroutine completes the future exceptionally, so the catch only sees
            // errors thrown while launching it.
            CoroutineScope(context = coroutineContext).future {
                insertInteractionRepository.insertType(
                    interaction = Interaction(
                        type = interactionType,
                        count = 1,
                        date = Date()
                    )
                )
            }
        } catch (e: Exception) {
            CompletableFuture()
        }
    }

    override fun getInteractionCountByType(interactionType: String): CompletableFuture<Int?> =
        try {
            CoroutineScope(context = coroutineContext).future {
                val flow = insertInteractionRepository.getCountByType(
                    interactionType = interactionType,
                )
                // firstOrNull takes the first emitted count and stops collecting, so a repository
                // Flow that keeps emitting still yields one value; a Flow that emits nothing
                // yields null.
                flow.firstOrNull()
            }
        } catch (e: Exception) {
            CompletableFuture()
        }

    override fun deleteInteractionType(interactionType: String): CompletableFuture<Unit> {
        try {
            // Like the other future methods, this launches in the shared context, so a delete
            // started after release() is cancelled before it runs.
            return CoroutineScope(context = coroutineContext).future {
                insertInteractionRepository.deleteType(interactionType)
            }
        } catch (e: Exception) {
            return CompletableFuture()
        }
    }

    override fun deleteAllInteractions(): CompletableFuture<Unit> {
        try {
            return CoroutineScope(context = coroutineContext).future {
                insertInteractionRepository.deleteAllInteractions()
            }
        } catch (e: Exception) {
            return CompletableFuture()
        }
    }

    override fun getInteractionCountByTypeAsync(interactionType: String): Flow<Int?> {
        return try {
            // The Flow is handed back uncollected, so the catch covers only errors thrown while
            // building it; errors raised during collection reach the collector.
            insertInteractionRepository.getCountByType(interactionType)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyFlow()
        }
    }

    override fun getInteractionByTypeAsync(interactionType: String): Flow<List<Interaction?>?> {
        return try {
            insertInteractionRepository.getInteractionsByType(interactionType)
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyFlow()
        }
    }

    override fun getAllInteractionsAsync(): Flow<List<Interaction?>?> {
        return try {
            insertInteractionRepository.getAllInteractions()
        } catch (e: Exception) {
            e.printStackTrace()
            return emptyFlow()
        }
    }

    /**
     * Runs in the caller's coroutine without the proceedTracking check. A failed insert is printed
     * and swallowed, so the caller sees the same normal return as after a successful write.
     */
    override suspend fun zalbeMexByTypeAsync(interactionType: String) {
        try {
            insertInteractionRepository.insertType(
                interaction = Interaction(
                    type = interactionType,
                    count = 1,
                    date = Date()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun deleteInteractionTypeAsync(interactionType: String) {
        try {
            insertInteractionRepository.deleteType(
                interactionType = interactionType
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override suspend fun deleteAllInteractionsAsync() {
        try {
            insertInteractionRepository.deleteAllInteractions()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun release() {
        // Cancelling the shared Job makes pending and later future-based calls complete with a
        // CancellationException.
        scopeJob.cancel()
    }
}
