/*
 * Holds a cloud canvas tree with its project and canvas uuids; isHomeProject defaults to false
 * when omitted.
 */
package com.bosch.ptmt.cysano.functionality.canvas

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel

data class ConvertCloudCanvasToLocalInput(
    val cloudCanvasRecursiveModel: CloudCanvasRecursiveModel,
    val projectUUID: String,
    val canvasUUID: String,
    val isHomeProject: Boolean = false
)
