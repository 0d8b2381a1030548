/*
 * After the account went back to the free plan, the device copies of the cloud projects, and their
 * canvases, become read-only: a free account keeps its cloud data visible but can no longer edit
 * it.
 */
package com.bosch.ptmt.cysano.functionality.subscription.planSwitch

import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.github.michaelbull.result.get
import javax.inject.Inject

class SwitchFromProToFreePlanAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
) : SuspendAction<List<CloudProjectModel>, Unit> {

    override suspend operator fun invoke(input: List<CloudProjectModel>) {
        input.forEach { cloudProjectModel ->
            val localProject = localProjectRepository.getLocalProject(cloudProjectModel.uuid).get() ?: return@forEach
            localProject.isReadOnly = true
            localProjectRepository.saveLocalProject(localProject)
            localProject.canvasReferences().forEach { canvasUuid ->
                localCanvasRepository.getLocalCanvas(canvasUuid).get()?.apply {
                    isReadOnly = true
                }?.also(localCanvasRepository::saveLocalCanvas)
            }
        }
        MMPreference.getInstance().setCloudlastSyncDate(DateUtils.resetDate)
    }
}
