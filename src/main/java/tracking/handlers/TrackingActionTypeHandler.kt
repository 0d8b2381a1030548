/*
 * Records an action and then runs a caller block whenever the repository says that action should
 * run. executeActionByType launches one background coroutine that, in order, writes the session
 * pattern, inserts the pattern list for the action type, and collects the repository's Boolean
 * flow through ActionFlowCollector. Errors from the two inserts are printed and swallowed, so the
 * later steps still run.
 */
package tracking.handlers

import app.onboarding2.PromptType
import app.tracking.InteractionHolder
import app.tracking.MapBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class TrackingActionTypeHandler(
    internal val repository: InteractionHolder,
    private val trackingService: MapBuilder,
    private val pattern: String,
    private val patterns: ArrayList<String>
) : CoroutineScope {
    /**
     * A SupervisorJob, so a failing launch does not cancel the other coroutines in this scope.
     */
    private val job: Job by lazy { SupervisorJob() }

    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.Default + job
    }

    fun executeActionByType(actionType: PromptType, isTracking: Boolean, block: () -> Unit) {
        launch {
            insertTrackingSession(pattern, isTracking)
            insertTrackingPattern(patterns, actionType)
            shouldExecuteAction(actionType, block)
        }
    }

    private suspend fun insertTrackingPattern(patterns: List<String>, actionType: PromptType) {
        try {
            repository.impl.insertInteractionPattern(30, patterns, actionType)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun insertTrackingSession(pattern: String, isTracking: Boolean) {
        try {
            val impl = trackingService.impl
            // When tracking, the existing session is deleted first, then the new pattern is
            // inserted.
            if (isTracking) impl.deleteInteractionSession()
            impl.insertInteractionSession(pattern)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun shouldExecuteAction(actionType: PromptType, block: () -> Unit) {
        (
                try {
                    repository.impl.shouldExecuteActionByType(actionType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If the flow can't be obtained, the empty flow makes collect finish without
                    // running block.
                    emptyFlow<Boolean>()
                })
            .collect(ActionFlowCollector(block, this, actionType))
    }
}
