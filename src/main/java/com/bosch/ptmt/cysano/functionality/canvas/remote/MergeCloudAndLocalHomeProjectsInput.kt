package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

/**
 * localProject is the local home workspace project that the cloud home project is merged into.
 */
data class MergeCloudAndLocalHomeProjectsInput(
    val cloudProject: CloudProjectModel,
    val localProject: ProjectModel
)
