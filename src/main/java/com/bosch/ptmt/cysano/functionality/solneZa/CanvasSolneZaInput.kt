/*
 * Bundles an optional canvas with its project and canvas UUIDs and a non-null list of cloud
 * recursive photo markup models.
 */
package com.bosch.ptmt.cysano.functionality.solneZa

import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudRecursivePhotoMarkupModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

data class CanvasSolneZaInput(
    val canvasModel: CanvasModel?,
    val projectUUID: String,
    val canvasUUID: String,
    val solneZaReferences: List<CloudRecursivePhotoMarkupModel>
)
