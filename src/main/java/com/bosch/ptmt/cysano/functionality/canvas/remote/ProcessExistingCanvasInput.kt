/*
 * Groups a remote canvas, a local canvas and the cloud project into one value, compared and copied
 * as a whole.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel

data class ProcessExistingCanvasInput(
    val remoteCanvas: CloudCanvasModel,
    val localCanvas: CanvasModel,
    val cloudProject: CloudProjectModel
)
