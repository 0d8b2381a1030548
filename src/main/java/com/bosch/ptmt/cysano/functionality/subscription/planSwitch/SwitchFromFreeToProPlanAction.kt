/*
 * Takes projects and canvases out of offline-only mode after a switch to the pro plan. Projects
 * known to the cloud (commonList) also take their read-only flag from the cloud, and their
 * canvases are marked synced. Local-only projects (localList) just lose the offline flag, together
 * with their canvases. The cloud last-sync date is reset only after both lists are written.
 */
package com.bosch.ptmt.cysano.functionality.subscription.planSwitch

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.get
import javax.inject.Inject

class SwitchFromFreeToProPlanAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
) : SuspendAction<SwitchFromFreeToProPlanInput, Unit> {

    override suspend operator fun invoke(input: SwitchFromFreeToProPlanInput) {
        input.cloudProjectList.forEach { projectModel ->
            updateLocalProjectModel(projectModel)

            // The home workspace keeps its canvases under the internal project, so those canvases
            // get the home project's read-only flag. A canvas listed both there and in the
            // project's references is simply written twice with the same values.
            if (projectModel.isHomeWorkspace) {
                localProjectRepository.getInternalProject().get()?.canvasReferences()?.forEach { canvasUuid ->
                    updateLocalCanvasModel(canvasUuid, projectModel.isReadOnly)
                }
            }
            // go through all canvas and toggle offline for them
            projectModel.references?.canvas?.forEach { canvasUuid ->
                updateLocalCanvasModel(canvasUuid, projectModel.isReadOnly)
            }
        }

        input.localProjectList.forEach { projectModel ->
            updateLocalProjectProperties(projectModel)
        }

        // Runs last, after every project and canvas record has been saved.
        MMPreference.getInstance().setCloudlastSyncDate(DateUtils.resetDate)
    }

    /**
     * get() yields null for a missing or failed lookup, so a project with no local copy is skipped
     * without saving.
     */
    private fun updateLocalProjectModel(cloudProjectModel: CloudProjectModel) {
        localProjectRepository.getLocalProject(cloudProjectModel.uuid).get()?.apply {
            isOfflineOnly = false
            isReadOnly = cloudProjectModel.isReadOnly
        }?.also(localProjectRepository::saveLocalProject)
    }

    private fun updateLocalCanvasModel(canvasUuid: String, isReadOnly: Boolean) {
        localCanvasRepository.getLocalCanvas(canvasUuid).get()?.apply {
            isOfflineOnly = false
            this.isReadOnly = isReadOnly
            syncStatus = CanvasSyncStatusType.SYNCED
        }?.also(localCanvasRepository::saveLocalCanvas)
    }

    /**
     * Leaves readOnly and syncStatus untouched. Canvases that cannot be loaded are dropped by
     * mapNotNull.
     */
    private fun updateLocalProjectProperties(localProjectModel: ProjectModel?) {
        localProjectModel?.apply {
            isOfflineOnly = false
            localProjectRepository.saveLocalProject(this)

            val canvasList = this.canvasReferences()
                .mapNotNull { canvasUuid ->
                    localCanvasRepository.getLocalCanvas(canvasUuid).get()
                }
                .toList()

            canvasList.forEach {
                it.isOfflineOnly = false
                localCanvasRepository.saveLocalCanvas(it)
            }
        }
    }
}
