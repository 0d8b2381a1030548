/*
 * Bundles an optional canvas and an optional list of cloud sketch models with the project and
 * canvas UUIDs as plain strings.
 */
package com.bosch.ptmt.cysano.functionality.sketch

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.CloudRecursiveSketchModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

data class CanvasSketchInput(
    val canvasModel: CanvasModel?,
    val sketchReferences: List<CloudRecursiveSketchModel>?,
    val projectUUID: String,
    val canvasUUID: String
)
