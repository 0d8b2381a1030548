/*
 * Bundles a remote canvas with a cloud project and a local project; all three are non-null and
 * take part in equals.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

data class ProcessMissingCanvasInput(
    val remoteCanvas: CloudCanvasModel,
    val cloudProject: CloudProjectModel,
    val localProject: ProjectModel
)
