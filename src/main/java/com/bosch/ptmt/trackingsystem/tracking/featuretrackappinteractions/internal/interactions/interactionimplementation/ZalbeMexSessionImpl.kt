/*
 * Bridges an InteractionSessionRepository to two styles of caller. The CompletableFuture methods
 * launch repository work as coroutines in this object's own scope on the io dispatcher. The
 * suspend and Flow methods run in the caller's context and print and swallow exceptions. All
 * futures share scopeJob, so release cancels any that are still running and leaves the scope
 * unable to run new ones. Both getters read the same session flow, but the future variant takes
 * only its first value.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interactionimplementation

import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionSessionRepository
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.interactions.interfaces.interactionsession.InteractionSession
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.future.future
import java.util.concurrent.CompletableFuture
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import app.interaction.InteractionSession as InteractionSessionModel

internal class ZalbeMexSessionImpl @Inject constructor(
    private val interactionSessionRepository: InteractionSessionRepository,
    private val dispatcherProvider: DispatcherProvider
) : InteractionSession, CoroutineScope {

    /**
     * Lazy, so the dispatcher is read on first use; pairing it with scopeJob makes every future
     * started here a child of that job.
     */
    override val coroutineContext: CoroutineContext by lazy { dispatcherProvider.io + scopeJob }

    /**
     * Coroutine scope job
     */
    private val scopeJob: CompletableJob by lazy { Job() }

    /**
     * Insert interaction screen into the session repository
     * @param screen Screen string
     * @return [CompletableFuture] of type [Unit], never completed when an exception occurs
     */
    override fun insertInteractionSession(screen: String): CompletableFuture<Unit> {
        return try {
            // future starts the block at once and returns; a failure inside the block completes
            // the returned future exceptionally instead of reaching this catch.
            future {
                interactionSessionRepository.insertSession(screen)
            }
        } catch (ex: Exception) {
            CompletableFuture()
        }
    }

    /**
     * Retrieve latest interaction screen from the session repository
     * @return [InteractionSessionModel] of the latest session, or null
     */
    @Suppress("BlockingMethodInNonBlockingContext")
    override fun getInteractionSession(): CompletableFuture<InteractionSessionModel?> {
        return try {
            future {
                // firstOrNull waits for one emission and then stops collecting, giving null if the
                // flow ends without emitting.
                interactionSessionRepository.getSession().firstOrNull()
            }
        } catch (ex: Exception) {
            CompletableFuture.completedFuture(null)
        }
    }

    /**
     * Delete latest interaction screen from the session repository
     * @return [CompletableFuture] of type [Unit], never completed when an exception occurs
     */
    override fun deleteInteractionSession(): CompletableFuture<Unit> {
        return try {
            future {
                interactionSessionRepository.deleteSession()
            }
        } catch (ex: Exception) {
            CompletableFuture()
        }
    }

    /**
     * Retrieve latest interaction screen from the session repository
     * @return Flow of [InteractionSessionModel], empty when an exception occurs
     */
    override fun getInteractionSessionAsync(): Flow<InteractionSessionModel?> {
        try {
            // Only a throw while obtaining the flow lands in the catch; errors raised during
            // collection go to the collector.
            return interactionSessionRepository.getSession()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return emptyFlow()
    }

    /**
     * Delete latest interaction screen from the session repository
     */
    override suspend fun deleteInteractionSessionAsync() {
        try {
            // Runs in the caller's coroutine, not under scopeJob, so release does not cancel it.
            interactionSessionRepository.deleteSession()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Insert interaction screen into the session repository
     * @param screen Screen string
     */
    override suspend fun insertInteractionSessionAsync(screen: String) {
        try {
            interactionSessionRepository.insertSession(screen)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Cancel track interactionSession job
    */
    override fun release() {
        // Cancels running futures; coroutines launched in this scope afterwards are cancelled
        // immediately, so their futures complete exceptionally.
        scopeJob.cancel()
    }
}
