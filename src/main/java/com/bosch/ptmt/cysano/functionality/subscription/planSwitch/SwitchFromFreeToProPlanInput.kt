/*
 * The projects a switch to a pro plan brings online: those also in the cloud and those only on the
 * device.
 */
package com.bosch.ptmt.cysano.functionality.subscription.planSwitch

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cysano.model.project.ProjectModel

data class SwitchFromFreeToProPlanInput(
    val cloudProjectList: List<CloudProjectModel>,
    val localProjectList: List<ProjectModel>
)
