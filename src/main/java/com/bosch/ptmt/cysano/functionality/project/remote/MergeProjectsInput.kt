/*
 * Holds the two project lists a merge works on: the cloud project models and the local project
 * models.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

data class MergeProjectsInput(
    val cloudAndCommonProjects: List<CloudProjectModel>,
    val localProjects: List<ProjectModel>
)
