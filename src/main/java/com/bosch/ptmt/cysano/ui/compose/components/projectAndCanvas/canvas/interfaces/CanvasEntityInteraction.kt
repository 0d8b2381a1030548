/*
 * Receives taps that open a canvas entity of the list (ComposeCanvasEntity).
 */
package com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces

interface CanvasEntityInteraction {

    fun editCanvas(name: String, uuid: String)
}
