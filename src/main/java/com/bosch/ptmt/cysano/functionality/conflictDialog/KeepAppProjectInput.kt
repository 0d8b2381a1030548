/*
 * Pairs a cloud project model with a local project model; both are required.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

data class KeepAppProjectInput(
    val cloudModel: CloudProjectModel,
    val projectModel: ProjectModel
)
