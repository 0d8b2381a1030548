package app.tracking

import app.onboarding2.PromptType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CompletableFuture

/**
 * Holds the prompt-pattern side of the interaction tracking: impl stores the screen pattern of a
 * prompt, answers whether the prompt is due and drops the pattern once the prompt has run.
 */
abstract class InteractionHolder {
    abstract val impl: Pattern

    interface Pattern : CoroutineScope {
        fun insertInteractionPattern(days: Int, screenPattern: List<String>, type: PromptType): CompletableFuture<Unit>
        fun shouldExecuteActionByType(actionType: PromptType): Flow<Boolean>
        fun deleteActionTypePattern(type: PromptType): CompletableFuture<Unit>
    }
}
