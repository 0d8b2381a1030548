/*
 * Answers whether an app action of a given type should run by comparing a stored interaction
 * pattern with the screens recorded in the current session, and also stores and deletes those
 * patterns. The class is its own coroutine scope: the future-returning methods run their
 * repository calls on the IO dispatcher under one shared Job, which release cancels. Each suspend
 * or Flow method does the same work as its future counterpart but runs in the caller's coroutine
 * instead.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionPatternRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionSessionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionpattern.InteractionPattern
import app.onboarding2.PromptType as ActionType
import java.util.Date
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.future.future
import kotlin.coroutines.CoroutineContext
import app.interaction.InteractionPattern as InteractionPatternModel

internal class ZalbeMexPatternImpl @Inject constructor(
    private val interactionPatternRepository: InteractionPatternRepository,
    private val interactionSessionRepository: InteractionSessionRepository,
    private val dispatcherProvider: DispatcherProvider
) : CoroutineScope, InteractionPattern {

    /**
     * Parent of every coroutine started through coroutineContext; once cancelled, work started
     * later under it is cancelled rather than run.
     */
    private val scopeJob by lazy { Job() }

    override val coroutineContext: CoroutineContext by lazy {
        dispatcherProvider.io + scopeJob
    }

    override fun release() {
        scopeJob.cancel()
    }

    /**
     * Returns true only when a pattern exists for the type, the current time is after its
     * startDate, and a session exists whose screenPattern contains every screen in the pattern's
     * screenPattern.
     */
    override fun shouldExecuteActionByType(actionType: ActionType): CompletableFuture<Boolean> {
        return try {
            // This catch sees only errors raised while the future is being built; an exception
            // inside the block completes the returned future exceptionally instead.
            CoroutineScope(coroutineContext).future {
                // Reads just the first value of each flow, giving a one-shot answer; a missing
                // pattern means false.
                val pattern = interactionPatternRepository
                    .getPattern(actionType)
                    .firstOrNull() ?: return@future false

                if (!Date().after(pattern.startDate ?: Date(0L))) return@future false

                val session = interactionSessionRepository
                    .getSession()
                    .firstOrNull()

                // Order and extra screens do not matter: pattern [A, B] with session [B, C, A]
                // gives true, while session [A] gives false; an empty pattern list gives true
                // whenever a session exists.
                session?.screenPattern?.containsAll(pattern.screenPattern) ?: false
            }
        } catch (exception: Exception) {
            CompletableFuture.completedFuture(false)
        }
    }

    override fun insertInteractionPattern(
        days: Int,
        screenPattern: List<String>,
        type: ActionType
    ): CompletableFuture<Unit> {
        return try {
            // Runs under scopeJob, so release cancels an insert that is still pending.
            CoroutineScope(coroutineContext).future {
                interactionPatternRepository
                    .insertPattern(
                        InteractionPatternModel(
                            type = type,
                            days = days,
                            screenPattern = screenPattern
                        )
                    )
            }
        } catch (exception: Exception) {
            CompletableFuture()
        }
    }

    override fun deleteActionTypePattern(type: ActionType): CompletableFuture<Unit> {
        return try {
            CoroutineScope(coroutineContext).future {
                interactionPatternRepository
                    .deleteByType(type)
            }
        } catch (exception: Exception) {
            CompletableFuture()
        }
    }

    override suspend fun deleteActionTypePatternAsync(type: ActionType) {
        try {
            interactionPatternRepository
                .deleteByType(type)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun shouldExecuteActionByTypeAsync(actionType: ActionType): Flow<Boolean> {
        return try {
            // Keeps the flow's answer live: every pattern emission is re-evaluated, and each
            // session emission produces a fresh result. Because the inner collect suspends, a
            // later pattern emission is not handled until the session flow completes.
            flow {
                interactionPatternRepository
                    .getPattern(actionType)
                    .collect { pattern ->
                        if (pattern != null) {
                            if (!Date().after(pattern.startDate ?: Date(0L)))
                                emit(false)
                            else {
                                interactionSessionRepository
                                    .getSession()
                                    .collect { session ->
                                        emit(session?.screenPattern?.containsAll(pattern.screenPattern) ?: false)
                                    }
                            }
                        } else emit(false)
                    }
            }
        } catch (exception: Exception) {
            // Reached only if building the flow fails; errors raised while it is collected go to
            // the collector.
            exception.printStackTrace()
            emptyFlow()
        }
    }

    /**
     * The days argument is stored as the model's range.
     */
    override suspend fun insertInteractionPatternAsync(
        days: Int,
        screenPattern: List<String>,
        type: ActionType
    ) {
        try {
            interactionPatternRepository
                .insertPattern(
                    InteractionPatternModel(
                        type = type,
                        days = days,
                        screenPattern = screenPattern
                    )
                )
        } catch (exception: Exception) {
            exception.printStackTrace()
            throw exception
        }
    }
}
