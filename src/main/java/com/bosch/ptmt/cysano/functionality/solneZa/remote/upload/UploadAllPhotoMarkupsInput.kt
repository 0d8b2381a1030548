/*
 * Names a project and canvas together with the canvas's referenced objects, which may be null.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasReferencedObjects

data class UploadAllPhotoMarkupsInput(
    val projectUUID: String,
    val canvasUUID: String,
    val solneZaReferences: CanvasReferencedObjects?
)
