/*
 * Stateless check that combines the three flags with a logical AND of their negations.
 */
package com.bosch.ptmt.cysano.ui.home

/**
 * Gives the flag value of showing or hiding the floating buttons: they are shown
 * only when none of the given flags is set.
 */
fun shouldInitFloatingButtons(
    isRecording: Boolean,
    isDrawing: Boolean,
    isTrashBinEntity: Boolean
): Boolean {
    // For example, (false, true, false) gives false, and only (false, false, false) gives true.
    return !isRecording && !isDrawing && !isTrashBinEntity
}
