/*
 * Identifies one canvas by project uuid and canvas uuid.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.upload

data class UploadCanvasContentInput(
    val projectUUID: String,
    val canvasUUID: String
)
