/*
 * Carries a sketch UUID, an optional canvas, the canvas and project UUIDs, and a non-null list of
 * cloud recursive photo markup models.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

data class SketchSolneZaInput(
    val sketchUUID: String,
    val canvasModel: CanvasModel?,
    val canvasUUID: String,
    val projectUUID: String,
    val solneZaReferences: List<CloudRecursivePhotoMarkupModel>
)
