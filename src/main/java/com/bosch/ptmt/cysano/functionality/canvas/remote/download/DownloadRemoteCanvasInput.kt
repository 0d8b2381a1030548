/*
 * Names a canvas by project and canvas uuid, plus a home-project flag.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.download

data class DownloadRemoteCanvasInput(
    val projectUUID: String,
    val canvasUUID: String,
    val isHomeProject: Boolean
)
