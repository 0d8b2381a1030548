/*
 * Reports interaction counts and forwards tracking calls on a background scope.
 * sendInteractionDataByType waits for the interaction list, passes each entry's count and type to
 * the callback, then starts the send on the service implementation's own context without awaiting
 * it. trackByType only launches the implementation's call.
 */
package tracking.handlers

import app.flow.awaitList
import app.tracking.InteractionTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.CoroutineContext

class TrackingInteractionTypeHandler(
    private val service: InteractionTracker
) : CoroutineScope {
    private val job: Job by lazy { SupervisorJob() }

    override val coroutineContext: CoroutineContext by lazy {
        Dispatchers.Default + job
    }

    fun sendInteractionDataByType(onInteraction: (Int, String) -> Unit) {
        launch {
            // A null list skips the callbacks, but the send below still starts.
            service.interactions().awaitList()?.forEach {
                onInteraction(it.count, it.type)
            }
            val impl = service.impl
            try {
                CoroutineScope(impl.coroutineContext).launch {
                    impl.sendInteractionDataByType()
                }
            } catch (e: Exception) {
                CompletableFuture<Unit>()
            }
        }
    }

    fun trackByType(type: String) {
        launch {
            service.impl.trackByType(type)
        }
    }
}
