/*
 * Queues interaction types into a repository on background coroutines, then later hands each
 * stored count and type to a caller's callback and clears the store. All work runs on the IO
 * dispatcher under one shared job, so release cancels every pending insert or send at once.
 */
package com.bosch.ptmt.cysano.tracking

import app.interaction.Interaction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.firstOrNull

class TrackingInteractionTypeHandler(private val insertInteractionRepository: InteractionRepository) : CoroutineScope {
    private val scopeJob: CompletableJob by lazy { Job() }
    override val coroutineContext: CoroutineContext by lazy { Dispatchers.IO + scopeJob }

    fun trackByType(type: String) {
        // Each call builds a fresh scope from the shared context, so the coroutine is still a
        // child of scopeJob and stops on release.
        CoroutineScope(coroutineContext).launch {
            // count is left at its default value
            insertInteractionRepository.insertType(Interaction(type, count = 1, date = Date()))
        }
    }

    fun sendInteractionDataByType(action: (count: Int, type: String) -> Unit = { _, _ -> }) {
        CoroutineScope(coroutineContext).launch {
            // Only the first emission of the flow is read. If it is null, no callback runs, but
            // the delete still does.
            insertInteractionRepository.getAllInteractions().firstOrNull()?.forEach {
                action(it.count, it.type)
            }
            insertInteractionRepository.deleteAllInteractions()
        }
    }

    fun release() {
        // Once cancelled, the job stays cancelled, so coroutines launched by later calls are
        // cancelled at once and the handler cannot be reused.
        scopeJob.cancel()
    }

}
