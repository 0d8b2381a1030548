/*
 * Reacts to the Boolean flow a TrackingActionTypeHandler collects: each true value runs the
 * caller's block and then deletes the pattern stored for the action type, while false values do
 * nothing.
 */
package tracking.handlers

import app.onboarding2.PromptType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture

internal class ActionFlowCollector(
    private val block: () -> Unit,
    private val handler: TrackingActionTypeHandler,
    private val actionType: PromptType
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            block.invoke()
            val impl = handler.repository.impl
            try {
                // A new scope on impl's own context, so the deletion is not awaited and emit
                // returns right away.
                CoroutineScope(impl.coroutineContext).launch {
                    impl.deleteActionTypePattern(actionType)
                }
            } catch (e: Exception) {
                CompletableFuture<Unit>()
            }
        }
    }
}
