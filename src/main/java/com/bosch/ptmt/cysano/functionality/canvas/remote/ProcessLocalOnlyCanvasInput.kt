/*
 * Immutable pair of a cloud project model and a local project model; data class equality covers
 * both.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

data class ProcessLocalOnlyCanvasInput(
    val cloudProject: CloudProjectModel,
    val localProject: ProjectModel
)
