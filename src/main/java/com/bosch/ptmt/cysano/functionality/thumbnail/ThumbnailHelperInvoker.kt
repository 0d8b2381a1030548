/*
 * Lets Java callers run GenerateThumbnailForEntityAction: the action runs in the given scope and
 * onComplete runs after it has finished, on the same dispatcher.
 */
package com.bosch.ptmt.cysano.functionality.thumbnail

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ThumbnailHelperInvoker {
    @JvmStatic
    fun invokeFromJava(
        scope: CoroutineScope,
        action: GenerateThumbnailForEntityAction,
        input: GenerateThumbnailForEntityActionInput,
        onComplete: () -> Unit
    ) {
        scope.launch {
            action(input)
            onComplete()
        }
    }
}
