/*
 * Reports the first press of each gesture to a callback, including presses that other handlers
 * already consumed.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup.compose

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

internal suspend fun AwaitPointerEventScope.awaitTapAndNotify(
    onUserInteracted: () -> Unit
) {
    awaitFirstDown(requireUnconsumed = false)
    onUserInteracted()
}
