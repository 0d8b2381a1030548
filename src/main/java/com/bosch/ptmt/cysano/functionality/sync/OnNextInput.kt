package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel

/**
 * cloudProjects exist only in the cloud; commonProjects exist both in the cloud and locally.
 */
data class OnNextInput(
    val cloudProjects: List<CloudProjectModel>,
    val commonProjects: List<CloudProjectModel>
)
