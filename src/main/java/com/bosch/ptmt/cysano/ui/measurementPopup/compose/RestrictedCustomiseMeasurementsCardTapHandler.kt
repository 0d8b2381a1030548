/*
 * Swallows every press on the card by consuming the first down of each gesture, so the card's
 * children never get an unconsumed tap.
 */
package com.bosch.ptmt.cysano.ui.measurementPopup.compose

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object RestrictedCustomiseMeasurementsCardTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // The Initial pass goes from parent to child, so the press is consumed before
            // descendants handle it; requireUnconsumed = false catches it even if it was already
            // consumed.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            down.consume()
        }
    }
}
