/*
 * Names one canvas by its project uuid and canvas uuid.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.upload

data class CreateCanvasContentInput(
    val projectUUID: String,
    val canvasUUID: String
)
