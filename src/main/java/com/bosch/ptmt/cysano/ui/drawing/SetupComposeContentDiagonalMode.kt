/*
 * Switches the drawing activity to diagonal mode when the state is true and to regular drawing
 * mode otherwise. The state is read once per call.
 */
package com.bosch.ptmt.cysano.ui.drawing

import androidx.compose.runtime.State

/**
 * Enables the appropriate drawing mode (diagonal or regular) depending on the state value.
 */
internal suspend fun applyDrawingMode(
    activity: DrawingActivity,
    shouldEnableDiagonalMode: State<Boolean>
) {
    if (shouldEnableDiagonalMode.value) {
        activity.enableDiagonalMode()
    } else {
        activity.enableDrawingMode()
    }
}
